/*
 * Runs the search screen: the on-screen keyboard edits etSearch, and searches started from
 * history, the "title" extra or initSearchBar clear the results and start a new search in
 * SearchViewModel. Results arrive in pieces as EventBus SearchResultEvents; onSearchResult appends
 * only those whose epoch matches the view model's current one, so pieces of an earlier search are
 * dropped. The activity is registered on the bus in init and unregistered in onDestroy. The
 * top-level functions are shared helpers: initSearchBar stores the keyword and reloads the
 * history, and bindList and bindResults wire any BaseActivity's lists.
 */
package com.github.tvbox.osc.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.base.SearchResultEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.ui.adapter.SearchAdapter
import com.github.tvbox.osc.ui.adapter.SearchWordAdapter
import com.github.tvbox.osc.ui.helper.SearchClickHelper
import com.github.tvbox.osc.ui.tv.widget.SearchKeyboard
import com.github.tvbox.osc.viewmodel.SearchPresenter
import com.github.tvbox.osc.viewmodel.SearchViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The search screen: on-screen keyboard, search history and the results of every searchable site. */
class SearchActivity : BaseActivity() {
    lateinit var etSearch: EditText
    val viewModel: SearchViewModel by lazy { ViewModelProvider(this)[SearchViewModel::class.java] }
    val historyAdapter = SearchWordAdapter(R.layout.item_search_word_hot)
    val searchAdapter = SearchAdapter()

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun init() {
        etSearch = findViewById(R.id.etSearch)
        // Keys are matched by their label text: the clear label empties the field, the delete
        // label removes the last character, and any other key is appended.
        findViewById<SearchKeyboard>(R.id.keyBoardRoot).setOnSearchKeyListener { key ->
            val text = etSearch.text
            when (key) {
                getString(R.string.act_search_rem) -> text.clear()
                // Guarded because deleting the range 0..-1 from an empty field would fail.
                getString(R.string.act_search_del) -> if (text.isNotEmpty()) text.delete(text.length - 1, text.length)
                else -> text.append(key)
            }
        }
        findViewById<View>(R.id.tvSearch).setOnClickListener(ActivityClickListener(this, 1))
        findViewById<View>(R.id.clear_history).setOnClickListener {
            // The history is reloaded after the keywords are cleared, so the list shows the now
            // empty history.
            lifecycleScope.launch {
                DatabaseRepository.clearKeywords()
                historyAdapter.setNewData(SearchPresenter().getSearchHistory())
            }
        }
        val historyClick = HistoryItemClickListener(this)
        historyAdapter.setOnItemClickListener { _, _, position ->
            historyAdapter.getItem(position)?.let { historyClick.onSearchHistoryClick(it) }
        }
        bindList(this, R.id.mGridViewWord, historyAdapter)
        bindResults(this, searchAdapter)
        EventBus.getDefault().register(this)
        val title = intent.getStringExtra("title")
        // A "title" extra searches it at once; otherwise only the stored history is shown.
        if (title.isNullOrEmpty()) {
            lifecycleScope.launch { historyAdapter.setNewData(SearchPresenter().getSearchHistory()) }
        } else {
            searchHistoryClick(this, title)
        }
    }

    /** Starts a search of wd, replacing the shown results. */
    fun search(wd: String) {
        // Results are cleared before the search starts; the epoch check below keeps events from
        // the previous search out.
        searchAdapter.setNewData(ArrayList())
        viewModel.search(wd, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchResult(event: SearchResultEvent) {
        if (event.epoch != viewModel.epoch) return
        // Each event adds one site's videos to the end of the list; an event without videos adds
        // nothing.
        event.data?.movie?.videoList?.let { searchAdapter.addData(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}

/** The search button: searches the typed word and stores it in the history. */
suspend fun initSearchBar(activity: SearchActivity) {
    val wd = activity.etSearch.text.toString().trim()
    // Blank or whitespace-only input only shows a toast: nothing is searched or stored.
    if (wd.isEmpty()) {
        Toast.makeText(activity, R.string.search_input, Toast.LENGTH_SHORT).show()
        return
    }
    activity.search(wd)
    // The keyword is stored after the search has started, and the history is reloaded to show it.
    DatabaseRepository.addKeywords(wd)
    activity.historyAdapter.setNewData(SearchPresenter().getSearchHistory())
}

/** Puts title in the search field and searches it. */
fun searchHistoryClick(activity: SearchActivity, title: String) {
    activity.etSearch.setText(title)
    // Launched because initSearchBar suspends while it stores and reloads the keywords.
    activity.lifecycleScope.launch { initSearchBar(activity) }
}

internal fun bindList(activity: BaseActivity, id: Int, adapter: BaseQuickAdapter<*, *>) {
    val list = activity.findViewById<RecyclerView>(id)
    list.layoutManager = LinearLayoutManager(activity)
    list.adapter = adapter
}

/** Shows the results in mGridView; a click runs the result's action or opens its detail screen. */
internal fun bindResults(activity: BaseActivity, adapter: SearchAdapter) {
    bindList(activity, R.id.mGridView, adapter)
    adapter.setOnItemClickListener { _, _, position ->
        val video: Movie.Video = adapter.getItem(position) ?: return@setOnItemClickListener
        // A non-empty action is handed to SearchClickHelper; otherwise the detail screen opens
        // with the video's id and sourceKey.
        val action = video.action
        if (!action.isNullOrEmpty()) {
            activity.lifecycleScope.launch { with(SearchClickHelper) { navigateToDetail(action) } }
        } else {
            activity.openActivityWithBundle(DetailActivity::class.java, Bundle().apply {
                putString("id", video.id)
                putString("sourceKey", video.sourceKey)
            })
        }
    }
}
