/*
 * Drives the settings page under Robolectric and checks that each row shows the stored preference,
 * changes it on click and has the side effects that follow: a posted EventBus event, a hidden
 * debug section, a home restart after the source address or language changes, and backups that can
 * be made, restored and deleted. open() starts the page and waits until its rows are filled from
 * the stored settings, so tests store Prefs values before calling it. text() and click() read and
 * press views by id. The test object subscribes to EventBus only during the danmaku test, and
 * collects what it receives in events.
 */
package com.github.tvbox.osc.settings

import android.app.AlertDialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.base.MessageEvent
import androidx.base.Prefs
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport.waitUntil
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.ui.activity.HomeActivity
import com.github.tvbox.osc.ui.activity.SettingActivity
import com.github.tvbox.osc.ui.dialog.BackupDialog
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Events received while this test object is registered on the default EventBus; only the
     * danmaku test registers it.
     */
    private val events = mutableListOf<MessageEvent>()

    /**
     * EventBus finds this handler through the annotation when register(this) is called, and it
     * needs the method to be public.
     */
    @Subscribe
    fun onEvent(event: MessageEvent) {
        events.add(event)
    }

    /** Opens the settings page and waits until its fragment shows the stored source address. */
    private fun open(): SettingActivity {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The rows are filled in one pass once the settings are read: wait for one that is empty until then.
        waitUntil { !activity.findViewById<TextView>(R.id.tvHomeNum)?.text.isNullOrEmpty() }
        return activity
    }

    /**
     * Converts the CharSequence to a String so that assertEquals against string literals compares
     * contents.
     */
    private fun SettingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun SettingActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        waitUntil { true }
    }

    @Test
    fun pageShowsStoredValues() {
        Prefs.put("api_url", "http://127.0.0.1:1/a.json")
        Prefs.put("play_scale", 2)
        Prefs.put("theme_select", 3)
        Prefs.put("fast_search_mode", false)
        val activity = open()
        // Scale index 2 shows 4:3, and the next test shows that index 1 shows 16:9, so the row
        // text is chosen by the stored index.
        assertEquals("4:3", activity.text(R.id.tvScaleType))
        assertEquals("鸣人", activity.text(R.id.tvTheme))
        assertEquals("已关闭", activity.text(R.id.showFastSearchText))
        assertEquals("关闭", activity.text(R.id.tvDns))
    }

    @Test
    fun onOffAndChoiceRowsChangeStoredValueAndText() {
        Prefs.put("show_preview", true)
        Prefs.put("play_scale", 0)
        Prefs.put("play_render", 1)
        val activity = open()
        // Each click flips or advances the stored value and rewrites the row text before the next
        // assertion.
        activity.click(R.id.showPreview)
        assertEquals(false, Prefs.get("show_preview", true))
        assertEquals("关闭", activity.text(R.id.showPreviewText))
        // Scale advances by one: 0 becomes 1, shown as 16:9.
        activity.click(R.id.llScale)
        assertEquals(1, Prefs.get("play_scale", 0))
        assertEquals("16:9", activity.text(R.id.tvScaleType))
        // The last choice wraps round to the first.
        activity.click(R.id.llRender)
        // From render value 1 the next click gives 0, TextureView, so 1 is the last of the render
        // choices.
        assertEquals(0, Prefs.get("play_render", 1))
        assertEquals("TextureView", activity.text(R.id.tvRenderType))
    }

    @Test
    fun danmakuClickStoresTheValueAndPostsTheEvent() {
        Prefs.put("danmu_open", false)
        val activity = open()
        // Registering after open() means that only events from the click are recorded;
        // unregistering in finally matters because the default bus outlives the test and would
        // otherwise keep holding this object.
        EventBus.getDefault().register(this)
        try {
            activity.click(R.id.llDanmuSwitch)
            waitUntil { Prefs.get("danmu_open", false) }
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals("开启", activity.text(R.id.tvDanmuSwitch))
        // Exactly one event arrives: type 19, carrying true, the new switch state.
        assertEquals(listOf(19 to true), events.map { it.type to it.obj })
    }

    @Test
    fun fourZeroPressesShowTheDebugRows() {
        val activity = open()
        val debug = activity.findViewById<View>(R.id.llDebug)
        // The debug row must stay hidden through the first three presses and appear only after the
        // fourth; each press sends both key down and key up.
        repeat(4) {
            assertEquals(View.GONE, debug.visibility)
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0))
        }
        assertEquals(View.VISIBLE, debug.visibility)
    }

    @Test
    fun backReloadsHomeOnlyAfterTheSourceAddressChanged() {
        Prefs.put("api_url", "http://127.0.0.1:1/a.json")
        val unchanged = open()
        // With the address unchanged, back only finishes the page and starts nothing.
        unchanged.onBackPressedDispatcher.onBackPressed()
        assertTrue(unchanged.isFinishing)
        assertNull(shadowOf(unchanged).nextStartedActivity)

        // A second page, whose address is changed this time through the source-address dialog.
        val activity = open()
        activity.click(R.id.llApi)
        // The latest AlertDialog is the one the address row opened, and its custom view is the
        // EditText for the new address.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).setText("http://127.0.0.1:1/b.json")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The new address is stored once the positive button is handled, so the test waits for it
        // before checking the row.
        waitUntil { Prefs.get("api_url", "") == "http://127.0.0.1:1/b.json" }
        assertEquals("http://127.0.0.1:1/b.json", activity.text(R.id.tvApi))
        // Now that the address differs, back starts HomeActivity with FLAG_ACTIVITY_CLEAR_TOP,
        // which brings an existing home to the front and clears the activities above it, and the
        // page finishes.
        activity.onBackPressedDispatcher.onBackPressed()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun languageRowRestartsHomeInEnglishThenInChinese() {
        Prefs.put("language", 0)
        // Two rounds: language 0 becomes 1 and shows the search label in English, then 1 becomes 0
        // and shows it in Chinese; each round opens a new page, so the second round starts from
        // the value the first one stored.
        for ((language, label) in listOf(1 to "Search", 0 to "搜索")) {
            val activity = open()
            activity.click(R.id.llLocale)
            waitUntil { Prefs.get("language", -1) == language }
            activity.onBackPressedDispatcher.onBackPressed()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, intent.component?.className)
            // create() is enough to inflate home's views and read the search label in the newly
            // chosen language.
            val home = Robolectric.buildActivity(HomeActivity::class.java, intent).create().get()
            assertEquals(label, home.findViewById<TextView>(R.id.tvSearch).text.toString())
        }
    }

    @Test
    fun backupRestoreAndDelete() {
        // This watch record and the play_scale of 3 are what the restore must bring back.
        val vod = VodInfo().apply { id = "v1"; name = "Backup Movie" }
        runBlocking { DatabaseRepository.insertVodRecord("site1", vod) }
        Prefs.put("play_scale", 3)
        val activity = open()
        activity.click(R.id.llBackup)
        val dialog = ShadowDialog.getLatestDialog() as BackupDialog
        dialog.backupNowButton.performClick()
        // The backup finishes after a wait, after which the list holds exactly one name.
        waitUntil { dialog.adapter.data.size == 1 }
        val name = dialog.adapter.data[0]
        // A backup name is eight digits, a dash and six digits.
        assertTrue(name.matches(Regex("\\d{8}-\\d{6}")))

        // Both the preference and the record change after the backup, so the restore can be seen
        // to undo them.
        Prefs.put("play_scale", 5)
        runBlocking { DatabaseRepository.deleteVodRecord("site1", vod) }
        assertNull(runBlocking { DatabaseRepository.getVodInfo("site1", "v1") })
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        // RecyclerView creates its row holders during layout, so the test waits until row 0 has
        // one before clicking it.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvName).performClick()
        // The backup button stays disabled while the restore runs; its return to enabled shows
        // that the restore has ended.
        assertFalse(dialog.backupNowButton.isEnabled)
        waitUntil { dialog.backupNowButton.isEnabled }
        assertEquals(3, Prefs.get("play_scale", 0))
        assertNotNull(runBlocking { DatabaseRepository.getVodInfo("site1", "v1") })

        // The delete control on the same row removes the backup from the list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvDel).performClick()
        waitUntil { dialog.adapter.data.isEmpty() }
    }
}
