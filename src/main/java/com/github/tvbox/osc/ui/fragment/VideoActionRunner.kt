package com.github.tvbox.osc.ui.fragment

import com.github.tvbox.osc.api.ApiConfig

/**
 * Hands the video action to the object that ApiConfig resolves for its current key.
 * Any failure is ignored.
 */
fun runVideoAction(videoAction: String) {
    try {
        // The home source and its spider are looked up fresh on every call.
        ApiConfig.get().getSpider(ApiConfig.get().getHomeSourceBean()).action(videoAction)
    } catch (e: Exception) {}
}
