/*
 * Wraps a page of chat entries together with an optional next_page object, which is null when the
 * JSON omits it.
 */
package com.velsalin.fireworklibrary.data.model

import com.google.gson.annotations.SerializedName

data class ChatMessages(
    @SerializedName("entries") var ChatMessages: List<ChatMessage>,
    @SerializedName("next_page") var nextPage: NextPage?
)
