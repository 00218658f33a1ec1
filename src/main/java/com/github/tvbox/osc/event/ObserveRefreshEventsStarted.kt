/*
 * Delivers matching RefreshEvents only while the owner is STARTED, restarting collection each time
 * it returns there, and suspends until destroyed.
 */
package com.github.tvbox.osc.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleOwner.observeRefreshEventsStarted(
    eventType: Int,
    action: (AppEvent.RefreshEvent) -> Unit,
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeRefreshEventsBlock(eventType, action)
    }
}
