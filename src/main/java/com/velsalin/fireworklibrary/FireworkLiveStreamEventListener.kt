/*
 * Callbacks that FireworkLiveStream calls. The three stream events receive shared event details,
 * and chat messages receive chat details.
 */
package com.velsalin.fireworklibrary

interface FireworkLiveStreamEventListener {
    fun onStreamStart(liveStreamDetails: FireworkLiveStreamEventDetails)
    fun onStreamEnd(liveStreamDetails: FireworkLiveStreamEventDetails)
    fun onStreamUpdate(liveStreamDetails: FireworkLiveStreamEventDetails)
    fun onChatMessage(chatDetails: FireworkLiveStreamChatDetails)
}
