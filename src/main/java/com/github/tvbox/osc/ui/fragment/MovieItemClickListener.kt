/*
 * Handles clicks on a GridFragment's items by choosing one destination per video, tried in order.
 * An action goes to SearchClickHelper, and a folder or cover tag reloads the grid under that
 * item's id. An id without "msearch:" opens DetailActivity, and anything else opens
 * FastSearchActivity or SearchActivity.
 */
package com.github.tvbox.osc.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.base.ClickChecker
import androidx.base.Prefs
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.FastSearchActivity
import com.github.tvbox.osc.ui.activity.SearchActivity
import com.github.tvbox.osc.ui.helper.SearchClickHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MovieItemClickListener(
    val fragment: GridFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ClickChecker.check(view)
        val mAdapter = fragment.adapter ?: return
        val data = mAdapter.data ?: return
        // The item is read from the fragment's own adapter data, not the adapter argument; a
        // missing list or out-of-range position ends the click.
        val video = data.getOrNull(position) as Movie.Video? ?: return

        val id = video.id
        val bundle = Bundle()
        bundle.putString("id", id)
        bundle.putString("sourceKey", video.sourceKey)
        bundle.putString("title", video.name)
        bundle.putString("pic", video.pic)

        val action = video.action
        if (action != null && action.isNotEmpty()) {
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                with(SearchClickHelper) { navigateToDetail(action) }
            }
            return
        }

        val tag = video.tag
        if (tag != null && (tag == "folder" || tag == "cover")) {
            if (id != null) {
                val folderClick = tag == "folder"
                val sortData = fragment.sortData
                if (sortData != null) {
                    // Flag "1" is set only for a folder click while the fragment has no
                    // folderFilter; covers and filtered folders get "2".
                    if (folderClick && fragment.folderFilter == null) {
                        sortData.flag = "1"
                    } else {
                        sortData.flag = "2"
                    }
                    sortData.id = id
                    fragment.resetList()
                    fragment.reloadPage()
                    fragment.refreshPage()
                }
            }
            // A folder or cover item with a null id, or a fragment without sortData, does nothing.
            return
        }

        val shouldDetail = id != null && id.isNotEmpty() && !id.contains("msearch:")
        if (shouldDetail) {
            fragment.jumpActivity(DetailActivity::class.java, bundle)
            return
        }

        val fastSearchMode = Prefs.get("fast_search_mode", false)
        if (fastSearchMode) {
            val flag = fragment.sortData?.flag
            // Fast search applies when the flag is null, shorter than two characters, or has '1'
            // second: flag "11" opens FastSearchActivity, while "10" falls through to
            // SearchActivity.
            val useFastSearch = flag == null || flag.length < 2 || flag[1] == '1'
            if (useFastSearch) {
                fragment.jumpActivity(FastSearchActivity::class.java, bundle)
                return
            }
        }

        fragment.jumpActivity(SearchActivity::class.java, bundle)
    }
}
