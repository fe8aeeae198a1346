/*
 * Gson model for one page of actions, read from the entries and next_page keys.
 */
package com.velsalin.fireworklibrary.chat.api.model

import com.google.gson.annotations.SerializedName
import com.velsalin.fireworklibrary.data.model.NextPage

data class Actions(
    @SerializedName("entries")
    val actions: List<Action>,
    @SerializedName("next_page")
    val nextPage: NextPage?
)
