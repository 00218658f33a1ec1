package com.github.tvbox.osc.ui.activity

import android.view.View
import com.github.tvbox.osc.data.DatabaseRepository

/**
 * Fills the flag and episode lists from vodInfo.seriesMap. When the video has a play record, its flag
 * and episode (found by the record's play note, else its index) are the ones marked.
 */
internal suspend fun handlePlayList(activity: DetailActivity) {
    val info = activity.vodInfo ?: return
    val saved = DatabaseRepository.getVodInfo(info.sourceKey, info.id)
    val series = saved?.playFlag?.let { info.seriesMap[it] }
    if (saved != null && series != null) {
        info.playFlag = saved.playFlag
        val byNote = series.indexOfFirst { it.name == saved.playNote }
        info.playIndex = if (byNote >= 0) byNote else saved.playIndex.coerceIn(0, series.size - 1)
        info.playNote = saved.playNote
    }
    activity.tvPlay.visibility = View.VISIBLE
    activity.tvSort.visibility = View.VISIBLE
    activity.refreshPlayList()
}
