package androidx.base

import com.github.tvbox.osc.event.AppEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** App-wide events; collectors see the events posted while they collect. */
object AppEventBus {
    private val events = MutableSharedFlow<AppEvent>(extraBufferCapacity = 64)

    @JvmStatic
    val flow: SharedFlow<AppEvent> = events.asSharedFlow()

    @JvmStatic
    fun post(event: AppEvent) {
        events.tryEmit(event)
    }
}
