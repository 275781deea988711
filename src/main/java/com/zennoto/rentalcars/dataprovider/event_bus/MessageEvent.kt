/*
 * Sealed event type whose one case carries an optional tab position.
 */
package com.zennoto.rentalcars.dataprovider.event_bus

sealed class MessageEvent {
    data class TabPos(val tabPos: Int?) : MessageEvent()
}
