/*
 * Tests LivePlayActivity against live lists served by the stub server: the first channel played
 * and the last one remembered, text and m3u formats, an empty list, per-channel scale set through
 * the menu dialog, and the EPG cache. setUp keeps the stub's base address and reloads the config.
 * open then points liveUrl at one list file under that address and builds the activity. playing
 * waits until a channel is current and returns the address the video view was given.
 */
package com.github.tvbox.osc.live

import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.base.SelectDialog
import androidx.base.PlayerNames
import androidx.base.Prefs
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.data.LiveSourceLoader
import com.github.tvbox.osc.player.LivePlayerManager
import com.github.tvbox.osc.player.MyVideoView
import com.github.tvbox.osc.ui.activity.LivePlayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Date

/** Live TV: the channel list of the configured live source, the last channel, per-channel settings and the EPG. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {
    /**
     * Base address of the stub server; every list and stream address in these tests is built on
     * it.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        base = TestSupport.useStub()
        ApiConfig.get().loadConfig(true)
    }

    private fun open(list: String): ActivityController<LivePlayActivity> {
        // liveUrl is set before setup(), because the activity reads it while it is being created.
        ApiConfig.get().liveUrl = "$base/$list"
        return Robolectric.buildActivity(LivePlayActivity::class.java).setup()
    }

    private fun playing(act: LivePlayActivity): String? {
        // The video view's url is read only once a channel has been chosen.
        TestSupport.waitUntil { act.currentChannel != null }
        return act.findViewById<MyVideoView>(R.id.mVideoView).url
    }

    @Test
    fun textListPlaysFirstChannelThenRemembersTheLastOne() {
        val first = open("live.txt")
        val act = first.get()
        // With nothing remembered, the first channel of the first group plays.
        assertEquals("$base/live/cctv1.m3u8", playing(act))
        assertEquals(listOf("央视频道", "卫视频道"), act.liveGroups.map { it.name })

        val group = act.liveGroups[1]
        act.playChannel(group, group.channels[0])
        // The channel's name is saved as "last_live_channel_name"; the wait is needed because the
        // save is not done by the time playChannel returns.
        TestSupport.waitUntil { Prefs.get("last_live_channel_name", "") == "湖南卫视" }
        // The first activity is taken fully down before a second one opens the same list.
        first.pause().stop().destroy()

        // The new activity starts on the remembered "湖南卫视" rather than the list's first channel.
        assertEquals("$base/live/hunan.m3u8", playing(open("live.txt").get()))
    }

    @Test
    fun m3uListPlaysItsFirstChannel() {
        val act = open("live.m3u").get()
        assertEquals("$base/live/cctv1.m3u8", playing(act))
        assertEquals(listOf("央视", "卫视"), act.liveGroups.map { it.name })
    }

    @Test
    fun emptyListToastsAndCloses() {
        val act = open("live_empty.txt").get()
        // A list with no channels shows a toast and finishes the activity.
        TestSupport.waitUntil { act.isFinishing }
        assertEquals(act.getString(R.string.act_live_play_empty_channel), ShadowToast.getTextOfLatestToast())
    }

    /** Clicks row [pos] of the settings dialog the menu key opened. */
    private fun clickRow(pos: Int) {
        // The dialog's list is given a fixed 600×600 layout so its rows have view holders to
        // click.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list).apply { measure(0, 0); layout(0, 0, 600, 600) }
        list.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    @Test
    fun menuKeySetsThePlayingChannelsScaleAndKeepsItForThatChannel() {
        val act = open("live.txt").get()
        playing(act)
        val view = act.findViewById<MyVideoView>(R.id.mVideoView)
        val group = act.currentGroup!!
        val channel = act.currentChannel!!
        val other = group.channels.first { it !== channel }
        // The scale the channel had before any change, used as the reference below.
        val default = view.screenScaleType
        act.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        assertTrue(ShadowDialog.getLatestDialog() is SelectDialog)
        // Row 1 moves the scale one step forward.
        clickRow(1)
        assertEquals(default + 1, view.screenScaleType)
        // The setting is stored under a pref key equal to the channel's name.
        TestSupport.waitUntil { Prefs.get(channel.name, "").isNotEmpty() }

        act.playChannel(group, other)
        // A channel with no stored setting plays at the default scale.
        assertEquals(default, view.screenScaleType)
        // A manager that has applied nothing yet applies the channel's saved config too.
        LivePlayerManager().applySavedConfig(view, channel.name)
        assertEquals(default + 1, view.screenScaleType)
        act.playChannel(group, channel)
        assertEquals(default + 1, view.screenScaleType)

        // Stepping round to the default again removes the channel's entry.
        repeat(PlayerNames.scaleNames.size - 1) { clickRow(1) }
        assertEquals(default, view.screenScaleType)
        // At the default scale the stored entry becomes empty again.
        TestSupport.waitUntil { Prefs.get(channel.name, "").isEmpty() }
    }

    @Test
    fun epgShowsItemsAndAFailureCachesAnEmptyList() {
        val act = open("live.txt").get()
        playing(act)
        // EPG cache keys start with the channel name and an underscore.
        TestSupport.waitUntil { act.epgCache.keys.any { it.startsWith("CCTV-1_") } }
        val items = act.epgCache.entries.first { it.key.startsWith("CCTV-1_") }.value
        assertEquals(4, items.size)
        assertTrue(items[0].title.startsWith("CCTV-1 "))
        // The first row of the EPG grid shows the first cached item's title.
        assertEquals(items[0].title, (act.findViewById<RecyclerView>(R.id.mEpgInfoGridView)
            .also { it.measure(0, 0); it.layout(0, 0, 800, 800) }.getChildAt(0).findViewById<TextView>(R.id.tv_epg_name)).text.toString())

        // loadEpg is called directly for a channel named "fail" whose EPG the stub cannot give.
        act.loadEpg(LiveSourceLoader.Channel("fail", "$base/live/fail.m3u8"), Date())
        TestSupport.waitUntil { act.epgCache.keys.any { it.startsWith("fail_") } }
        // The failed load is cached as an empty list under the channel's key.
        assertTrue(act.epgCache.entries.first { it.key.startsWith("fail_") }.value.isEmpty())
        assertEquals(1, act.epgLoadCount)
    }
}
