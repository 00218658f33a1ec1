package com.github.tvbox.osc.event

sealed class AppEvent {
    /** Asks the screens listening for this type to reload. */
    data class RefreshEvent(val type: Int) : AppEvent()
}
