/*
 * Shows the parse error message through showMessage with false, true.
 */
package com.github.tvbox.osc.player.parse

internal fun VodParseHelper.reportMixError() {
    listener.showMessage("解析错误", false, true)
}
