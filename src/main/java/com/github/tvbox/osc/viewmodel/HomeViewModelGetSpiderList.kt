/*
 * Loads a category page through the source's spider, with filtering on, and posts the JSON-parsed
 * list to listResult.
 */
package com.github.tvbox.osc.viewmodel

import androidx.base.SourceBean
import com.github.tvbox.osc.api.ApiConfig
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.util.parser.SourceParser

internal suspend fun HomeViewModel.getSpiderList(homeSourceBean: SourceBean, sortData: MovieSort.SortData, page: Int) {
    try {
        val json = ApiConfig.get().getSpider(homeSourceBean).categoryContent(
            sortData.id ?: "",
            page.toString(),
            true,
            sortData.filterSelect
        )
        val key = homeSourceBean.key ?: ""
        listResult.postValue(SourceParser.parseJson(json, key))
    } catch (th: Throwable) {
        // Catches Throwable, not only Exception, so errors thrown inside spider code also end in a
        // null result.
        listResult.postValue(null)
    }
}
