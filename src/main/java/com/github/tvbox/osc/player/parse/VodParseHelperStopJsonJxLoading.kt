package com.github.tvbox.osc.player.parse

/**
 * Only calls clearState, and no other loading state is reset here.
 */
internal fun VodParseHelper.stopJsonJxLoading() {
    listener.clearState()
}
