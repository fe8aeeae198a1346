/*
 * Wraps an optional FetchCardResponseBody in a SugarResponse subclass.
 */
package com.app.sugarcosmetics.entity.razorpay

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class DefaultPaymentTokenResponse(
    val resbody: FetchCardResponseBody?
) : SugarResponse()
