/*
 * Carries the since value of a next_page object as a Double, so fractional values are kept.
 */
package com.velsalin.fireworklibrary.data.model

import com.google.gson.annotations.SerializedName

data class NextPage(
    @SerializedName("since") var since: Double
)
