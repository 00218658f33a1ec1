package com.github.tvbox.osc.viewmodel

import androidx.base.SourceBean
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun HomeViewModel.getSpiderSort(
    token: Int,
    sourceKey: String,
    sourceBean: SourceBean,
    loadVideoList: Boolean
) {
    // Waits up to 20 seconds, then interrupts the spider's call. A timeout and a failed fetch both
    // post a null sort result.
    val sortJson = withTimeoutOrNull(20000L) { runInterruptible { fetchSortJson(sourceBean) } }
    if (sortJson == null) {
        postSortResult(token, null)
    } else {
        handleSortResult(token, sortJson, sourceKey, sourceBean, loadVideoList)
    }
}
