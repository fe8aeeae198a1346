package com.app.sugarcosmetics.entity.placedorder

import ml.c_2

/**
 * Every field defaults to null, so a no-argument instance works.
 */
data class TaxLine (
        @c_2("price")
        val price: String? = null,
        @c_2("rate")
        val rate: Double? = null,
        @c_2("title")
        val title: String? = null
)
