package com.github.tvbox.osc.ui.fragment

import androidx.base.DanmuSwitch
import androidx.base.Prefs

fun saveDanmuOpen(newState: Boolean) {
    // touches DanmuSwitch so that it is initialized before the value is written
    DanmuSwitch.javaClass
    // The value is written as given, with no comparison to the stored state.
    Prefs.put("danmu_open", newState)
}
