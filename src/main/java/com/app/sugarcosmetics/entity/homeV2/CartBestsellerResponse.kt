/*
 * Wraps an optional list of Section values as a SugarResponse.
 */
package com.app.sugarcosmetics.entity.homeV2

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class CartBestsellerResponse(val resbody: List<Section>? = null) :
    SugarResponse()
