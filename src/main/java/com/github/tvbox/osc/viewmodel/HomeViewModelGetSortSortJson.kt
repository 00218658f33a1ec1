package com.github.tvbox.osc.viewmodel

import androidx.base.SourceBean
import com.github.tvbox.osc.api.ApiConfig

/**
 * Returns null on any Exception, which getSpiderSort handles like a timeout.
 */
internal fun fetchSortJson(sourceBean: SourceBean): String? {
    return try {
        ApiConfig.get().getSpider(sourceBean).homeContent(true)
    } catch (e: Exception) {
        null
    }
}
