package com.github.tvbox.osc.ui.activity

import com.github.tvbox.osc.data.DatabaseRepository

/** Stores the shown video as a favourite of its source. */
internal suspend fun addFavorite(activity: DetailActivity) {
    val info = activity.vodInfo ?: return
    DatabaseRepository.insertVodCollect(activity.sourceKey ?: return, info)
}

/** Deletes the shown video's favourite row. */
internal suspend fun removeFavorite(activity: DetailActivity) {
    val info = activity.vodInfo ?: return
    DatabaseRepository.deleteVodCollect(activity.sourceKey ?: return, info)
}
