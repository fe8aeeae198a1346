/*
 * Response of the referral-code call: a nullable body plus optional error strings.
 */
package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class ReferralCodeResponse(
    val resbody: ReferralCodeResponseBody?,
    val error: ArrayList<String>?
) : SugarResponse()
