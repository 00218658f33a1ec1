/*
 * Turns a parse service's JSON reply into a playUrl call, passing the url and every result field
 * as headers.
 */
package com.github.tvbox.osc.player.parse

import androidx.base.JsonMapper

internal fun VodParseHelper.parseJsonResult(currentWebUrl: String, json: String) {
    try {
        val result = VodParseHelper.buildRequestJson(currentWebUrl, json)
        // A null result and a thrown error give the same message.
        if (result == null) {
            listener.showError("解析错误")
            return
        }
        val url = result.optString("url", "")
        listener.playUrl(url, JsonMapper.toMap(result))
    } catch (e: Throwable) {
        listener.showError("解析错误")
    }
}
