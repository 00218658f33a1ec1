package com.github.tvbox.osc.player.parse

import androidx.base.ProxyHelper
import org.json.JSONObject

internal fun VodParseHelper.startPlayingParse(result: JSONObject) {
    val jxurl = ProxyHelper.checkReplaceProxy(result.optString("url", ""))
    listener.clearState()
    listener.showMessage("正在嗅探播放地址", true, false)
    // With no handler, showMessage still runs but no 20-second timeout is set.
    listener.handler()?.let { handler ->
        handler.removeMessages(100)
        handler.sendEmptyMessageDelayed(100, 20000L)
    }
    listener.play(jxurl)
}
