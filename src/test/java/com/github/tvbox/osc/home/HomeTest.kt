/*
 * Drives HomeActivity and HomeViewModel under Robolectric against the stub server and in-memory
 * spiders, checking the category tabs, paged and filtered grids, folder, search and action items,
 * the history page, the cached section from a faked host, and how getSort handles stale or failed
 * answers. launch writes the home site and "home_rec" prefs, builds the activity and waits for the
 * site's categories. openCategory then clicks a tab and finds the GridFragment whose sort name
 * matches that tab. click taps one grid item and returns the intent it started, if any. The prefs
 * and spider map are set up before each activity or view model is created.
 */
package com.github.tvbox.osc.home

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.base.Prefs
import com.github.tvbox.osc.R
import com.github.tvbox.osc.TestSupport
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.api.Spider
import com.github.tvbox.osc.bean.AbsSortXml
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.stub.StubServer
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.FastSearchActivity
import com.github.tvbox.osc.ui.activity.HomeActivity
import com.github.tvbox.osc.ui.activity.SearchActivity
import com.github.tvbox.osc.ui.adapter.GridAdapter
import com.github.tvbox.osc.ui.dialog.GridFilterDialog
import com.github.tvbox.osc.ui.fragment.GridFragment
import com.github.tvbox.osc.ui.fragment.UserFragment
import com.github.tvbox.osc.viewmodel.HomeViewModel
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Robolectric simulates the Android framework, main Looper and views on the JVM, so activities can
 * be built and their views clicked without a device.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /** Starts home on [home]; "home_rec" 2 keeps the Douban fetch (a fixed internet host) off. */
    private fun launch(home: String, rec: Int = 2): HomeActivity {
        TestSupport.useStub()
        // The prefs are written before buildActivity, because setup() creates the activity and it
        // reads them then.
        Prefs.put("home_api", home)
        Prefs.put("home_rec", rec)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Entry 0 of the sort list is the fixed "我的" page (see the name assertions below), so a
        // size above 1 means the site's categories have arrived.
        TestSupport.waitUntil { activity.sortAdapter.data.size > 1 }
        return activity
    }

    /** Clicks the category tab and waits until its grid holds at least [count] videos. */
    private fun openCategory(activity: HomeActivity, tab: Int, count: Int): GridFragment {
        // The tab must already be laid out or the view holder is null and !! throws. Tab 1 is the
        // site's first category, because tab 0 is "我的".
        activity.mGridView.findViewHolderForAdapterPosition(tab)!!.itemView.performClick()
        var grid: GridFragment? = null
        TestSupport.waitUntil {
            // The fragment is looked up again on every poll because it may be added only after the
            // click. It is matched by category name, since other GridFragments can be in the
            // manager.
            grid = activity.supportFragmentManager.fragments.filterIsInstance<GridFragment>().firstOrNull { it.sortData?.name == activity.sortAdapter.data[tab].name }
            (grid?.adapter?.data?.size ?: 0) >= count
        }
        // grid holds the fragment found by the last check that passed.
        return grid!!
    }

    /**
     * Ids come in adapter order, so assertions on them also check the order.
     */
    private fun ids(grid: GridFragment) = grid.adapter!!.data.map { it.id }

    /**
     * Taps the item at [position] in the grid's RecyclerView. It returns the intent of the
     * activity this started, or null when the click only reloads the grid or runs something.
     */
    private fun click(grid: GridFragment, position: Int): Intent? {
        val rv = grid.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.github.tvbox.osc.R.id.mGridView)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The condition is already true, so the wait ends at its first check; the started activity
        // is read only after it.
        TestSupport.waitUntil { true }
        // nextStartedActivity removes the intent it returns, so an earlier click's intent cannot
        // show up as this one's.
        return shadowOf(grid.requireActivity()).nextStartedActivity
    }

    @Test
    fun jsonSiteShowsCategoriesPagedGridAndOpensDetail() {
        val activity = launch("json_site")
        assertEquals(listOf("我的", "电影", "剧集"), activity.sortAdapter.data.map { it.name })
        // Tab 1 is "电影". Four videos are needed, and the next line requires the stub log to show a
        // page-2 request for category 1.
        val grid = openCategory(activity, 1, 4)
        assertEquals(listOf("101", "102", "103", "104"), ids(grid))
        assertTrue(StubServer.log.any { it.startsWith("/api/json") && it.contains("t=1") && it.contains("pg=2") })

        // Posters: 101's address answers 404 and keeps the placeholder, 102's loads and replaces it.
        val rv = grid.view!!.findViewById<RecyclerView>(R.id.mGridView).apply { measure(0, 0); layout(0, 0, 1280, 720) }
        val thumb = { pos: Int -> rv.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<ImageView>(R.id.ivThumb).drawable }
        TestSupport.waitUntil { thumb(1) is BitmapDrawable && StubServer.log.contains("/pic.png") }
        // createdFromResId tells the placeholder resource apart from a decoded bitmap.
        TestSupport.waitUntil { shadowOf(thumb(0)).createdFromResId == R.drawable.img_loading_placeholder }

        val intent = click(grid, 0)!!
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        assertEquals("101", intent.getStringExtra("id"))
        assertEquals("json_site", intent.getStringExtra("sourceKey"))
        assertEquals("星河行者", intent.getStringExtra("title"))
        // The poster address passed on is the same string the grid item holds.
        assertEquals(grid.adapter!!.data[0].pic, intent.getStringExtra("pic"))
    }

    @Test
    fun selectedTabOpensFiltersAndAChoiceReloadsTheGrid() {
        val activity = launch("json_site")
        val grid = openCategory(activity, 1, 4)
        // A second click on the tab that is already selected opens the filter dialog instead of
        // reloading.
        activity.mGridView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog() as GridFilterDialog
        val list = dialog.findViewById<RecyclerView>(R.id.list).apply { measure(0, 0); layout(0, 0, 800, 800) }
        // Each filter row's first child is a ViewGroup holding the filter name followed by its
        // choices.
        val row = (list.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(0) as ViewGroup
        assertEquals(listOf("年份", "全部", "2023", "2022"), (0 until row.childCount).map { (row.getChildAt(it) as TextView).text })
        // Child 2 is "2023". The grid must shrink to the two videos the stub gives for year=2023.
        row.getChildAt(2).performClick()
        TestSupport.waitUntil { ids(grid) == listOf("101", "103") }
        assertTrue(StubServer.log.any { it.contains("t=1") && it.contains("year=2023") })
        // Child 1, "全部", clears the year choice. The grid returns to all four videos and
        // filterSelect is left with no key at all.
        row.getChildAt(1).performClick()
        TestSupport.waitUntil { ids(grid) == listOf("101", "102", "103", "104") }
        assertEquals(emptyMap<String, String>(), grid.sortData!!.filterSelect)

        // A category without filters opens nothing.
        val series = openCategory(activity, 2, 2)
        activity.mGridView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(series.sortData!!.filters.isEmpty())
        // No new dialog was shown, so the latest one is still the movie tab's.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun xmlSiteShowsCategoriesAndGrid() {
        val activity = launch("xml_site")
        assertEquals(listOf("我的", "电影", "剧集"), activity.sortAdapter.data.map { it.name })
        // Tab 2 is "剧集" on the XML site, which holds two videos.
        val grid = openCategory(activity, 2, 2)
        assertEquals(listOf("201", "202"), ids(grid))
        // Each video carries the key of the site it came from.
        assertEquals("xml_site", grid.adapter!!.data[0].sourceKey)
    }

    /** A type 3 site whose spider answers a folder, its content and a search-only item. */
    private class FolderSpider(val delayMs: Long = 0, val category: String = "分类") : Spider() {
        /**
         * Each action string the spider receives, in order. The folder test waits on this list.
         */
        val actions = mutableListOf<String>()

        override fun action(action: String): String {
            // Like a network call on Android, the action refuses the main thread.
            check(Looper.myLooper() != Looper.getMainLooper())
            actions.add(action)
            // The empty answer starts no activity, so click() returns null for the action item.
            return ""
        }

        override fun homeContent(filter: Boolean): String {
            // delayMs makes the home answer late (300 ms) or effectively hang (60 s) in the
            // getSort tests.
            Thread.sleep(delayMs)
            return """{"class":[{"type_id":"c","type_name":"$category"}]}"""
        }

        override fun categoryContent(tid: String, pg: String, filter: Boolean, extend: HashMap<String, String>): String {
            // Category "c" answers three items: a folder (vod_tag "folder"), an id with the
            // "msearch:" prefix, and an item with no id but action "go". Any other id, such as the
            // folder's "f1", answers the single video "in1".
            val list = if (tid == "c") """{"vod_id":"f1","vod_name":"目录","vod_tag":"folder"},{"vod_id":"msearch:星河","vod_name":"星河"},{"vod_name":"动作","action":"go"}"""
            else """{"vod_id":"in1","vod_name":"里面"}"""
            // A single page (pagecount 1), so the grid asks for no further page.
            return """{"page":1,"pagecount":1,"list":[$list]}"""
        }
    }

    @Test
    fun folderReloadsGridMsearchOpensSearchActionRunsInSpider() {
        TestSupport.useStub()
        // The config is loaded before the spider is put in the map under "csp_demo", the key then
        // used as the home site.
        ApiConfig.get().loadConfig(true)
        val spider = FolderSpider()
        ApiConfig.get().spider.spiders["csp_demo"] = spider
        val activity = launch("csp_demo")
        val grid = openCategory(activity, 1, 3)
        // Item 2 is the action item. It runs spider.action off the main thread and opens nothing.
        click(grid, 2)
        TestSupport.waitUntil { spider.actions == listOf("go") }
        // fast_search_mode decides which search screen the "msearch:" item opens.
        Prefs.put("fast_search_mode", true)
        assertEquals(FastSearchActivity::class.java.name, click(grid, 1)!!.component!!.className)
        Prefs.put("fast_search_mode", false)
        assertEquals(SearchActivity::class.java.name, click(grid, 1)!!.component!!.className)

        // Item 0 is the folder. Clicking it reloads the same grid with the folder's content, sets
        // its sort id to "f1" and sets flag to "1".
        click(grid, 0)
        TestSupport.waitUntil { ids(grid) == listOf("in1") }
        assertEquals("f1", grid.sortData!!.id)
        assertEquals("1", grid.sortData!!.flag)
    }

    @Test
    fun myPageShowsHistoryWithNotes() {
        TestSupport.useStub()
        ApiConfig.get().loadConfig(true)
        // Records are inserted 2 ms apart so their save times differ. The last one, the "msearch:"
        // entry, becomes position 0 of the history list, as the click below shows.
        runBlocking {
            DatabaseRepository.insertVodRecord("json_site", VodInfo().apply { id = "h1"; name = "看过"; playNote = "第3集" })
            Thread.sleep(2)
            DatabaseRepository.insertVodRecord("json_site", VodInfo().apply { id = "h2"; name = "没看" })
            Thread.sleep(2)
            DatabaseRepository.insertVodRecord("json_site", VodInfo().apply { id = "msearch:星河"; name = "星河" })
        }
        val activity = launch("json_site")
        val user = activity.supportFragmentManager.fragments.filterIsInstance<UserFragment>().first()
        TestSupport.waitUntil { user.historyAdapter!!.data.size >= 3 }
        val notes = user.historyAdapter!!.data.associate { it.id to it.note }
        // The note is "上次看到" followed by the saved playNote. A record without playNote has no
        // note.
        assertEquals("上次看到第3集", notes["h1"])
        assertEquals(null, notes["h2"])
        // The hint stays hidden while the history holds records.
        assertEquals(android.view.View.GONE, user.hintView!!.visibility)

        // A search entry is searched by name, as in the grids.
        Prefs.put("fast_search_mode", false)
        val rv = user.view!!.findViewById<RecyclerView>(R.id.rvHistory).apply { measure(0, 0); layout(0, 0, 800, 400) }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        // The search screen gets the entry's name as its title, not the "msearch:" id.
        assertEquals("星河", intent.getStringExtra("title"))
    }

    @Test
    fun doubanSectionFillsFromAnswerAndReusesTodaysCache() = TestSupport.fakeHost("movie.douban.com",
        """{"subjects":[{"title":"豆瓣片","cover":"http://127.0.0.1/c.jpg","rate":"8.5"}]}""") { calls ->
        Prefs.put("douban_day_movie", "")
        repeat(2) {
            // rec = 0, not the default 2, so the section is requested.
            val activity = launch("json_site", rec = 0)
            val user = activity.supportFragmentManager.fragments.filterIsInstance<UserFragment>().first()
            val rv = user.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.github.tvbox.osc.R.id.rvSection)
            TestSupport.waitUntil { (rv.adapter as GridAdapter).data.isNotEmpty() }
            assertEquals("豆瓣片", (rv.adapter as GridAdapter).data[0].name)
            // The subject's "rate" is shown as the item's note.
            assertEquals("8.5", (rv.adapter as GridAdapter).data[0].note)
            assertEquals(android.view.View.VISIBLE, rv.visibility)
        }
        // Two launches made one request, so the second launch filled the section from the stored
        // answer.
        assertEquals(1, calls.get())
    }

    @Test
    fun secondGetSortDropsTheFirstsLateResult() {
        TestSupport.useStub()
        ApiConfig.get().loadConfig(true)
        Prefs.put("home_rec", 2)
        ApiConfig.get().spider.spiders["csp_demo"] = FolderSpider(delayMs = 300, category = "慢")
        val model = HomeViewModel()
        val seen = mutableListOf<AbsSortXml?>()
        model.sortResult.observeForever { seen.add(it) }
        // The slow spider site is asked first and the JSON site right after. The JSON site's
        // answer arrives first.
        HomeViewModel.getSort(model, "csp_demo")
        HomeViewModel.getSort(model, "json_site")
        TestSupport.waitUntil { seen.isNotEmpty() }
        // 500 ms is longer than the spider's 300 ms delay, so by the end of this wait the first
        // request's answer has come in.
        Thread.sleep(500)
        TestSupport.waitUntil { true }
        // Only one value reached the observer, so the late answer of the superseded request was
        // dropped.
        assertEquals(1, seen.size)
        // The view model's answer holds only the site's categories; "我的" is not part of it.
        assertEquals(listOf("电影", "剧集"), seen[0]!!.classes!!.sortList!!.map { it.name })
    }

    @Test
    fun getSortAnswersNullForASiteThatIsDownAndASpiderThatHangs() {
        TestSupport.useStub()
        ApiConfig.get().loadConfig(true)
        // ServerSocket(0) takes a free port and use closes it again, so nothing listens at that
        // address and the request fails.
        ApiConfig.get().getSource("ext_site")!!.api = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        // 60 s is well past the 20 s limit noted below, so the spider's answer comes too late.
        ApiConfig.get().spider.spiders["csp_demo"] = FolderSpider(delayMs = 60_000)
        for (key in listOf("ext_site", "csp_demo")) {
            val model = HomeViewModel()
            val seen = mutableListOf<AbsSortXml?>()
            model.sortResult.observeForever { seen.add(it) }
            HomeViewModel.getSort(model, key)
            // The spider's call is given up after getSpiderSort's 20 seconds.
            TestSupport.waitUntil(25_000) { seen.isNotEmpty() }
            // Each failure is delivered as exactly one null.
            assertEquals(listOf(null), seen)
        }
    }
}
