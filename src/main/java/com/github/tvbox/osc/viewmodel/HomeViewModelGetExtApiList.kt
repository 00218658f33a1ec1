/*
 * Requests a category page from an api source, always as detail with filter set to true, and posts
 * the JSON-parsed list to listResult, or null if any Exception escapes.
 */
package com.github.tvbox.osc.viewmodel

import android.util.Base64
import androidx.base.SourceBean
import com.github.tvbox.osc.bean.MovieSort
import com.github.tvbox.osc.net.HttpClient
import com.github.tvbox.osc.util.parser.SourceParser
import org.json.JSONObject

internal suspend fun HomeViewModel.getExtApiList(homeSourceBean: SourceBean, sortData: MovieSort.SortData, page: Int) {
    try {
        var ext = ""
        if (sortData.filterSelect.isNotEmpty()) {
            try {
                val extend = JSONObject(sortData.filterSelect).toString()
                // Filters are sent as Base64 of their UTF-8 JSON without line breaks; if this
                // throws, ext stays empty and the request still goes out.
                ext = Base64.encodeToString(extend.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            } catch (e: Exception) {
            }
        }
        val params = mapOf(
            "ac" to "detail",
            "filter" to "true",
            "t" to (sortData.id ?: ""),
            "pg" to page.toString(),
            "ext" to ext
        )
        val content = HttpClient.requestString(homeSourceBean.api ?: "", params)
        listResult.postValue(SourceParser.parseJson(content, homeSourceBean.key ?: ""))
    } catch (th: Exception) {
        listResult.postValue(null)
    }
}
