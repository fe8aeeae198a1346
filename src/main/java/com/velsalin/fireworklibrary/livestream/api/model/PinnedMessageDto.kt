/*
 * Holds a pinned message's text, which is null when the key is absent.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

data class PinnedMessageDto(
    @SerializedName("text") var message: String? = null
)
