package com.velsalin.fireworklibrary.chat

import kt.b_2
import kt.j_2

internal class ChatService(private val chatSocketUrl: String) {
    private var socket: j_2? = null

    fun connect() {
        // Any previous socket gets g() before being replaced, so repeated calls keep one socket
        // field in use.
        socket?.g()
        socket = null
        socket = j_2("$chatSocketUrl?guest_id=test_viewer").apply {
            x {

            }
            w { throwable, _ ->
                this.g()
            }
            r {

            }
            e()
        }
    }

    fun emitToStream(streamId: String, userName: String): b_2? {
        // Returns null without sending when there is no socket or m() is not true.
        return if (socket?.m() == true) {
            socket?.d(
                "live_stream:$streamId", mapOf("username" to userName)
            )
        } else {
            null
        }
    }


}
