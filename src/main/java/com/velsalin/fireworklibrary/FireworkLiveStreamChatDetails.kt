/*
 * Mutable holder for one chat message, with its id, username and text, tied to live stream event
 * details. It has field-by-field equality.
 */
package com.velsalin.fireworklibrary

class FireworkLiveStreamChatDetails(var liveStreamDetails: FireworkLiveStreamEventDetails,
                                    var chatId:String,
                                    var username: String,
                                    var text: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // this class.
        if (javaClass != other?.javaClass) return false

        other as FireworkLiveStreamChatDetails

        if (liveStreamDetails != other.liveStreamDetails) return false
        if (chatId != other.chatId) return false
        if (username != other.username) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines all four fields with multiplier 31, the same fields equals compares. Because
        // the fields are var, changing one changes the hash.
        var result = liveStreamDetails.hashCode()
        result = 31 * result + chatId.hashCode()
        result = 31 * result + username.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "FireworkLiveStreamChatDetails(liveStreamDetails=$liveStreamDetails, chatId=$chatId, username=$username, text=$text)"
    }

}
