/*
 * Request for the referral history, whose customerId defaults to the session token parsed as a
 * Long. The init block clears the inherited customer_id and device_id.
 */
package com.app.sugarcosmetics.entity.referral

import app.session2.UserSession
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class FetchReferralRequest(
    val customerId: Long? = UserSession.getSessionToken()?.toLong(),
) : SugarRequest(){
    init {
        customer_id = null
        device_id = null
    }
}
