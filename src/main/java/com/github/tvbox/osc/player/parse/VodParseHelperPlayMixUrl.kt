package com.github.tvbox.osc.player.parse

import androidx.base.ProxyHelper
import org.json.JSONObject

internal fun VodParseHelper.playMixUrl(rs: JSONObject, headers: Map<String, String>) {
    // A missing parse field counts as 0, so the url goes to playUrl with the headers.
    if (rs.optInt("parse", 0) == 1) {
        val url = ProxyHelper.checkReplaceProxy(rs.optString("url", ""))
        listener.play(url)
    } else {
        listener.playUrl(rs.optString("url", ""), headers)
    }
}
