/*
 * The \$ escape makes Gson read the literal "$og_title" key into canonical_url.
 */
package com.app.sugarcosmetics.entity.branch_api

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("\$og_title")
    var canonical_url: String? = null,
    val UTMSource: UTMSource? = null
)
