/*
 * Gson model for one timed action read from JSON.
 */
package com.velsalin.fireworklibrary.chat.api.model

import com.google.gson.annotations.SerializedName

data class Action(
        @SerializedName("action_type")
        val actionType: String,
        @SerializedName("elapsed_time")
        val atTime: Double,
        @SerializedName("payload")
        val payload: ActionPayload
)
