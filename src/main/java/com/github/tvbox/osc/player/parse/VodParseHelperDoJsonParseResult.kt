package com.github.tvbox.osc.player.parse

import androidx.base.ap0

internal fun VodParseHelper.parseJsonResult(currentWebUrl: String, json: String) {
    try {
        val result = buildRequestJson(currentWebUrl, json)
        if (result == null) {
            listener.c("解析错误")
            return
        }
        // A missing url becomes an empty string and is still handed to the listener.
        val url = result.optString("url", "")
        listener.d(url, ap0.a(result))
    } catch (th: Throwable) {
        listener.c("解析错误")
    }
}
