/*
 * Process-wide singleton that forwards live stream events and chat messages to at most one
 * listener. Setting a listener replaces the previous one, and null turns all notifications into
 * no-ops.
 */
package com.velsalin.fireworklibrary

object FireworkLiveStream {
    private var liveStreamEventListener: FireworkLiveStreamEventListener? = null

    fun setEventListener(listener: FireworkLiveStreamEventListener?) {
        liveStreamEventListener = listener
    }
    /**
     * Every stream callback receives this one shared details object.
     */
    val liveStreamEventDetails = FireworkLiveStreamEventDetails("")
    private val chatDetails = FireworkLiveStreamChatDetails(liveStreamEventDetails,"","","")

    fun notifyStreamStart(){
        liveStreamEventListener?.onStreamStart(liveStreamEventDetails)
    }

    fun notifyStreamEnd(){
        liveStreamEventListener?.onStreamEnd(liveStreamEventDetails)
    }

    /**
     * One chatDetails instance is reused and mutated for each message, so a listener that keeps a
     * reference will see it change.
     */
    fun sendChatMessage(id:String, username: String, text: String){
        chatDetails.chatId = id
        chatDetails.username = username
        chatDetails.text = text
        chatDetails.liveStreamDetails = liveStreamEventDetails
        liveStreamEventListener?.onChatMessage(chatDetails)
    }

    fun notifyStreamUpdate(){
        liveStreamEventListener?.onStreamUpdate(liveStreamEventDetails)
    }
}
