/*
 * Describes the message that an entry replies to, by its id, text and author.
 */
package com.velsalin.fireworklibrary.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Reply(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("text") val text: String,
    @SerializedName("username") val username: String
)
