/*
 * Holds one shared ChatService, created and connected on first request.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.chat.ChatService

internal object ServiceLocator {

    private var chatService: ChatService? = null

    /**
     * host only matters on the first call, and the lock keeps concurrent first calls from creating
     * two services; later calls return the existing one.
     */
    fun obtainChatService(host: String = System.getProperty("backend.url")?.let { it + "video/socket/websocket" } ?: "wss://api.streamservice.example/socket/websocket"): ChatService {
        synchronized(this) {
            return chatService ?: ChatService(host).also {
                chatService = it
                it.connect()
            }
        }
    }
}
