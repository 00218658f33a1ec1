package com.github.tvbox.osc.ui.fragment

import com.github.tvbox.osc.api.ApiConfig

/**
 * Hands the video action to the object that ApiConfig resolves for its current key.
 * Any failure is ignored.
 */
fun runVideoAction(videoAction: String) {
    try {
        // The key from g() and the object from f() are looked up fresh on every call.
        ApiConfig.get().f(ApiConfig.get().g()).action(videoAction)
    } catch (e: Exception) { e.message }
}
