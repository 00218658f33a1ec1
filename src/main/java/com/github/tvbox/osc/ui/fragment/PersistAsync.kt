package com.github.tvbox.osc.ui.fragment

import androidx.base.ob

fun persistAsync(key: String, value: Any?) {
    // The key and value are passed to ob unchanged, including null.
    ob.put(key, value)
}
