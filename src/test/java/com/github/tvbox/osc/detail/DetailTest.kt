/*
 * Opens DetailActivity under Robolectric for videos served by the stub's JSON and XML sites and by
 * a registered spider. It checks the fields shown, line flags, episodes, the play intent, the
 * empty cases, the favourite toggle and the single-screen mode. @Before loads the stub config.
 * open builds the activity from id, sourceKey and an empty pic, and loaded then polls until
 * episodes exist or the empty play list shows. tearDown removes background_play_type so a mode set
 * by one test does not carry over.
 */
package com.github.tvbox.osc.detail

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.base.Prefs
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.api.Spider
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.stub.StubServer
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.PlayActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Clicks the item at [pos] of a list after laying it out on a TV-sized area. */
fun clickItem(rv: RecyclerView, pos: Int) {
    // An exact 1280x720 measure and layout make the RecyclerView bind its visible holders; before
    // layout, findViewHolderForAdapterPosition returns null.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1280, 720)
    rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
}

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    @Before
    fun setUp() = runBlocking {
        TestSupport.useStub()
        ApiConfig.get().loadConfig(true)
    }

    @After
    fun tearDown() = Prefs.delete("background_play_type")

    private fun open(id: String, key: String): DetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java)
            .putExtra("id", id).putExtra("sourceKey", key).putExtra("pic", "")
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    private fun loaded(act: DetailActivity): DetailActivity {
        // Either condition ends the wait: a video with episodes fills seriesAdapter, and one
        // without shows mEmptyPlayList.
        TestSupport.waitUntil { act.seriesAdapter.data.isNotEmpty() || act.mEmptyPlayList.visibility == View.VISIBLE }
        return act
    }

    @Test
    fun jsonSiteVideoShowsLinesFlagsEpisodesRestoresTheRecordAndPlays() {
        val played = VodInfo().apply { id = "201"; name = "长街"; playFlag = "line2"; playNote = "第1集" }
        // A stored record for video 201 on line2 at 第1集 decides which flag and episode start out
        // selected.
        runBlocking { DatabaseRepository.insertVodRecord("json_site", played) }
        val act = loaded(open("201", "json_site"))
        // The JSON site is asked with ids=201 and ac=detail, while the XML test below expects
        // ac=videolist.
        assertTrue(StubServer.log.any { it.startsWith("/api/json") && it.contains("ids=201") && it.contains("ac=detail") })
        assertEquals("长街", act.tvName.text.toString())
        assertEquals("来源：JSON站", act.tvSite.text.toString())
        assertEquals("年份：2023", act.tvYear.text.toString())
        assertEquals("演员：辛", act.tvActor.text.toString())
        assertEquals("简介：一部都市剧。", act.tvDes.text.toString())
        assertEquals(listOf("line1", "line2"), act.seriesFlagAdapter.data)
        // the stored record's flag and episode are the ones marked
        assertEquals("line2", act.seriesFlagAdapter.selected)
        assertEquals(listOf("第1集"), act.seriesAdapter.data.map { it.name })
        assertTrue(act.seriesAdapter.data[0].selected)

        // Flag 0 is line1, and its three episodes replace the single episode of line2.
        clickItem(act.mGridViewFlag, 0)
        assertEquals(listOf("第1集", "第2集", "第3集"), act.seriesAdapter.data.map { it.name })
        // Episode index 1 on line1 starts PlayActivity with that episode's flag, note and URL.
        clickItem(act.mGridView, 1)
        val started = shadowOf(act).nextStartedActivity
        assertEquals(PlayActivity::class.java.name, started.component!!.className)
        assertEquals("json_site", started.getStringExtra("sourceKey"))
        assertEquals("201", started.getStringExtra("vodId"))
        assertEquals("line1", started.getStringExtra("playFlag"))
        assertEquals("第2集", started.getStringExtra("playNote"))
        // The expected play URL is built on the stub base, here episode 2 of video 201.
        assertEquals(TestSupport.base + "/media/201-2.m3u8", started.getStringExtra("playUrl"))
    }

    @Test
    fun xmlSiteVideoShowsLinesFlagsAndEpisodes() {
        val act = loaded(open("102", "xml_site"))
        assertTrue(StubServer.log.any { it.startsWith("/api/xml") && it.contains("ids=102") && it.contains("ac=videolist") })
        assertEquals("山海旧事", act.tvName.text.toString())
        assertEquals("地区：香港", act.tvArea.text.toString())
        assertEquals("语言：粤语", act.tvLang.text.toString())
        // The XML video lists two lines, and the selected one holds a single episode.
        assertEquals(listOf("line1", "qq"), act.seriesFlagAdapter.data)
        assertEquals(TestSupport.base + "/media/102.m3u8", act.seriesAdapter.data.single().url)
        // tvPlay is visible when episodes exist, and the empty-play test expects GONE.
        assertEquals(View.VISIBLE, act.tvPlay.visibility)
    }

    @Test
    fun spiderSiteVideoComesFromDetailContent() {
        val asked = ArrayList<String>()
        // An anonymous Spider is registered under csp_demo, so the detail comes from
        // detailContent, which records the ids it receives.
        ApiConfig.get().spider.spiders["csp_demo"] = object : Spider() {
            override fun detailContent(ids: List<String>): String {
                asked.addAll(ids)
                // vod_play_url holds name$url pairs joined by #, and ${'$'} writes a literal
                // dollar sign inside the raw string.
                return """{"list":[{"vod_id":"s1","vod_name":"爬虫片","vod_play_from":"sp","vod_play_url":"第1集${'$'}http://h/1.m3u8#第2集${'$'}http://h/2.m3u8"}]}"""
            }
        }
        try {
            val act = loaded(open("s1", "csp_demo"))
            assertEquals(listOf("s1"), asked)
            assertEquals("爬虫片", act.tvName.text.toString())
            assertEquals(listOf("http://h/1.m3u8", "http://h/2.m3u8"), act.seriesAdapter.data.map { it.url })
        } finally {
            // The spider is removed in finally so it never lingers, even when an assertion fails.
            ApiConfig.get().spider.spiders.remove("csp_demo")
        }
    }

    @Test
    fun emptyPlayStringsShowTheEmptyPlayList() {
        // Video 301 is fetched from both sites, and each must leave seriesMap empty and hide
        // tvPlay.
        for (key in listOf("json_site", "xml_site")) {
            val act = loaded(open("301", key))
            assertEquals("空片", act.tvName.text.toString())
            assertEquals(View.VISIBLE, act.mEmptyPlayList.visibility)
            assertEquals(View.GONE, act.tvPlay.visibility)
            assertTrue(act.vodInfo!!.seriesMap.isEmpty())
        }
    }

    @Test
    fun unknownIdShowsTheEmptyState() {
        // loaded() is not used here; the wait below looks for the state view instead.
        val act = open("999", "json_site")
        val root = act.findViewById<View>(R.id.rootLayout)
        TestSupport.waitUntil {
            // Among rootLayout's siblings, the first visible child other than root is taken as the
            // state view.
            val state = (root.parent as ViewGroup).let { p -> (0 until p.childCount).map { p.getChildAt(it) } }
                .firstOrNull { it !== root && it.visibility == View.VISIBLE }
            // A ViewGroup whose first child is a TextView counts as the shown empty state.
            state is ViewGroup && state.getChildAt(0) is TextView
        }
        // root is INVISIBLE rather than GONE while the state view covers it.
        assertEquals(View.INVISIBLE, root.visibility)
        assertEquals(null, act.vodInfo)
    }

    @Test
    fun favouriteClickWritesThenRemovesTheRowAndFlipsTheLabel() {
        val act = loaded(open("101", "json_site"))
        val star = act.getString(R.string.det_fav_star)
        val unstar = act.getString(R.string.det_fav_unstar)
        // Video 101 is not yet a favourite, so the label starts as unstar.
        assertEquals(unstar, act.tvCollect.text.toString())
        act.tvCollect.performClick()
        // The label flips at once, and the stored row is polled for afterwards.
        assertEquals(star, act.tvCollect.text.toString())
        TestSupport.waitUntil { runBlocking { DatabaseRepository.isVodCollect("json_site", "101") } }
        assertEquals("星河行者", runBlocking { DatabaseRepository.getAllVodCollect() }.single().name)
        assertFalse(runBlocking { DatabaseRepository.isVodCollect("xml_site", "101") }) // a favourite belongs to its site
        // a detail opened on a favourite starts with the starred label
        assertEquals(star, loaded(open("101", "json_site")).tvCollect.text.toString())

        act.tvCollect.performClick()
        assertEquals(unstar, act.tvCollect.text.toString())
        TestSupport.waitUntil { !runBlocking { DatabaseRepository.isVodCollect("json_site", "101") } }
    }

    /** (A pushed address as a one-episode detail: PushTest.) */
    @Test
    fun playTypeTwoKeepsOneDetailScreen() {
        val first = loaded(open("101", "json_site"))
        val bundle = android.os.Bundle().apply { putString("id", "102"); putString("sourceKey", "json_site") }

        // In mode 0, opening another detail leaves the first screen running.
        Prefs.put("background_play_type", 0)
        first.openActivityWithBundle(DetailActivity::class.java, bundle)
        assertFalse(first.isFinishing)

        Prefs.put("background_play_type", 2)
        first.openActivityWithBundle(DetailActivity::class.java, bundle)
        // In mode 2, the first screen finishes as the new one starts, so only one detail screen
        // remains.
        assertTrue(first.isFinishing)
        assertEquals(DetailActivity::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)
    }
}
