package com.app.sugarcosmetics.entity.branch_api

import ml.c_2

/**
 * The backslash keeps "$og_title" literal rather than a Kotlin string template.
 */
data class Data(
    @c_2("\$og_title")
    var canonical_url: String? = null,
    val UTMSource: UTMSource? = null
)
