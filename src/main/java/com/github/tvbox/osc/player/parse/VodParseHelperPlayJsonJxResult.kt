/*
 * Passes the result's url, or an empty string, to playUrl.
 */
package com.github.tvbox.osc.player.parse

import org.json.JSONObject

internal fun VodParseHelper.playJsonJxResult(result: JSONObject, headers: Map<String, String>) {
    listener.playUrl(result.optString("url", ""), headers)
}
