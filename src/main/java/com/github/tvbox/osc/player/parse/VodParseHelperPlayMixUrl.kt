package com.github.tvbox.osc.player.parse

import androidx.base.ProxyHelper
import org.json.JSONObject

internal fun VodParseHelper.playMixUrl(result: JSONObject, headers: Map<String, String>) {
    // A missing parse field counts as 0, so the url goes to playUrl with the headers.
    if (result.optInt("parse", 0) == 1) {
        val url = ProxyHelper.checkReplaceProxy(result.optString("url", ""))
        listener.play(url)
    } else {
        listener.playUrl(result.optString("url", ""), headers)
    }
}
