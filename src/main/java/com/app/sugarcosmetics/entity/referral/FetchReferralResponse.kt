/*
 * Response of the referral-history call: a nullable body plus optional error strings.
 */
package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class FetchReferralResponse(
    val resbody: FetchReferralResponseResbody?,
    val error: ArrayList<String>?
) : SugarResponse()
