/*
 * Tests PlayActivity and PlayViewModel against the stub server: direct addresses and the history
 * record, parser types, super parse, saved positions, extension site answers, srt subtitles, audio
 * tracks and GBK danmaku. config points "api_url" at a stub config file and reloads it. launch
 * builds the activity with fixed extras, and playing waits until the player reports STATE_PLAYING.
 * Progress and subtitle paths are stored in DatabaseRepository under the MD5 of a plain key, and
 * cache() reads them back that way.
 */
package com.github.tvbox.osc.player

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.base.ParseItem
import androidx.base.ExoPlayer
import androidx.base.SelectDialog
import androidx.base.Md5Utils
import androidx.base.Prefs
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.TestSupport.waitUntil
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.player.progress.CachedProgressManager
import com.github.tvbox.osc.player.progress.PlayProgressCache
import com.github.tvbox.osc.stub.StubServer
import com.github.tvbox.osc.ui.activity.PlayActivity
import com.github.tvbox.osc.viewmodel.PlayViewModel
import java.io.File
import java.net.URLEncoder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val base = TestSupport.base

    private fun config(name: String = "config.json") {
        // loadConfig(true) reads the "api_url" written just before it.
        Prefs.put("api_url", "$base/$name")
        ApiConfig.get().loadConfig(true)
    }

    private fun launch(source: String, url: String): ActivityController<PlayActivity> {
        // These extras make up the progress key. For example, "json_site" + "101" + "线路1" + "第1集"
        // gives "json_site101线路1第1集", the key checked below.
        val extras = bundleOf("sourceKey" to source, "vodId" to "101", "vodName" to "片名", "vodPic" to "",
            "playFlag" to "线路1", "playNote" to "第1集", "playUrl" to url)
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayActivity::class.java).putExtras(extras)
        return Robolectric.buildActivity(PlayActivity::class.java, intent).setup()
    }

    private fun playing(url: String, source: String = "json_site"): ActivityController<PlayActivity> {
        val c = launch(source, url)
        waitUntil { c.get().mVideoView.currentPlayState == VideoView.STATE_PLAYING }
        return c
    }

    private fun tip(a: PlayActivity) = a.findViewById<TextView>(R.id.play_load_tip).text.toString()

    /**
     * The key is hashed with Md5Utils before lookup, matching how the values were stored.
     */
    private fun cache(key: String) = runBlocking { DatabaseRepository.getCache(Md5Utils.string2MD5(key)!!) }

    @Test
    fun directAddressPlaysAndIsRecordedInHistory() {
        config()
        val url = "$base/player/media/ep1.mp4"
        val a = playing(url).get()
        // A direct media address reaches the player unchanged, with no parser in between.
        assertEquals(url, a.mVideoView.mediaPlayer.url)
        waitUntil { runBlocking { DatabaseRepository.getAllVodRecord(10) }.isNotEmpty() }
        val record = runBlocking { DatabaseRepository.getAllVodRecord(10) }.first()
        // The history record takes the id and episode note from the launch extras.
        assertEquals("101" to "第1集", record.id to record.playNote)
        assertEquals("json_site", record.sourceKey)
    }

    @Test
    fun jsonParsersGiveAddressAndHeadersOrTheError() {
        // A type 1 parser first, then a type 2 and a type 3 one (through the spider's jsonExt / jsonExtMix).
        for (name in listOf("play", "play2", "play3")) {
            config("$name.json")
            val page = "$base/v/$name.html"
            val player = playing(page, "play_site").get().mVideoView.mediaPlayer
            // Each parser's answer gives the stub media file named after its config.
            assertEquals("$base/player/media/$name.mp4", player.url)
            assertEquals("StubPlayer/1.0", player.headers!!["User-Agent"]!!.trim())
            assertEquals(page, player.headers!!["Referer"]!!.trim())
            // The page address is sent URL-encoded as the url parameter of the stub's /player/jx
            // endpoint.
            assertTrue(StubServer.log.contains("/player/jx?url=" + URLEncoder.encode(page, "UTF-8")))
        }

        config("play.json")
        val failed = launch("play_site", "$base/v/fail.html").get()
        waitUntil { tip(failed) == "解析错误" }
        // A failed parse shows "解析错误" and hands no address to the player.
        assertEquals(null, failed.mVideoView.url)
    }

    @Test
    fun superParseTriesEveryParserOrReportsTheError() {
        config("play.json")
        // Empty source and address: the parse helper is driven by hand instead of by the launch
        // extras.
        val a = launch("", "").get()
        // parseUrl has to be set before startParse, which parses that address.
        a.parseHelper.parseUrl = "$base/v/ep8.html"
        a.parseHelper.startParse(ParseItem("超级解析", "", 4, ""))
        waitUntil { a.mVideoView.mediaPlayer.url == "$base/player/media/ep8.mp4" }
        assertEquals("StubPlayer/1.0", a.mVideoView.mediaPlayer.headers!!["User-Agent"]!!.trim())

        a.parseHelper.parseUrl = "$base/v/fail.html"
        a.parseHelper.startParse(ParseItem("超级解析", "", 4, ""))
        waitUntil { tip(a) == "解析错误" }
    }

    @Test
    fun savedPositionIsResumedOnTheNextPlay() {
        config()
        val url = "$base/player/media/ep2.mp4"
        val first = playing(url)
        // The stub player is given a 600 s duration before the seek to 42 s.
        first.get().mVideoView.mediaPlayer.duration = 600_000
        first.get().mVideoView.seekTo(42_000)
        first.pause().stop().destroy()
        // Taking the activity down to destroy leaves the 42 s position in the cache under the
        // episode key.
        waitUntil { cache("json_site101线路1第1集") == 42_000L }

        val again = playing(url).get()
        // The second play of the same episode starts at the saved 42 s.
        assertEquals(42_000L, again.mVideoView.currentPosition)
        // Replay forgets the saved position.
        again.mController.findViewById<View>(R.id.play_replay).performClick()
        assertEquals(0L, again.mVideoView.currentPosition)
        waitUntil { cache("json_site101线路1第1集") == null }

        // A reset forgets the second key's progress as well, in memory too.
        val progress = CachedProgressManager(PlayProgressCache(again, { 1L }, { 0L }, ""))
        progress.saveProgress("second", 5_000)
        waitUntil { cache("second") == 5_000L }
        // reset receives both keys, and the entry for "second" is removed from the database.
        progress.cache.reset("first", "second")
        waitUntil { cache("second") == null }
        // With no saved entry left, the position read back is 0.
        assertEquals(0L, progress.getSavedProgress("second"))
    }

    @Test
    fun extSourceAnswerCarriesProgressAndSubtitleKeys() {
        config()
        val vm = PlayViewModel()
        // The ext site's answer should echo the play address together with the progress and
        // subtitle keys passed here.
        vm.getPlay("ext_site", "线路1", "pk", "$base/v/ext9.html", "sk")
        waitUntil { vm.playResult.value != null }
        val json = vm.playResult.value!!
        assertEquals("$base/v/ext9.html", json.getString("url"))
        assertEquals("pk" to "sk", json.getString("progressKey") to json.getString("subtitleKey"))
        // The request went to the ext site's /api/ext endpoint with a play= parameter.
        assertTrue(StubServer.log.any { it.startsWith("/api/ext?") && it.contains("play=") })
    }

    @Test
    fun srtFollowsThePositionIsCachedAndRestored() {
        config()
        Prefs.put("subtitle_time_delay", 500L)
        val url = "$base/player/media/ep3.mp4"
        val first = playing(url)
        val view = first.get().mController.mSubtitleView
        view.setSubtitlePath("$base/player/sub/ep3.srt")
        // The subtitle is copied to cacheDir/zimu, and that path is saved under the episode key
        // plus "-subt".
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "zimu/ep3.srt").absolutePath
        waitUntil { cache("json_site101线路1第1集-subt") == cached }
        // Caption 2 runs 4.0-5.5 s, shifted by the saved 0.5 s delay.
        first.get().mVideoView.seekTo(5_700)
        // Running the main Looper for 300 ms lets the subtitle view catch up with the new
        // position. Caption 2 at 4.0–5.5 s plus the 0.5 s delay spans 4.5–6.0 s, which contains
        // 5.7 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("ep3 2", view.text.toString())
        first.pause().stop().destroy()

        // The subtitle path is not set again; the second play restores it from the cached entry.
        val again = playing(url).get()
        again.mVideoView.seekTo(3_700)
        waitUntil {
            // The Looper is run on every poll, because the subtitle text changes only as
            // main-thread work runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            again.mController.mSubtitleView.text.toString() == "ep3 1"
        }
    }

    @Test
    fun audioDialogListsRenditionsAndSelectsTheClickedOne() {
        config()
        // The query asks the stub playlist for two audio renditions, "国语" and "English".
        val a = playing("$base/player/media/show.m3u8?audio=国语,English").get()
        a.mController.findViewById<View>(R.id.play_audio).performClick()
        val dialog = ShadowDialog.getLatestDialog() as SelectDialog
        val list = dialog.findViewById<RecyclerView>(R.id.list)
        list.measure(0, 0)
        list.layout(0, 0, 600, 600)
        assertEquals(2, list.adapter!!.itemCount)
        val english = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The label shows the rendition name followed by its track id in brackets.
        assertEquals("English [l1]", english.findViewById<TextView>(R.id.tvName).text.toString())
        english.performClick()
        val tracks = (a.mVideoView.mediaPlayer as ExoPlayer).trackInfo!!.audio
        // Only the clicked track is selected, and the dialog closes.
        assertEquals(listOf(false, true), tracks.map { it.selected })
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun plainMp4HasNoAudioTracks() {
        config()
        val a = playing("$base/player/media/ep4.mp4").get()
        a.mController.findViewById<View>(R.id.play_audio).performClick()
        // A plain mp4 has no audio track to choose, so a toast is shown instead of the dialog.
        assertEquals(a.getString(R.string.vod_no_audio), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun gbkDanmakuReachesTheViewAndFollowsLongSeeks() {
        config()
        Prefs.put("danmu_open", true)
        val a = playing("$base/player/media/ep5.mp4").get()
        // The activity's own PlayViewModel is used, so the loaded data reaches this activity's
        // danmaku view.
        ViewModelProvider(a)[PlayViewModel::class.java].getDanMuData("$base/player/danmaku.xml?charset=GBK")
        waitUntil { a.mVideoView.danmuView?.data != null }
        val xml = a.mVideoView.danmuView!!.data!!
        // The GBK file arrives with its declaration intact and its text readable ("弹幕1999").
        assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"GBK\"?>") && xml.contains("弹幕1999</d>"))
        a.mVideoView.seekTo(3_000)
        // After the seek to 3 s the danmaku position is still 0; after the seek to 9 s it follows
        // the player to 9 s.
        assertEquals(0L, a.mVideoView.danmuView!!.position)
        a.mVideoView.seekTo(9_000)
        assertEquals(9_000L, a.mVideoView.danmuView!!.position)
    }
}
