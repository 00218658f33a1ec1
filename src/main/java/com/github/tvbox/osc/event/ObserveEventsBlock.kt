/*
 * Runs action on every AppEventBus event until the flow ends or the caller is cancelled.
 */
package com.github.tvbox.osc.event

import androidx.base.AppEventBus

suspend fun observeEventsBlock(action: (AppEvent) -> Unit) {
    AppEventBus.flow.collect { action(it) }
}
