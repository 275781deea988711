/*
 * Publishes tab-position events to collectors through a shared flow, posting each event from its
 * own coroutine.
 */
package app.ui

import com.zennoto.rentalcars.dataprovider.event_bus.MessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TabEventBus() {
    val events = MutableSharedFlow<MessageEvent.TabPos>()

    fun postEvent(event: MessageEvent.TabPos) {
        // Each post gets its own IO coroutine, so postEvent never suspends. With no replay, events
        // posted while nobody collects are lost.
        CoroutineScope(Dispatchers.IO).launch {
            events.emit(event)
        }
    }

}
