/*
 * Request body that links a phone number and OTP transaction id to a customer.
 */
package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class MapUserWithPhoneNo(
        val phone_no: String?,
        val transactionId: String?,
        var customerId: String?,
        val whatsappOpt: Int? = Constants.whatsappUpdateEnabled
                             ): SugarRequest() {
    init {
        // Moves the id into the inherited Long customer_id and clears customerId; a non-numeric id
        // throws NumberFormatException here.
        customer_id = customerId?.toLong()
        customerId = null
    }
}
