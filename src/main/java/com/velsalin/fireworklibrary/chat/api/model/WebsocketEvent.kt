/*
 * Holds a websocket event's type name and an optional untyped payload map.
 */
package com.velsalin.fireworklibrary.chat.api.model

data class WebsocketEvent(val eventType: String, val payload: Map<String, Any>?)
