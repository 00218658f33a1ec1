package com.github.tvbox.osc.ui.fragment

import androidx.base.no1
import androidx.base.ob

fun saveDanmuOpen(newState: Boolean) {
    // touches no1 so that it is initialized before the value is written
    no1.javaClass
    // The value is written as given, with no comparison to the stored state.
    ob.put("danmu_open", newState)
}
