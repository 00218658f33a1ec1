/*
 * The home screen. init starts HomeDataManager's load. onDataLoaded then shows the home source's
 * name and asks HomeViewModel for its categories, which come back through sortResult to showSort,
 * which builds the tabs and their pages. The tab row drives the ViewPager2: selecting a tab turns
 * the page, and clicking the tab already shown opens its grid's filters. Buttons open the other
 * screens, and a refresh event reruns the load with forceRefresh set.
 */
package com.github.tvbox.osc.ui.activity

import android.app.Activity
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.base.HomeView
import androidx.base.MessageDialog
import androidx.base.RouteHost
import androidx.base.AppContext
import androidx.base.FragmentPageAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.tvbox.osc.R
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.AbsSortXml
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.event.observeRefreshEventsBlock
import com.github.tvbox.osc.ui.adapter.SortAdapter
import com.github.tvbox.osc.ui.fragment.GridFragment
import com.github.tvbox.osc.ui.fragment.UserFragment
import com.github.tvbox.osc.ui.manager.HomeDataManager
import com.github.tvbox.osc.viewmodel.HomeViewModel
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager
import kotlinx.coroutines.launch

/** The launcher: loads the configuration, then shows the "my" page and one grid per category of the home source. */
class HomeActivity : BaseActivity(), HomeView {
    companion object {
        /** The app's resources, usable before any HomeActivity exists. */
        @JvmStatic
        fun getRes(): Resources = AppContext.get().resources
    }

    /**
     * The HomeView activity is this screen itself.
     */
    override val activity: Activity get() = this
    var handler: Handler? = Handler(Looper.getMainLooper())
    var messageDialog: MessageDialog? = null
    lateinit var mGridView: TvRecyclerView
    lateinit var mViewPager: ViewPager2
    val sortAdapter = SortAdapter()
    private lateinit var viewModel: HomeViewModel
    private lateinit var dataManager: HomeDataManager
    /**
     * Indexed like the tabs: index 0 is the "my" page, and index i is the grid of category tab i.
     */
    private var pages = listOf<Fragment?>()

    override fun getLayoutId(): Int = R.layout.activity_home

    override fun init() {
        mGridView = findViewById(R.id.mGridView)
        mViewPager = findViewById(R.id.mViewPager)
        bindLoadSir(findViewById(R.id.contentLayout))
        mGridView.layoutManager = V7LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mGridView.adapter = sortAdapter
        mGridView.setOnItemListener(object : TvRecyclerView.OnItemListener {
            override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {}

            override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                // false turns the page without the scroll animation, so moving focus along the
                // tabs switches pages at once.
                mViewPager.setCurrentItem(position, false)
            }

            override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {
                // A click on the tab already shown opens its grid's filters.
                if (position == mViewPager.currentItem) (pages.getOrNull(position) as? GridFragment)?.showFilter()
                else mViewPager.setCurrentItem(position, false)
            }
        })
        // Each button id maps to the screen it opens with no extras.
        val screens = mapOf<Int, Class<*>>(
            R.id.tvSearch to SearchActivity::class.java, R.id.lishi to HistoryActivity::class.java,
            R.id.shouc to CollectActivity::class.java, R.id.tvLive to LivePlayActivity::class.java,
            R.id.tvDrive to DriveActivity::class.java, R.id.tvPush to PushActivity::class.java,
            R.id.tvMenu to SettingActivity::class.java,
        )
        for ((id, screen) in screens) findViewById<View>(id).setOnClickListener { openActivity(screen) }
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        // LiveData hands sortResult updates to showSort only while this activity's lifecycle is
        // active.
        viewModel.sortResult.observe(this) { showSort(it) }
        dataManager = HomeDataManager(this, lifecycleScope)
        dataManager.initData()
        // A source address pushed from a phone (the web server's /api/updateUrl) reloads home from it, also while
        // another screen (the push screen) is in front: collected for as long as home lives.
        lifecycleScope.launch {
            observeRefreshEventsBlock(RouteHost.REFRESH_API) {
                dataManager.forceRefresh = true
                dataManager.initData()
            }
        }
    }

    override fun onDataLoaded() {
        showSuccess()
        val home = ApiConfig.get().getHomeSourceBean()
        // A home source without a name shows an empty title.
        findViewById<TextView>(R.id.tvName).text = home.name ?: ""
        HomeViewModel.getSort(viewModel, home.key)
    }

    /** Tabs and pages: the "my" page first, then one grid per category. */
    private fun showSort(sort: AbsSortXml?) {
        // The "my" tab is always first, so the source's category n sits at tab n + 1.
        val sorts = mutableListOf(MovieSort.SortData("my", getString(R.string.home_my_tab_recommend)))
        sort?.classes?.sortList?.let { sorts.addAll(it) }
        val user = UserFragment()
        // The "my" page gets the answer's video list, or null when there was no answer.
        user.siteRec = sort?.videoList
        // Grids are built for tabs 1 to sorts.size - 1; for example, three categories give four
        // pages, and no categories leave only the "my" page.
        pages = listOf(user) + (1 until sorts.size).map { GridFragment.newInstance(sorts[it]) }
        sortAdapter.setNewData(sorts)
        // A new adapter is set on each answer, replacing all earlier pages.
        mViewPager.adapter = FragmentPageAdapter(this, pages)
    }
}
