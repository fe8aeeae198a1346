/*
 * Carries an optional FetchCardResponseBody as a SugarResponse, the same shape as
 * DefaultPaymentTokenResponse.
 */
package com.app.sugarcosmetics.entity.razorpay

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class DeleteCardResponse(
    val resbody: FetchCardResponseBody?
) : SugarResponse()
