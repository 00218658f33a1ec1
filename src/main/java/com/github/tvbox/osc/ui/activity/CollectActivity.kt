/*
 * Shows the stored favourites in a five-column grid and lets the user open or remove them. init
 * loads every favourite from DatabaseRepository in a coroutine into collectAdapter. An item click
 * reads deleteMode, which the tvDel button toggles, to choose between deleting that favourite and
 * opening DetailActivity. The clear button hands the activity to ClearListAction with code 0, and
 * collectInitView returns the block that deletes every stored favourite.
 */
package com.github.tvbox.osc.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.base.ClickChecker
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.ui.adapter.CollectAdapter
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7GridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The favourites, newest first: a click opens the detail, or removes the favourite in delete mode. */
class CollectActivity : BaseActivity() {
    val collectAdapter = CollectAdapter()
    /**
     * While true, an item click deletes instead of opening the detail, and the tvDelTip line is
     * shown.
     */
    var deleteMode = false

    override fun getLayoutId(): Int = R.layout.activity_collect

    override fun init() {
        val grid = findViewById<TvRecyclerView>(R.id.mGridView)
        grid.layoutManager = V7GridLayoutManager(this, 5)
        grid.adapter = collectAdapter
        collectAdapter.setOnItemClickListener { _, view, position ->
            ClickChecker.check(view)
            // A position with no item ignores the click.
            val collect = collectAdapter.getItem(position) ?: return@setOnItemClickListener
            if (deleteMode) {
                // The row leaves the list at once. The database delete by collect.id follows in a
                // coroutine of the activity's lifecycleScope, so closing the screen first can
                // cancel it.
                collectAdapter.remove(position)
                lifecycleScope.launch { DatabaseRepository.deleteVodCollect(collect.id) }
                return@setOnItemClickListener
            }
            // DetailActivity reads exactly these keys: "id", "sourceKey" and "pic".
            val bundle = Bundle()
            bundle.putString("id", collect.vodId)
            bundle.putString("sourceKey", collect.sourceKey)
            bundle.putString("pic", collect.pic)
            openActivityWithBundle(DetailActivity::class.java, bundle)
        }
        val tvDelTip = findViewById<TextView>(R.id.tvDelTip)
        findViewById<View>(R.id.tvDel).setOnClickListener {
            deleteMode = !deleteMode
            tvDelTip.visibility = if (deleteMode) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.tvClear).setOnClickListener { ClearListAction(this, 0).invoke() }
        lifecycleScope.launch { collectAdapter.setNewData(DatabaseRepository.getAllVodCollect()) }
    }

    /** The cleanup after the list was emptied: deletes every favourite. */
    fun collectInitView(): suspend CoroutineScope.() -> Unit = { DatabaseRepository.deleteVodCollectAll() }
}
