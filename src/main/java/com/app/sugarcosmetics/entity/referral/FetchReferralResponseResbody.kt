/*
 * Referral-history body: the total amount as text and the referred customers.
 */
package com.app.sugarcosmetics.entity.referral

data class FetchReferralResponseResbody(
    val totalAmount: String?,
    val referredCustomers: ArrayList<ReferredTo>?
)
