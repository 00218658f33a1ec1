/*
 * Collects AppEventBus but passes action only the RefreshEvents whose type equals eventType; other
 * events are skipped.
 */
package com.github.tvbox.osc.event

import androidx.base.AppEventBus

suspend fun observeRefreshEventsBlock(
    eventType: Int,
    action: (AppEvent.RefreshEvent) -> Unit,
) {
    AppEventBus.flow.collect { event ->
        if (event is AppEvent.RefreshEvent && event.type == eventType) {
            action(event)
        }
    }
}
