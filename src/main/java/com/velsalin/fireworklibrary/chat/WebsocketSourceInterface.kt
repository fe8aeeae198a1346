/*
 * Lets callers drive a chat socket and read incoming events as WebsocketEvent values from a
 * channel that may be null.
 */
package com.velsalin.fireworklibrary.chat

import com.velsalin.fireworklibrary.chat.api.model.WebsocketEvent
import kotlinx.coroutines.channels.Channel

interface WebsocketSourceInterface {
    fun connect()

    fun pushMessage(eventType: String, payload: Map<String, Any>)

    fun getEventChannel(): Channel<WebsocketEvent>?

    fun disconnect()
}
