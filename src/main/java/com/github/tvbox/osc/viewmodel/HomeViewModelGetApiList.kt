/*
 * Builds query parameters from a category's id, page and selected filters, requests the source's
 * api over HTTP, parses the reply and posts it to listResult; any Exception posts null instead.
 */
package com.github.tvbox.osc.viewmodel

import androidx.base.SourceBean
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.util.parser.SourceParser
import org.json.JSONObject

internal suspend fun HomeViewModel.getApiList(homeSourceBean: SourceBean, sortData: MovieSort.SortData, page: Int) {
    try {
        val params = mutableMapOf<String, String>()
        // Type 0 sources ask for videolist and are parsed as XML; every other type asks for detail
        // and is parsed as JSON.
        params["ac"] = if (homeSourceBean.type == 0) "videolist" else "detail"
        params["t"] = sortData.id ?: ""
        params["pg"] = page.toString()
        // Filters go out twice: for area=US, f is {"area":"US"} and area=US is also added.
        params["f"] = if (sortData.filterSelect.isEmpty()) "" else JSONObject(sortData.filterSelect).toString()
        if (sortData.filterSelect.isNotEmpty()) {
            for ((key, value) in sortData.filterSelect) {
                params[key] = value
            }
        }
        val content = HttpClient.requestString(homeSourceBean.api ?: "", params)
        val key = homeSourceBean.key ?: ""
        listResult.postValue(if (homeSourceBean.type == 0) SourceParser.parseXml(content, key) else SourceParser.parseJson(content, key))
    } catch (th: Exception) {
        listResult.postValue(null)
    }
}
