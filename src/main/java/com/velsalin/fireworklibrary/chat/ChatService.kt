package com.velsalin.fireworklibrary.chat

import org.phoenixframework.Channel
import org.phoenixframework.Socket

class ChatService(private val chatSocketUrl: String) {
    private var socket: Socket? = null

    fun connect() {
        // Any previous socket gets disconnect() before being replaced, so repeated calls keep one socket
        // field in use.
        socket?.disconnect()
        socket = null
        socket = Socket("$chatSocketUrl?guest_id=test_viewer").apply {
            onOpen {

            }
            onError { throwable, _ ->
                this.disconnect()
            }
            onClose {

            }
            connect()
        }
    }

    fun emitToStream(streamId: String, userName: String): Channel? {
        // Returns null without sending when there is no socket or isConnected is not true.
        return if (socket?.isConnected == true) {
            socket?.channel(
                "live_stream:$streamId", mapOf("username" to userName)
            )
        } else {
            null
        }
    }


}
