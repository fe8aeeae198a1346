package com.velsalin.fireworklibrary.chat

import com.velsalin.fireworklibrary.chat.api.model.WebsocketEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kt.b_2

open class WebsocketSource(private val chatService: ChatService, private val chatId: String, private val userName: String = "") : WebsocketSourceInterface {

    private var chat: b_2? = null

    private var eventChannel: Channel<WebsocketEvent>? = null

    override fun connect() {
        // Repeated calls while connected are no-ops; a new chat is made only after disconnect
        // clears it.
        if (chat != null) return
        chat = chatService.emitToStream(chatId, userName)
        if (chat != null){
            // Buffers 10 events; created only when emitToStream returned a chat, otherwise the
            // previous channel or null stays.
            eventChannel = Channel(10)
        }

        chat?.run {
            // On a failed join, tear down the connection and drop the chat.
            q()
                .h("ok") { onMessageReceived("join_reply", it.c()) }
                .h("error") { this@WebsocketSource.disconnect(); chat = null; disconnectChat() }

            // Forward each server event to the event channel.
            v("pin_message") { onMessageReceived("pin_message", it.c()) }
            v("unpin_message") { onMessageReceived("unpin_message", it.c()) }
            v("message") { onMessageReceived("message", it.c()) }
            v("leave") { onMessageReceived("leave", it.c()) }
            v("highlight_entity") { onMessageReceived("highlight_entity", it.c()) }
            v("unhighlight_entity") { onMessageReceived("unhighlight_entity", it.c()) }
            v("disable_entity") { onMessageReceived("disable_entity", it.c()) }
            v("enable_entity") { onMessageReceived("enable_entity", it.c()) }
            v("start_live_stream") { onMessageReceived("start_live_stream", it.c()) }
            v("pause_live_stream") { onMessageReceived("pause_live_stream", it.c()) }
            v("resume_live_stream") { onMessageReceived("resume_live_stream", it.c()) }
            v("complete_live_stream") { onMessageReceived("complete_live_stream", it.c()) }
            v("join_batch") { onMessageReceived("join_batch", it.c()) }
            v("heart_batch") { onMessageReceived("heart_batch", it.c()) }
            v("update_live_stream") { onMessageReceived("update_live_stream", it.c()) }
        }
    }

    override fun pushMessage(eventType: String, payload: Map<String, Any>) {
        chat?.run {
            A(eventType, payload)
                .h("ok") {
                    // Only update_username replies are forwarded, renamed with an _ok or _error
                    // suffix; replies to other events are dropped.
                    if (eventType == "update_username") {
                        onMessageReceived("update_username_ok", it.c())
                    }
                }
                .h("error") {
                    if (eventType == "update_username") {
                        onMessageReceived("update_username_error", it.c())
                    }
                }
        }

    }

    override fun getEventChannel(): Channel<WebsocketEvent>? {
        return eventChannel
    }

    override fun disconnect() {
        chat?.s()
        // The channel is closed but kept, so getEventChannel returns it until the next connect
        // replaces it.
        eventChannel?.close()
        chat = null
    }

    open fun disconnectChat() {
        chat?.s()
    }

    open fun onMessageReceived(eventType: String, payload: Map<String, Any>) {
        // Send suspends when the 10-slot buffer is full, so it runs in a coroutine instead of
        // holding up the caller.
        GlobalScope.launch {
            eventChannel?.send(WebsocketEvent(eventType, payload))
        }

    }

}
