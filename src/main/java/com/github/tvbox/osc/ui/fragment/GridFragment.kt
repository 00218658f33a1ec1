/*
 * Shows one category's videos in a five-column grid and fetches them page by page through
 * HomeViewModel.getList, appending each new page as the grid is scrolled to its end. onViewCreated
 * reads sortData from the arguments, sets up the grid, observes listResult and asks for page 1.
 * Each answer reaches showList, which replaces the items on page 1 and appends them on later
 * pages, takes maxPage from the answer and clears loading. The scroll listener, reloadPage and
 * showList share page, maxPage and loading. Choosing a filter resets the grid to page 1 before the
 * next request.
 */
package com.github.tvbox.osc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.AbsXml
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.ui.adapter.GridAdapter
import com.github.tvbox.osc.ui.dialog.GridFilterDialog
import com.github.tvbox.osc.viewmodel.HomeViewModel
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7GridLayoutManager

/** One home category: its videos page by page through HomeViewModel.getList, with the filters sortData holds. */
class GridFragment : Fragment() {
    /**
     * Stores sortData as a Serializable under "sortData", the key that onViewCreated reads it back
     * from.
     */
    companion object {
        @JvmStatic
        fun newInstance(sortData: MovieSort.SortData): GridFragment =
            GridFragment().apply { arguments = Bundle().apply { putSerializable("sortData", sortData) } }
    }

    /**
     * Stays null until onViewCreated, and while it is null reloadPage and showFilter do nothing.
     */
    var sortData: MovieSort.SortData? = null
    var folderFilter: Any? = null
    var adapter: GridAdapter? = null
    private lateinit var viewModel: HomeViewModel
    private var mGridView: TvRecyclerView? = null
    private var emptyView: View? = null
    /**
     * page is the page most recently requested, and maxPage is the page count from the last
     * answer. loading is true from a request until its answer arrives, so scrolling in between
     * does not ask again.
     */
    private var page = 1
    private var maxPage = 1
    private var loading = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_grid, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sortData = arguments?.getSerializable("sortData") as MovieSort.SortData?
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        emptyView = view.findViewById(R.id.tvEmpty)
        val grid = view.findViewById<TvRecyclerView>(R.id.mGridView)
        mGridView = grid
        grid.layoutManager = V7GridLayoutManager(requireContext(), 5)
        val gridAdapter = GridAdapter()
        gridAdapter.setOnItemClickListener(MovieItemClickListener(this))
        adapter = gridAdapter
        grid.adapter = gridAdapter
        // The next page loads once the end of the grid is in view.
        grid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false at the bottom. For example, with page 2 and
                // maxPage 3 this asks for page 3, and at page 3 the test page < maxPage fails, so
                // paging stops.
                if (!loading && page < maxPage && !recyclerView.canScrollVertically(1)) {
                    page++
                    reloadPage()
                }
            }
        })
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed.
        viewModel.listResult.observe(viewLifecycleOwner) { showList(it) }
        reloadPage()
    }

    private fun showList(absXml: AbsXml?) {
        loading = false
        // A null answer gives an empty page, and maxPage becomes page, which ends paging. For
        // example, a failure on page 1 gives maxPage 1.
        val movie = absXml?.movie
        val videos = movie?.videoList ?: mutableListOf()
        if (page == 1) adapter?.setNewData(videos) else adapter?.addData(videos)
        maxPage = movie?.pagecount ?: page
        // The empty text depends on all items shown so far, so an empty page 3 after full pages
        // keeps it hidden.
        emptyView?.visibility = if (adapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /** Back to an empty first page (a folder was opened). */
    fun resetList() {
        // Sends no request, so callers follow it with reloadPage.
        page = 1
        maxPage = 1
        adapter?.setNewData(ArrayList())
    }

    /** Asks for the current page. */
    fun reloadPage() {
        val sort = sortData ?: return
        // Set before the request so the scroll listener cannot ask again until showList runs.
        loading = true
        viewModel.getList(sort, page)
    }

    /** Opens the filter dialog when this category has filters; each choice reloads the grid from its first page. */
    fun showFilter() {
        val sort = sortData ?: return
        // A category without filters opens no dialog.
        if (sort.filters.isEmpty()) return
        // The order matters: resetList sets page 1, reloadPage asks for it, and refreshPage
        // scrolls to the top.
        GridFilterDialog(requireContext(), sort) {
            resetList()
            reloadPage()
            refreshPage()
        }.show()
    }

    /** Shows the grid from its top again. */
    fun refreshPage() {
        // Hides the empty text until the new answer's showList decides it again.
        emptyView?.visibility = View.GONE
        mGridView?.scrollToPosition(0)
    }

    /**
     * The host activity must be a BaseActivity, or the cast throws.
     */
    fun jumpActivity(clazz: Class<*>, bundle: Bundle) {
        (requireActivity() as BaseActivity).openActivityWithBundle(clazz, bundle)
    }

    /**
     * The grid and empty views are released with the view, and the adapter is kept. Until the next
     * onViewCreated, refreshPage does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mGridView = null
        emptyView = null
    }
}
