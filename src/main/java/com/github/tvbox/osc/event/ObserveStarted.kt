/*
 * Lifecycle-bound form of observeEventsBlock: events reach action only while the owner is at least
 * STARTED.
 */
package com.github.tvbox.osc.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleOwner.observeStarted(action: (AppEvent) -> Unit) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        observeEventsBlock(action)
    }
}
