/*
 * Fetches home recommendation text from the source's spider, returning null on any Exception.
 */
package com.github.tvbox.osc.viewmodel

import androidx.base.SourceBean
import com.github.tvbox.osc.api.ApiConfig

internal fun fetchHomeVideoContent(sourceBean: SourceBean): String? {
    return try {
        ApiConfig.get().getSpider(sourceBean).homeVideoContent()
    } catch (e: Exception) {
        null
    }
}
