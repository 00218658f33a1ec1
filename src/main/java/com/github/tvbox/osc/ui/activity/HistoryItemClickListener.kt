/*
 * Handles clicks on history rows and search history entries. The stored activity is cast to
 * HistoryActivity or SearchActivity on each call, so each method works only with that screen.
 */
package com.github.tvbox.osc.ui.activity

import android.os.Bundle
import android.view.View
import androidx.base.ClickChecker
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.tvbox.osc.base.BaseActivity
import kotlinx.coroutines.launch

class HistoryItemClickListener(private val activity: BaseActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val historyActivity = activity as HistoryActivity
        ClickChecker.check(view)
        // A position with no row ends the click.
        val vodInfo = historyActivity.historyAdapter.data.getOrNull(position) ?: return
        
        // In delete mode, the row leaves the adapter at once, and the stored record is removed in
        // a coroutine.
        if (historyActivity.deleteMode) {
            historyActivity.historyAdapter.remove(position)
            historyActivity.lifecycleScope.launch { removeHistory(vodInfo) }
            return
        }
        
        // Otherwise the detail screen opens with the entry's id, source key and picture.
        val bundle = Bundle().apply {
            putString("id", vodInfo.id)
            putString("sourceKey", vodInfo.sourceKey)
            putString("pic", vodInfo.pic)
        }
        historyActivity.openActivityWithBundle(DetailActivity::class.java, bundle)
    }

    fun onSearchHistoryClick(title: String) {
        val searchActivity = activity as SearchActivity
        searchHistoryClick(searchActivity, title)
    }
}
