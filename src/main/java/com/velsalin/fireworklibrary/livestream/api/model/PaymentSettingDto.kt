/*
 * Holds payment flags with defaults, so a missing key leaves fastAppId null and fastEnabled false.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson uses, which
 * keeps those defaults.
 */
data class PaymentSettingDto(
    @SerializedName("fast_app_id") val fastAppId: String? = null,
    @SerializedName("fast_enabled") val fastEnabled : Boolean = false
)
