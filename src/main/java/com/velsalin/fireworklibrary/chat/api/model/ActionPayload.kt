/*
 * Gson model for the text and target entity of an action.
 */
package com.velsalin.fireworklibrary.chat.api.model

import com.google.gson.annotations.SerializedName

data class ActionPayload(
        @SerializedName("text")
        val text: String?,
        @SerializedName("entity_id")
        val entityId: String,
        @SerializedName("entity_type")
        val entityType: String
)
