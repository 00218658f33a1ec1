/*
 * Tests SearchActivity, FastSearchActivity and SearchViewModel against the stub config. setUp
 * reloads the config and swaps the "csp_demo" spider for one that records the call and throws.
 * results turns an adapter into sorted "site/id" strings, so the order in which sites answer does
 * not matter. clickItem waits for a row, clicks it and runs the main Looper for 200 ms. search
 * types a word and presses the search button. Late results are tied to a search by the view
 * model's epoch, and a running search is tracked in its jobs.
 */
package com.github.tvbox.osc.search

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.base.SearchResultEvent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.api.Spider
import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.stub.StubServer
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.FastSearchActivity
import com.github.tvbox.osc.ui.activity.SearchActivity
import com.github.tvbox.osc.ui.adapter.SearchAdapter
import com.github.tvbox.osc.viewmodel.SearchViewModel
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Set by the failing spider, so a test can tell the site was asked even though it gave no
     * results.
     */
    private val spiderAsked = AtomicBoolean()

    @Before
    fun setUp() {
        TestSupport.useStub()
        ApiConfig.get().loadConfig(true)
        // The spider site is searchable but fails.
        ApiConfig.get().spider.spiders["csp_demo"] = object : Spider() {
            override fun searchContent(key: String, quick: Boolean): String? {
                spiderAsked.set(true)
                throw IllegalStateException("site down")
            }
        }
    }

    private fun results(adapter: SearchAdapter) = adapter.data.map { "${it.sourceKey}/${it.id}" }.sorted()

    private fun clickItem(activity: android.app.Activity, listId: Int, position: Int) {
        // The row may not exist yet when the list is still being filled, so the wait comes before
        // the click.
        TestSupport.waitUntil { activity.findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position) != null }
        activity.findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    private fun search(activity: SearchActivity, word: String) {
        activity.etSearch.setText(word)
        activity.findViewById<View>(R.id.tvSearch).performClick()
    }

    @Test
    fun keyboardTypesAndSearchFindsBothSitesWhileAFailingSiteIsSkipped() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val text = { activity.etSearch.text.toString() }
        // Keyboard positions 2 and 3 type "A" and "B". Position 1 removes the last character, and
        // position 0 empties the box.
        clickItem(activity, R.id.mRecyclerView, 2)
        clickItem(activity, R.id.mRecyclerView, 3)
        assertEquals("AB", text())
        clickItem(activity, R.id.mRecyclerView, 1)
        assertEquals("A", text())
        clickItem(activity, R.id.mRecyclerView, 0)
        assertEquals("", text())
        // Searching with an empty box only shows the search_input toast.
        activity.findViewById<View>(R.id.tvSearch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.search_input), ShadowToast.getTextOfLatestToast())

        // The log is cleared so that the check below sees only this search's requests.
        StubServer.log.clear()
        search(activity, "星河")
        val expected = listOf("json_site/101", "json_site/103", "json_site/202", "xml_site/101", "xml_site/103", "xml_site/202")
        // The search is complete when the failing spider was asked, no job is left, and both stub
        // sites gave 101, 103 and 202.
        TestSupport.waitUntil { spiderAsked.get() && activity.viewModel.jobs.isEmpty() && results(activity.searchAdapter) == expected }
        // ext_site is not searchable.
        assertTrue(StubServer.log.none { it.startsWith("/api/ext") })

        // The adapter's first item is unsorted position 0, which is the item clicked next.
        val first = activity.searchAdapter.data[0]
        clickItem(activity, R.id.mGridView, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, started.component!!.className)
        assertEquals(first.id, started.getStringExtra("id"))
        assertEquals(first.sourceKey, started.getStringExtra("sourceKey"))
    }

    @Test
    fun historyKeepsEachWordOnceNewestFirstAndAHistoryClickSearchesAgain() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.clear_history).performClick()
        // The clear and the first history load finish before the searches, so neither overwrites their history.
        TestSupport.waitUntil { activity.historyAdapter.data.isEmpty() && activity.lifecycleScope.coroutineContext.job.children.none() }
        // "星河" is searched twice. The list keeps it once and moves it back to the front.
        for (word in listOf("星河", "长街", "星河")) {
            search(activity, word)
            TestSupport.waitUntil { activity.historyAdapter.data.firstOrNull() == word }
        }
        assertEquals(listOf("星河", "长街"), activity.historyAdapter.data)

        // Position 1 of the word list is "长街". Clicking it fills the box, moves the word to the
        // front and searches it again.
        clickItem(activity, R.id.mGridViewWord, 1)
        assertEquals("长街", activity.etSearch.text.toString())
        TestSupport.waitUntil {
            activity.historyAdapter.data == listOf("长街", "星河") &&
                results(activity.searchAdapter) == listOf("json_site/201", "xml_site/201")
        }

        activity.findViewById<View>(R.id.clear_history).performClick()
        TestSupport.waitUntil { activity.historyAdapter.data.isEmpty() }
    }

    @Test
    fun aNewSearchDropsThePreviousSearchsLateResults() {
        StubServer.log.clear()
        // The title extra fills the box and starts the search as the activity opens.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("title", "星河")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        assertEquals("星河", activity.etSearch.text.toString())
        // The log is read inside synchronized because server threads add to it while the test
        // counts.
        TestSupport.waitUntil { synchronized(StubServer.log) { StubServer.log.count { it.contains("wd=") } } >= 2 }
        // The epoch of the first search, before the new search starts another.
        val previous = activity.viewModel.epoch

        search(activity, "长街")
        val late = AbsXml().apply {
            movie = Movie().apply { videoList = mutableListOf(Movie.Video().apply { id = "101"; name = "星河行者"; sourceKey = "json_site" }) }
        }
        // A result carrying the old epoch is posted after the new search has started.
        EventBus.getDefault().post(SearchResultEvent(0, previous, late))
        TestSupport.waitUntil { activity.viewModel.jobs.isEmpty() && results(activity.searchAdapter).size >= 2 }
        // The sleep and the Looper run give the posted event time to be delivered before the
        // check.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        // Only the new word's results are shown, so the event with the old epoch was ignored.
        assertEquals(listOf("json_site/201", "xml_site/201"), results(activity.searchAdapter))
    }

    @Test
    fun sitesOfRecentlyPlayedVideosAreSearchedFirst() = runBlocking {
        val viewModel = SearchViewModel()
        // The home site stays first, then the configured order.
        assertEquals(listOf("json_site", "xml_site", "csp_demo"), viewModel.searchSources().map { it.key })
        // After a play record for "csp_demo", that site moves ahead of "xml_site" but stays behind
        // the home site.
        DatabaseRepository.insertVodRecord("csp_demo", VodInfo().apply { id = "9"; name = "雨夜"; sourceKey = "csp_demo" })
        assertEquals(listOf("json_site", "csp_demo", "xml_site"), viewModel.searchSources().map { it.key })
    }

    @Test
    fun fastSearchGroupsResultsBySiteAndSplitsTheWord() = TestSupport.fakeHost("api.yesapi.cn", """{"data":{"words":[{"word":"星河"},{"word":"归来"}]}}""") {
        val intent = Intent(RuntimeEnvironment.getApplication(), FastSearchActivity::class.java).putExtra("title", "星河归来")
        val activity = Robolectric.buildActivity(FastSearchActivity::class.java, intent).setup().get()
        TestSupport.waitUntil { activity.wordAdapter.data.size == 3 && activity.siteAdapter.data.size == 2 && activity.viewModel.jobs.isEmpty() }
        // The parts come first, followed by the whole word.
        assertEquals(listOf("星河", "归来", "星河归来"), activity.wordAdapter.data)
        val sites = activity.siteAdapter.data.toList()
        assertEquals(setOf("json_site", "xml_site"), sites.toSet())
        // The results show only the selected site, starting with the first site listed. Each site
        // has only video 103 for the whole word.
        assertEquals(listOf("${sites[0]}/103"), results(activity.searchAdapter))
        // Position 1 of the site list switches the results to the second site.
        clickItem(activity, R.id.mGridViewWord, 1)
        assertEquals(listOf("${sites[1]}/103"), results(activity.searchAdapter))

        // A word part is searched on its own.
        clickItem(activity, R.id.mGridViewWordFenci, 0)
        // Searching the part "星河" gives three videos, all from the site shown first.
        TestSupport.waitUntil { activity.siteAdapter.data.size == 2 && activity.searchAdapter.data.size == 3 && activity.viewModel.jobs.isEmpty() }
        val shown = activity.searchAdapter.data.map { it.sourceKey }.toSet()
        assertEquals(setOf(activity.siteAdapter.data[0]), shown)
    }
}
