/*
 * Shows the same parse error message through showMessage with false, true.
 */
package com.github.tvbox.osc.player.parse

internal fun VodParseHelper.reportMixErrorRetry() {
    listener.showMessage("解析错误", false, true)
}
