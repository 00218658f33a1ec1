/*
 * Checks the app's built-in control web server and the push features built on it, under
 * Robolectric. Tests reach the server over loopback through server(), which waits for it to run
 * and returns its base address, and get(), which reads the status and body of one page. The tests
 * fetch the server's page and version, push a new source address while the push screen is in
 * front, and drive the push screen's QR code, clipboard button and push dialog. Two of them first
 * point the app at the stub source server through TestSupport.useStub(), then check the stored
 * api_url, the home screen and the stub's record of what was pushed.
 */
package com.github.tvbox.osc.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.base.Prefs
import androidx.base.ControlServer
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.TestSupport.waitUntil
import com.github.tvbox.osc.stub.PushRoutes
import com.github.tvbox.osc.stub.StubServer
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.HomeActivity
import com.github.tvbox.osc.ui.activity.PushActivity
import com.github.tvbox.osc.ui.dialog.PushDialog
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PushTest {
    /** The app's web server, started by App at start-up; returns its loopback address. */
    private fun server(): String {
        // Polls, with a limit of 10000, until the server reports it is running, because it starts
        // with the app and may not be up when a test begins.
        waitUntil(10000) { ControlServer.get().isRunning() }
        // The returned address is used as a prefix, so callers append paths without a leading
        // slash, as in address + "index.html".
        return ControlServer.get().getAddress(true)
    }

    private fun get(url: String): Pair<Int, String> {
        val connection = URL(url).openConnection() as HttpURLConnection
        // HttpURLConnection.getInputStream throws for a status of 400 or more, so this helper
        // reads bodies of successful answers only; responseCode is read first, which sends the
        // request.
        return connection.responseCode to connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    @Test
    fun serverAnswersThePageAndTheVersionOnLoopback() {
        val address = server()
        val page = get(address + "index.html")
        assertEquals(200, page.first)
        // The page must refer to the push endpoint that the later test calls.
        assertTrue(page.second.contains("/api/updateUrl"))
        val version = get(address + "api/remote/version")
        assertEquals(200, version.first)
        assertTrue(version.second.contains("version"))
    }

    @Test
    fun updateUrlWhileThePushScreenIsInFrontReloadsHome() {
        val base = TestSupport.useStub()
        val address = server()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val name = home.get().findViewById<TextView>(R.id.tvName)
        // Home must first finish loading the stub's config, so that the later reload can be told
        // apart by the site name.
        waitUntil { name.text == "JSON站" }
        // Pausing and stopping home leaves the push screen as the activity in front, which is the
        // case this test covers.
        home.pause().stop()
        val push = Robolectric.buildActivity(PushActivity::class.java).setup()
        // Without a url parameter the server answers "url is empty", read through get() and so
        // with a success status, and the stored address stays the one useStub() set.
        assertEquals("url is empty", get(address + "api/updateUrl").second)
        assertEquals("$base/config.json", Prefs.get("api_url", ""))

        val pushed = "$base/play.json"
        // The pushed address is URL-encoded so that its ':' and '/' reach the server as one query
        // value; the server answers "ok" and stores it as api_url at once.
        assertEquals("ok", get(address + "api/updateUrl?url=" + URLEncoder.encode(pushed, "UTF-8")).second)
        assertEquals(pushed, Prefs.get("api_url", ""))
        push.pause().stop().destroy()
        home.restart().resume()
        // Home reloads only after it comes back to the front: the stub's play.json gives the site
        // name 播放站 and three sort entries.
        waitUntil { name.text == "播放站" && home.get().sortAdapter.data.size == 3 }
        assertEquals(listOf("我的", "电影", "剧集"), home.get().sortAdapter.data.map { it.name })
    }

    @Test
    fun pushScreenShowsTheAddressAndItsQrCode() {
        server()
        val activity = Robolectric.buildActivity(PushActivity::class.java).setup().get()
        val image = activity.findViewById<ImageView>(R.id.ivQRCode)
        // The QR code appears only after a wait, so the image is polled before its bitmap is
        // checked.
        waitUntil { image.drawable != null }
        // The screen shows the getAddress(false) form, unlike server(), which uses the loopback
        // form.
        assertTrue(activity.findViewById<TextView>(R.id.tvAddress).text.contains(ControlServer.get().getAddress(false)))
        assertTrue((image.drawable as BitmapDrawable).bitmap.width > 0)
    }

    @Test
    fun clipboardAddressOpensTheDetailWithOneEpisode() {
        val url = "http://127.0.0.1:1/movie.mp4"
        val activity = Robolectric.buildActivity(PushActivity::class.java).setup().get()
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("url", " $url\n"))
        activity.findViewById<View>(R.id.pushLocal).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component?.className)
        assertEquals("push_agent", intent.getStringExtra("sourceKey"))
        // The clipboard held the address with a leading space and a trailing line break, so the
        // push hands it on trimmed.
        assertEquals(url, intent.getStringExtra("id"))

        // Robolectric only records started activities and does not launch them, so the detail
        // screen is built by hand from the captured intent.
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        waitUntil { detail.vodInfo != null }
        // Episodes are gathered from every series group, so the check holds whichever group the
        // single episode lands in.
        val episodes = detail.vodInfo!!.seriesMap.values.flatten()
        assertEquals(listOf(url), episodes.map { it.url })
    }

    @Test
    fun pushDialogConfirmMakesTheTargetStoreTheSourceAddress() {
        val base = TestSupport.useStub()
        val activity = Robolectric.buildActivity(PushActivity::class.java).setup().get()
        val dialog = PushDialog(activity)
        dialog.show()
        // The dialog fills its current-address field after it is shown, so the test waits for that
        // before confirming.
        waitUntil { dialog.etCurrent.text.startsWith("http://") }

        // Nothing listens on a port just freed: the dialog stays open and says so.
        val closed = ServerSocket(0).use { it.localPort }
        dialog.etAddr.setText("127.0.0.1")
        dialog.etPort.setText(closed.toString())
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.push_failed_wrong_address), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.etPort.setText(base.substringAfterLast(':'))
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { !dialog.isShowing }
        // The target receives the sender's own api_url, here the config.json that useStub()
        // stored, and the stub's PushRoutes records it.
        assertEquals("$base/config.json", PushRoutes.lastUrl)
        assertEquals("127.0.0.1", Prefs.get("push_addr", ""))
        assertEquals(activity.getString(R.string.push_success), ShadowToast.getTextOfLatestToast())
    }
}
