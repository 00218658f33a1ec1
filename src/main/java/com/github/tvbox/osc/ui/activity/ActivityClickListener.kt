/*
 * Routes a click to one of two screen actions chosen by the action code given at construction.
 * Code 0 toggles the favorite state on a detail screen, and any other code starts the search bar
 * setup on a search screen. The activity is cast to the matching screen type on every click, so
 * pairing an action code with the other screen throws ClassCastException.
 */
package com.github.tvbox.osc.ui.activity

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import kotlinx.coroutines.launch

class ActivityClickListener(
    private val activity: BaseActivity,
    private val action: Int
) : View.OnClickListener {

    companion object {
        private const val ACTION_DETAIL_FAVORITE = 0
    }

    override fun onClick(v: View) {
        when (action) {
            ACTION_DETAIL_FAVORITE -> handleDetailFavorite(activity as DetailActivity)
            else -> handleSearchNavigate(activity as SearchActivity)
        }
    }

    private fun handleDetailFavorite(detailActivity: DetailActivity) {
        // The favorite state is read back from the label text. When the label shows the
        // det_fav_unstar string, the click adds the favorite and switches the label to the star
        // text, and the reverse happens otherwise.
        val isFavorite = detailActivity.getString(R.string.det_fav_unstar) == detailActivity.tvCollect.text.toString()
        
        if (isFavorite) {
            // The store update runs in a coroutine, so the toast and label change at once without
            // waiting for it to finish.
            detailActivity.lifecycleScope.launch { addFavorite(detailActivity) }
            Toast.makeText(detailActivity, detailActivity.getString(R.string.det_fav_add), Toast.LENGTH_SHORT).show()
            detailActivity.tvCollect.text = detailActivity.getString(R.string.det_fav_star)
        } else {
            detailActivity.lifecycleScope.launch { removeFavorite(detailActivity) }
            Toast.makeText(detailActivity, detailActivity.getString(R.string.det_fav_del), Toast.LENGTH_SHORT).show()
            detailActivity.tvCollect.text = detailActivity.getString(R.string.det_fav_unstar)
        }
    }

    private fun handleSearchNavigate(searchActivity: SearchActivity) {
        searchActivity.lifecycleScope.launch { initSearchBar(searchActivity) }
    }
}
