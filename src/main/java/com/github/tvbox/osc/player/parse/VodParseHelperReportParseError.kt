/*
 * Reports the parse error through showError rather than through showMessage.
 */
package com.github.tvbox.osc.player.parse

internal fun VodParseHelper.reportParseError() {
    listener.showError("解析错误")
}
