/*
 * Holds one chat entry that Gson parses from JSON, mapping its keys onto differently named Kotlin
 * properties; a quoted message nests as a Reply.
 */
package com.velsalin.fireworklibrary.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatMessage(
    val id: String,
    @SerializedName("elapsed_time") val atTime: Double,
    @SerializedName("username") val from: String,
    @SerializedName("user_type")
    val senderType: String,
    @SerializedName("text") val message: String,
    @SerializedName("reply") val reply: Reply?
)
