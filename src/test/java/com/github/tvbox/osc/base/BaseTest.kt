/*
 * Drives HomeActivity under Robolectric through its start-up paths: stub sites configured, no
 * address, and an unreachable address with its retry and cancel dialog. It also covers a theme
 * change, a wallpaper file and Glide's OkHttp loader. A visible contentLayout is the sign that
 * loading ended, because the state view hides it in the meantime. TestSupport.waitUntil polls for
 * that or for the dialog. The @Before sets home_rec so no test contacts the outside host. A test
 * that needs the stub calls useStub before the load that should use it.
 */
package com.github.tvbox.osc.base

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.base.Prefs
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.ui.activity.HomeActivity
import java.io.File
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseTest {
    /** Home's Douban section asks a fixed internet host: keep it off. */
    @Before
    fun noDouban() = Prefs.put("home_rec", 2)

    /**
     * setup() takes the activity through create, start and resume before returning it.
     */
    private fun startHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** LoadSir hides the content while a state view (loading) shows; showSuccess makes it visible again. */
    private fun contentShown(home: HomeActivity) = home.findViewById<View>(R.id.contentLayout).visibility == View.VISIBLE

    private fun unreachableHome(): HomeActivity {
        // Binding port 0 and closing the socket at once gives a local port with nothing listening,
        // so the config request fails.
        val port = ServerSocket(0).use { it.localPort }
        Prefs.put("api_url", "http://127.0.0.1:$port/config.json")
        val home = startHome()
        // Content stays hidden while the failing load is pending, and the wait ends only when the
        // error dialog shows.
        assertFalse(contentShown(home))
        TestSupport.waitUntil { home.messageDialog?.isShowing == true }
        return home
    }

    @Test
    fun homeLoadsTheConfiguredSites() {
        TestSupport.useStub()
        val home = startHome()
        TestSupport.waitUntil { contentShown(home) }
        assertEquals(listOf("json_site", "xml_site", "csp_demo", "ext_site"), ApiConfig.get().sourceBeanList.map { it.key })
        assertEquals("JSON站", home.findViewById<TextView>(R.id.tvName).text.toString())
        // After a successful load the dialog was never created, so the field stays null.
        assertNull(home.messageDialog)
    }

    @Test
    fun withoutAddressHomeOpensAtOnce() {
        // With no address set, the content must be visible right after setup, with no polling.
        val home = startHome()
        assertTrue(contentShown(home))
        assertNull(home.messageDialog)
    }

    @Test
    fun unreachableAddressShowsTheErrorThenRetryLoads() {
        val home = unreachableHome()
        val dialog = home.messageDialog!!
        fun text(id: Int) = dialog.findViewById<TextView>(id).text.toString()
        assertEquals("提示", text(R.id.tipTitle))
        assertTrue(text(R.id.tipInfo).isNotBlank())
        assertEquals(home.getString(R.string.hm_retry), text(R.id.btnConfirm))
        assertEquals(home.getString(R.string.hm_cancel), text(R.id.btnCancel))

        // The stub is installed only now, so the retry click is what sends the request that
        // succeeds.
        TestSupport.useStub()
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        // The dialog closes on the click itself, before the reload finishes.
        assertFalse(dialog.isShowing)
        TestSupport.waitUntil { contentShown(home) }
        assertEquals("JSON站", home.findViewById<TextView>(R.id.tvName).text.toString())
    }

    @Test
    fun cancelAfterAnErrorOpensHome() {
        val home = unreachableHome()
        home.messageDialog!!.findViewById<View>(R.id.btnCancel).performClick()
        TestSupport.waitUntil { contentShown(home) }
        // Cancel dismisses the dialog but keeps the instance, so messageDialog is non-null yet not
        // showing.
        assertFalse(home.messageDialog!!.isShowing)
    }

    @Test
    fun aNewThemeAppliesWhenAScreenResumes() {
        fun accent(activity: HomeActivity) =
            TypedValue().also { activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, it, true) }.data
        // The cached index is cleared first so this activity reads theme_select afresh.
        BaseActivity.invalidateThemeIndex()
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertEquals(0xFFE50914.toInt(), accent(controller.get()))
        // The settings page stores the choice and invalidates the cached index; other screens rebuild on resume.
        Prefs.put("theme_select", 3)
        BaseActivity.invalidateThemeIndex()
        val before = controller.get()
        // Resuming after the index changed is expected to recreate the activity, and idling the
        // main looper lets that recreation run before the checks.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing references proves that a new instance replaced the old one.
        assertTrue(before !== controller.get())
        assertEquals(0xFFF28C28.toInt(), accent(controller.get()))
    }

    @Test
    fun aWallpaperFileIsTheBackgroundUntilItIsRemoved() {
        val wallpaper = File(RuntimeEnvironment.getApplication().filesDir, "wp")
        // Any decodable image works here, so a small 64x36 PNG is written to the file wp in
        // filesDir.
        wallpaper.outputStream().use { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        assertTrue(controller.get().window.decorView.background is BitmapDrawable)
        wallpaper.delete()
        // On resume the file is checked again, and once it is deleted the background is no longer
        // a BitmapDrawable.
        controller.pause().resume()
        assertFalse(controller.get().window.decorView.background is BitmapDrawable)
    }

    @Test
    fun glideLoadsUrlsThroughOkHttp() {
        // Nothing is fetched; the test only inspects the model loaders registered for a GlideUrl.
        val loaders = Glide.get(RuntimeEnvironment.getApplication()).registry.getModelLoaders(GlideUrl("http://127.0.0.1/a.png"))
        assertTrue(loaders.any { it is OkHttpUrlLoader })
    }
}
