/*
 * Builds the history row of UserFragment from stored play records read on the IO dispatcher. Each
 * record is mapped to a Movie.Video card and handed to the history adapter, and database failures
 * count as no history.
 */
package com.github.tvbox.osc.ui.fragment

import android.view.View
import com.github.tvbox.osc.bean.Movie
import com.github.tvbox.osc.bean.VodInfo
import com.github.tvbox.osc.data.DatabaseRepository
import com.owen.tvrecyclerview.widget.TvRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserFragment.loadHistoryData(rv: TvRecyclerView) {
    val vodInfoList = withContext(Dispatchers.IO) { fetchHistoryRecords() }
    if (!isAdded || mainView == null) return
    val newList = ArrayList<Movie.Video>(vodInfoList.size)
    for (vodInfo in vodInfoList) {
        val video = Movie.Video()
        video.id = vodInfo.id
        video.sourceKey = vodInfo.sourceKey
        video.name = vodInfo.name
        video.pic = vodInfo.pic
        // A record with a play note gets it prefixed with "上次看到" as the card's note; other records
        // leave the note unset.
        if (vodInfo.playNote.isNotEmpty()) {
            video.note = "上次看到" + vodInfo.playNote
        }
        newList.add(video)
    }
    // With no records, the empty view is hidden and the list and hint views are left unchanged.
    if (newList.isEmpty()) {
        emptyView?.visibility = View.GONE
        return
    }
    emptyView?.visibility = View.VISIBLE
    rv.visibility = View.VISIBLE
    hintView?.visibility = View.GONE
    historyAdapter?.setNewData(newList)
}

private suspend fun fetchHistoryRecords(): List<VodInfo> {
    return try {
        DatabaseRepository.getAllVodRecord(20)
    } catch (t: Throwable) {
        emptyList()
    }
}
