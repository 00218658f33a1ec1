package com.github.tvbox.osc.ui.fragment

import androidx.base.Prefs

fun persistAsync(key: String, value: Any?) {
    // The key and value are passed to Prefs unchanged, including null.
    Prefs.put(key, value)
}
