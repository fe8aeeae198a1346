/*
 * Response model holding an optional draft-order body, extending SugarResponse.
 */
package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class JustpayDraftOrderResponse(val resbody: JustpayDraftOrderResbody?) : SugarResponse()
