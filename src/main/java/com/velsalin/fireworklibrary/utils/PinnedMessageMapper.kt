/*
 * Builds a PinnedMessage from the required "text" entry, which throws if it is absent or not a
 * string.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.model.PinnedMessage

class PinnedMessageMapper : Mapper<Map<String, Any>, PinnedMessage> {

    override fun map(input: Map<String, Any>): PinnedMessage {
        val text = input["text"] as String
        return PinnedMessage(text)
    }
}
