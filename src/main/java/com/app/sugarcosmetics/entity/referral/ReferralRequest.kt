/*
 * Referral request with a customerId defaulting to 0L, whose init runs after the superclass init
 * and nulls the session-derived customer_id.
 */
package com.app.sugarcosmetics.entity.referral

data class ReferralRequest( var customerId : Long? = 0L):
    ReferralSugarRequest()
{
    init { customer_id = null
    }
}
