/*
 * Wrapper response whose resbody holds the non-null SendOtpResponse.
 */
package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class SendOtpResponseBody(
        val resbody: SendOtpResponse): SugarResponse()
