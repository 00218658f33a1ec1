/*
 * Logs the result's jxFrom field, or an empty suffix when absent.
 */
package com.github.tvbox.osc.player.parse

import org.json.JSONObject

internal fun VodParseHelper.logJsonJxSource(result: JSONObject) {
    listener.log("解析来源：" + result.optString("jxFrom"))
}
