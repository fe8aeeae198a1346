package com.app.sugarcosmetics.entity.firebase

import com.app.sugarcosmetics.constants.Constants
import app.session2.UserSession

/**
 * os defaults to the Android constant unless a caller passes another value.
 */
data class FirebaseToken(
    var device_id:String?,
    var pn_token:String?,
    var os:Int? = Constants.OS.android,
    var customer_id:String? = null
){
    init {
        // The passed customer_id is always replaced by the current session's value
        customer_id = UserSession.sessionToken
    }
}
