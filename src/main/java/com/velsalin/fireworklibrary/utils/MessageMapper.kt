/*
 * Turns a loosely typed map, such as a decoded chat payload, into a ChatMessage with an optional
 * reply. Every required key is read with a hard cast, so a missing key or a value of another type
 * throws instead of producing a partial message.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.data.model.Reply

class MessageMapper : Mapper<Map<String, Any>, ChatMessage> {
    override fun map(input: Map<String, Any>): ChatMessage {
        // A missing or null "reply" gives a null reply, but once a reply map is present all three
        // of its fields are required.
        val reply = (input["reply"] as Map<String, Any>?)?.let { reply ->
            val messageId = reply["message_id"] as String
            val text = reply["text"] as String
            val userName = reply["username"] as String

            Reply(messageId, text, userName)
        }

        val id = input["id"] as String
        // Only a Double passes this cast, so a whole-number value stored as another numeric type
        // throws.
        val elapsedTime = input["elapsed_time"] as Double
        val username = input["username"] as String
        val userType = input["user_type"] as String
        val text = input["text"] as String

        return ChatMessage(
            id, elapsedTime, username, userType, text, reply
        )
    }
}
