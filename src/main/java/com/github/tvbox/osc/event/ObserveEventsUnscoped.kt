/*
 * Same collection as observeEventsBlock: action sees every AppEventBus event until collection
 * ends.
 */
package com.github.tvbox.osc.event

import androidx.base.AppEventBus

suspend fun observeEventsUnscoped(action: (AppEvent) -> Unit) {
    AppEventBus.flow.collect { action(it) }
}
