/*
 * Bridges one Phoenix chat channel to a coroutine channel of WebsocketEvent values. connect gets
 * the Phoenix channel from chatService, opens a buffered event channel, joins, and registers one
 * handler per server event name. Every handler, the join reply and the update_username push
 * replies all go through onMessageReceived, which sends the event from a coroutine. Consumers read
 * via getEventChannel after connect; disconnect leaves, closes the event channel and clears chat
 * so connect can start over.
 */
package com.velsalin.fireworklibrary.chat

import com.velsalin.fireworklibrary.chat.api.model.WebsocketEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.launch
import org.phoenixframework.Channel as PhoenixChannel

open class WebsocketSource(private val chatService: ChatService, private val chatId: String, private val userName: String = "") : WebsocketSourceInterface {

    /**
     * Set by connect and cleared by disconnect or by a failed join; connect returns early while it
     * is set.
     */
    private var chat: PhoenixChannel? = null

    /**
     * Created only when chatService returns a channel. disconnect closes it but does not null it.
     */
    private var eventChannel: Channel<WebsocketEvent>? = null

    override fun connect() {
        // Stops a second connect from joining again or replacing a live event channel.
        if (chat != null) return
        chat = chatService.emitToStream(chatId, userName)
        if (chat != null){
            // Capacity 10: once ten events are unread, further sends suspend inside their own
            // coroutines instead of blocking the socket callback.
            eventChannel = Channel(10)
        }

        chat?.run {
            // On a failed join, tear down the connection and drop the chat.
            join()
                .receive("ok") { onMessageReceived("join_reply", it.payload as Map<String, Any>) }
                .receive("error") { this@WebsocketSource.disconnect(); chat = null; disconnectChat() }

            // Forward each server event to the event channel.
            on("pin_message") { onMessageReceived("pin_message", it.payload as Map<String, Any>) }
            on("unpin_message") { onMessageReceived("unpin_message", it.payload as Map<String, Any>) }
            on("message") { onMessageReceived("message", it.payload as Map<String, Any>) }
            on("leave") { onMessageReceived("leave", it.payload as Map<String, Any>) }
            on("highlight_entity") { onMessageReceived("highlight_entity", it.payload as Map<String, Any>) }
            on("unhighlight_entity") { onMessageReceived("unhighlight_entity", it.payload as Map<String, Any>) }
            on("disable_entity") { onMessageReceived("disable_entity", it.payload as Map<String, Any>) }
            on("enable_entity") { onMessageReceived("enable_entity", it.payload as Map<String, Any>) }
            on("start_live_stream") { onMessageReceived("start_live_stream", it.payload as Map<String, Any>) }
            on("pause_live_stream") { onMessageReceived("pause_live_stream", it.payload as Map<String, Any>) }
            on("resume_live_stream") { onMessageReceived("resume_live_stream", it.payload as Map<String, Any>) }
            on("complete_live_stream") { onMessageReceived("complete_live_stream", it.payload as Map<String, Any>) }
            on("join_batch") { onMessageReceived("join_batch", it.payload as Map<String, Any>) }
            on("heart_batch") { onMessageReceived("heart_batch", it.payload as Map<String, Any>) }
            on("update_live_stream") { onMessageReceived("update_live_stream", it.payload as Map<String, Any>) }
        }
    }

    /**
     * Does nothing while chat is null, i.e. before connect or after disconnect.
     */
    override fun pushMessage(eventType: String, payload: Map<String, Any>) {
        chat?.run {
            push(eventType, payload)
                .receive("ok") {
                    // Only update_username replies are forwarded, renamed with an _ok or _error
                    // suffix; replies to other pushes are ignored.
                    if (eventType == "update_username") {
                        onMessageReceived("update_username_ok", it.payload as Map<String, Any>)
                    }
                }
                .receive("error") {
                    if (eventType == "update_username") {
                        onMessageReceived("update_username_error", it.payload as Map<String, Any>)
                    }
                }
        }

    }

    /**
     * Null before the first successful connect; after disconnect it returns the closed channel.
     */
    override fun getEventChannel(): Channel<WebsocketEvent>? {
        return eventChannel
    }

    override fun disconnect() {
        // Closing the event channel makes sends from handlers that are still pending throw
        // ClosedSendChannelException, which onMessageReceived catches. Clearing chat lets a later
        // connect build a fresh channel.
        chat?.leave()
        eventChannel?.close()
        chat = null
    }

    /**
     * Leaves without closing the event channel or clearing chat, so connect stays a no-op while
     * chat is set.
     */
    open fun disconnectChat() {
        chat?.leave()
    }

    open fun onMessageReceived(eventType: String, payload: Map<String, Any>) {
        // Unconfined starts send on the calling thread, and launch returns once send suspends on a
        // full buffer. A null eventChannel skips the send and the event is lost.
        GlobalScope.launch(Dispatchers.Unconfined) {
            try {
                eventChannel?.send(WebsocketEvent(eventType, payload))
            } catch (e: ClosedSendChannelException) {
                // The channel was closed by disconnect; the event is dropped.
            }
        }

    }

}
