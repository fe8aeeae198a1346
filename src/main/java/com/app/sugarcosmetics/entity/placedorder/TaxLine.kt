/*
 * Gson fills these nullable fields from the JSON keys price, rate and title; price is kept as a
 * String here, not the Double used by TaxLines.
 */
package com.app.sugarcosmetics.entity.placedorder

import com.google.gson.annotations.SerializedName

data class TaxLine (
        @SerializedName("price")
        val price: String? = null,
        @SerializedName("rate")
        val rate: Double? = null,
        @SerializedName("title")
        val title: String? = null
)
