/*
 * Stores the danmaku switch state under the danmu_open Prefs key.
 */
package com.github.tvbox.osc.ui.fragment

import androidx.base.Prefs

fun saveDanmuOpen(newState: Boolean) {
    Prefs.put("danmu_open", newState)
}
