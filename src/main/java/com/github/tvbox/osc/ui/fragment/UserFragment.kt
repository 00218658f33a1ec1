/*
 * Shows the home "my" page as horizontal poster rows. onViewCreated wires the history row, shows
 * the site recommendations only when siteRec is non-empty, and, when HomeOptions.enabledOptions
 * contains 0, builds a Douban section and launches loadDoubanSection with today's date. onResume
 * reloads the history each time the page returns, through loadHistoryData. Every row comes from
 * row(), which sends a click either to a detail screen or to a search. mainView is set only while
 * the view exists, so loaders that finish later can tell whether views are still there.
 */
package com.github.tvbox.osc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.base.DoubanSectionHolder
import androidx.base.HomeOptions
import androidx.base.Prefs
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.ui.activity.DetailActivity
import com.github.tvbox.osc.ui.activity.FastSearchActivity
import com.github.tvbox.osc.ui.activity.SearchActivity
import com.github.tvbox.osc.ui.adapter.GridAdapter
import com.google.gson.JsonParser
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** The home "my" page: recent history, the home source's recommendations and the Douban hot list. */
class UserFragment : Fragment() {
    /** The root view while it exists; loaders check it before touching views. */
    var mainView: View? = null
    /**
     * emptyView holds the whole history section, and hintView holds its empty-history text. Both
     * are set in onViewCreated and are not cleared in onDestroyView.
     */
    var emptyView: View? = null
    var hintView: View? = null
    var historyAdapter: GridAdapter? = null
    /** The home source's own recommendations (HomeOptions 1), handed over by HomeActivity. */
    var siteRec: List<Movie.Video>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainView = view
        emptyView = view.findViewById(R.id.sectionHistory)
        hintView = view.findViewById(R.id.tvHistoryEmpty)
        historyAdapter = row(view.findViewById(R.id.rvHistory))
        // siteRec is read only here, so it must be set before the view is created to show up.
        val rec = siteRec
        if (!rec.isNullOrEmpty()) {
            view.findViewById<View>(R.id.sectionSiteRec).visibility = View.VISIBLE
            // A mutable copy is given to the adapter, so the list that was handed over is not the
            // adapter's data.
            row(view.findViewById(R.id.rvSiteRec)).setNewData(rec.toMutableList())
        }
        if (HomeOptions.enabledOptions().contains(0)) {
            val rv = view.findViewById<TvRecyclerView>(R.id.rvSection)
            val holder = DoubanSectionHolder("movie", "热门", row(rv), view.findViewById(R.id.tvSectionPlaceholder), rv,
                view.findViewById(R.id.doubanSectionContainer))
            // The placeholder shows before the load starts.
            holder.emptyView.visibility = View.VISIBLE
            // Locale.US keeps ASCII digits in the date whatever the device language is.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            // lifecycleScope follows the fragment, not its view, so the loader can finish after
            // onDestroyView.
            lifecycleScope.launch { loadDoubanSection(holder, "douban_day_movie", today, "douban_videos_movie") }
        }
    }

    override fun onResume() {
        super.onResume()
        // No view means no reload. Otherwise history is fetched again on every resume, so changes
        // made on other screens appear.
        val rv = mainView?.findViewById<TvRecyclerView>(R.id.rvHistory) ?: return
        lifecycleScope.launch { loadHistoryData(rv) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing mainView tells pending loaders that the views are gone.
        mainView = null
    }

    /** A horizontal row of posters: a stored video opens its detail, any other (or a "msearch:" id) is searched by name. */
    private fun row(rv: TvRecyclerView): GridAdapter {
        rv.layoutManager = V7LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val adapter = GridAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val video = adapter.getItem(position) ?: return@setOnItemClickListener
            val bundle = Bundle()
            bundle.putString("id", video.id)
            bundle.putString("sourceKey", video.sourceKey)
            bundle.putString("title", video.name)
            bundle.putString("pic", video.pic)
            // A detail screen opens only when both sourceKey and id are set and id lacks
            // "msearch:". For example, id "msearch:abc" leads to a search. Videos from parseVideos
            // have neither field set, so they are always searched by name.
            val target = when {
                !video.sourceKey.isNullOrEmpty() && !video.id.isNullOrEmpty() && !video.id!!.contains("msearch:") ->
                    DetailActivity::class.java
                // The search screen is chosen from the stored fast_search_mode setting, read on
                // each click.
                Prefs.get("fast_search_mode", false) -> FastSearchActivity::class.java
                else -> SearchActivity::class.java
            }
            (requireActivity() as BaseActivity).openActivityWithBundle(target, bundle)
        }
        rv.adapter = adapter
        return adapter
    }

    /** The "subjects" of a Douban list answer as videos: title, cover and rating as the note. */
    fun parseVideos(json: String): List<Movie.Video> {
        // A missing "subjects" array gives an empty list. Text that is not a JSON object throws
        // from asJsonObject.
        val subjects = JsonParser.parseString(json).asJsonObject.getAsJsonArray("subjects") ?: return emptyList()
        return subjects.map {
            val o = it.asJsonObject
            Movie.Video().apply {
                // An absent field gives null. Present fields must be JSON strings for asString to
                // work.
                name = o.get("title")?.asString
                pic = o.get("cover")?.asString
                note = o.get("rate")?.asString
            }
        }
    }
}
