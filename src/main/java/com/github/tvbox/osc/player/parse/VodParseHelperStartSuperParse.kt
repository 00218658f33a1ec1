/*
 * Shows a progress message, clears listener state, arms a timeout, then plays the checked url.
 */
package com.github.tvbox.osc.player.parse

import androidx.base.ProxyHelper
import org.json.JSONObject

internal fun VodParseHelper.startSuperParse(result: JSONObject) {
    listener.showMessage("超级解析中", true, false)
    val jxurl = ProxyHelper.checkReplaceProxy(result.optString("url", ""))
    listener.clearState()
    listener.handler()?.let { handler ->
        handler.removeMessages(100)
        handler.sendEmptyMessageDelayed(100, 20000L)
    }
    listener.play(jxurl)
}
