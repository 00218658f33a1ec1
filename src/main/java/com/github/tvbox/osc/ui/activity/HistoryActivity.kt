/*
 * Shows the play history in a five-column grid. init loads records from DatabaseRepository,
 * passing a count from HistoryConfig.getHisNum of the "home_num" preference (0 when unset). Clicks
 * are handled by HistoryItemClickListener, and the tvDel button toggles deleteMode and its tip.
 * The clear button hands the activity to ClearListAction with code 1. historyInitView returns the
 * block deleting every play record, and removeHistory deletes a single one.
 */
package com.github.tvbox.osc.ui.activity

import android.view.View
import android.widget.TextView
import androidx.base.HistoryConfig
import androidx.base.Prefs
import androidx.lifecycle.lifecycleScope
import com.github.tvbox.osc.R
import com.github.tvbox.osc.base.BaseActivity
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.github.tvbox.osc.ui.adapter.HistoryAdapter
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.owen.tvrecyclerview.widget.V7GridLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The play history, newest first: a click opens the detail, or removes the record in delete mode. */
class HistoryActivity : BaseActivity() {
    val historyAdapter = HistoryAdapter()
    /**
     * Flipped by tvDel; the tip line is shown while it is true.
     */
    var deleteMode = false

    override fun getLayoutId(): Int = R.layout.activity_history

    override fun init() {
        val grid = findViewById<TvRecyclerView>(R.id.mGridView)
        grid.layoutManager = V7GridLayoutManager(this, 5)
        grid.adapter = historyAdapter
        historyAdapter.setOnItemClickListener(HistoryItemClickListener(this))
        val tvDelTip = findViewById<TextView>(R.id.tvDelTip)
        findViewById<View>(R.id.tvDel).setOnClickListener {
            deleteMode = !deleteMode
            tvDelTip.visibility = if (deleteMode) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.tvClear).setOnClickListener { ClearListAction(this, 1).invoke() }
        lifecycleScope.launch {
            historyAdapter.setNewData(DatabaseRepository.getAllVodRecord(HistoryConfig.getHisNum(Prefs.get("home_num", 0))))
        }
    }

    /** The cleanup after the list was emptied: deletes every play record. */
    fun historyInitView(): suspend CoroutineScope.() -> Unit = { DatabaseRepository.deleteVodRecordAll() }
}

/** Deletes the stored play record of [vodInfo]. */
internal suspend fun removeHistory(vodInfo: VodInfo) {
    // A record without a source key is left untouched.
    DatabaseRepository.deleteVodRecord(vodInfo.sourceKey ?: return, vodInfo)
}
