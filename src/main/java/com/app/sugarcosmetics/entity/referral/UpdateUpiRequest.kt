package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class UpdateUpiRequest(
    var upi: String?,
    var firstName: String?,
    var lastName: String?,
    var email: String?,
    var phone: String?,
    var customerId: Long? = null
): SugarRequest() {
    init {
        // Move the customer id from the base request into this body and clear the base fields
        customerId = customer_id
        device_id = null
        customer_id = null
    }
}
