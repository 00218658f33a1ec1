/*
 * Runs a search through SearchViewModel and shows the results that arrive as EventBus
 * SearchResultEvents. Results are collected per source key in groups, whose insertion order also
 * fills the site list. Only the group of shownSite goes into the result grid, and the first site
 * to answer becomes shownSite. search resets all of this before each query. Events whose epoch
 * differs from viewModel.epoch are dropped.
 */
package com.github.tvbox.osc.ui.activity

import androidx.base.SearchResultEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.ui.adapter.SearchAdapter
import com.github.tvbox.osc.ui.adapter.SearchWordAdapter
import com.github.tvbox.osc.util.SearchHelper
import com.github.tvbox.osc.viewmodel.SearchViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Quick search of the `title` extra: results grouped by site (the site list picks the group shown),
 * and the word's parts, each of which can be searched on its own.
 */
class FastSearchActivity : BaseActivity() {
    val viewModel: SearchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }
    val wordAdapter = SearchWordAdapter(R.layout.item_search_word_split)
    /**
     * Site rows hold source keys and display the source's name, or the key itself when the source
     * is unknown.
     */
    val siteAdapter = SearchWordAdapter(R.layout.item_fast_search_site) { ApiConfig.get().getSource(it)?.name ?: it }
    val searchAdapter = SearchAdapter()
    /**
     * A LinkedHashMap keeps the sites in the order they first answered.
     */
    private val groups = LinkedHashMap<String, MutableList<Movie.Video>>()
    private var shownSite: String? = null

    override fun getLayoutId(): Int = R.layout.activity_fast_search

    override fun init() {
        bindList(this, R.id.mGridViewWordFenci, wordAdapter)
        bindList(this, R.id.mGridViewWord, siteAdapter)
        bindResults(this, searchAdapter)
        wordAdapter.setOnItemClickListener { _, _, position -> wordAdapter.getItem(position)?.let { search(it) } }
        siteAdapter.setOnItemClickListener { _, _, position -> showSite(siteAdapter.getItem(position)) }
        // Registered before the first search so no result event is missed; onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Without a title, nothing is searched and the word list stays empty.
        val title = intent.getStringExtra("title") ?: return
        search(title)
        lifecycleScope.launch { wordAdapter.setNewData(SearchHelper.segmentWords(title).toMutableList()) }
    }

    private fun search(wd: String) {
        groups.clear()
        shownSite = null
        siteAdapter.setNewData(ArrayList())
        searchAdapter.setNewData(ArrayList())
        viewModel.search(wd, true)
    }

    private fun showSite(key: String?) {
        shownSite = key
        // A null key, or a key with no results, shows an empty grid.
        searchAdapter.setNewData(ArrayList(groups[key].orEmpty()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchResult(event: SearchResultEvent) {
        if (event.epoch != viewModel.epoch) return
        for (video in event.data?.movie?.videoList.orEmpty()) {
            val key = video.sourceKey ?: continue
            // A new key joins the site list exactly once, when its group is created.
            groups.getOrPut(key) { siteAdapter.addData(key); ArrayList() }.add(video)
            if (shownSite == null) shownSite = key
            if (key == shownSite) searchAdapter.addData(video)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
