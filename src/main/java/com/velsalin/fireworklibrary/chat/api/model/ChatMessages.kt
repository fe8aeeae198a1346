/*
 * Gson model for one page of chat messages, shaped like Actions: the entries list plus an optional
 * next_page cursor.
 */
package com.velsalin.fireworklibrary.chat.api.model

import com.google.gson.annotations.SerializedName
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.data.model.NextPage

data class ChatMessages(
        @SerializedName("entries")
        val ChatMessages: List<ChatMessage>,
        @SerializedName("next_page")
        val nextPage: NextPage?
)
