/*
 * Response carrying the user data sent back for the phone-number mapping request.
 */
package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.entity.login.UserData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class MapUserWithPhoneNoResponseBody(
    var resbody: UserData?
): SugarResponse()
