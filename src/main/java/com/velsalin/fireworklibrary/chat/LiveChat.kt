/*
 * Turns one chat's Phoenix channel into LiveData of WebsocketEvent values. When the LiveData gets
 * its first active observer, onActive asks chatService for a channel, joins it and registers one
 * handler per server event name. Each handler wraps the payload in a WebsocketEvent and posts it.
 * When the last observer goes away, onInactive leaves the channel, and disconnect also leaves it
 * when the join replies with an error.
 */
package com.velsalin.fireworklibrary.chat

import android.util.Log
import androidx.lifecycle.LiveData
import com.velsalin.fireworklibrary.chat.api.model.WebsocketEvent
import org.phoenixframework.Channel

internal class LiveChat(
    private val chatService: ChatService,
    private val chatId: String,
    private val userName: String
) : LiveData<WebsocketEvent>() {
    /**
     * Null until the first onActive, so disconnect and onInactive do nothing before that; each
     * activation overwrites it, and it is not cleared after leaving.
     */
    private var chat: Channel? = null

    /**
     * Leaves whichever channel the latest activation obtained; the join error handler calls this.
     */
    fun disconnect() {
        chat?.let {
            it.leave()
        }
    }

    private fun postEvent(eventType: String, map: Map<String, Any>?) {
        // postValue can be called from any thread; if several events arrive before the main thread
        // runs, LiveData delivers only the latest one, so quick bursts can be merged.
        postValue(WebsocketEvent(eventType, map))
    }

    override fun onActive() {
        super.onActive()
        // A new channel is requested and joined on every activation rather than reusing the
        // earlier one.
        chat = chatService.emitToStream(chatId, userName)
        chat?.let { chat ->
            chat
                .join()
                .receive("ok") {
                    Log.v("SocketLog", "joined : ${it.payload} ")
                }
                .receive("error") {
                    Log.v("SocketLog", "Error : $it ")
                    disconnect()
                }
            // Every handler passes the server event name through unchanged as eventType, so
            // observers must match on these same strings.
            chat.on("pin_message") {
                postEvent("pin_message", it.payload as Map<String, Any>)
            }
            chat.on("unpin_message") {
                postEvent("unpin_message", it.payload as Map<String, Any>)
            }
            chat.on("message") {
                postEvent("message", it.payload as Map<String, Any>)
            }
            chat.on("leave") {
                postEvent("leave", it.payload as Map<String, Any>)
            }
            chat.on("highlight_entity") {
                postEvent("highlight_entity", it.payload as Map<String, Any>)
            }
            chat.on("unhighlight_entity") {
                postEvent("unhighlight_entity", it.payload as Map<String, Any>)
            }
            chat.on("disable_entity") {
                postEvent("disable_entity", it.payload as Map<String, Any>)
            }
            chat.on("enable_entity") {
                postEvent("enable_entity", it.payload as Map<String, Any>)
            }
            // The four stream lifecycle events are also logged before being posted.
            chat.on("start_live_stream") {
                Log.v("SocketLog", "start live stream : ${it.payload} ")
                postEvent("start_live_stream", it.payload as Map<String, Any>)
            }
            chat.on("pause_live_stream") {
                Log.v("SocketLog", "pause live stream : $it ")
                postEvent("pause_live_stream", it.payload as Map<String, Any>)
            }
            chat.on("resume_live_stream") {
                Log.v("SocketLog", "resume live stream : $it ")
                postEvent("resume_live_stream", it.payload as Map<String, Any>)
            }
            chat.on("complete_live_stream") {
                Log.v("SocketLog", "complete live stream : $it ")
                postEvent("complete_live_stream", it.payload as Map<String, Any>)
            }
            chat.on("join_batch") {
                postEvent("join_batch", it.payload as Map<String, Any>)
            }
            chat.on("heart_batch") {
                postEvent("heart_batch", it.payload as Map<String, Any>)
            }
            chat.on("update_live_stream") {
                postEvent("update_live_stream", it.payload as Map<String, Any>)
            }
        }
    }

    override fun onInactive() {
        super.onInactive()
        // Events sent while nothing is observing are not delivered, and the next onActive joins
        // again.
        chat?.leave()
    }
}
