/*
 * Login mapping request whose init replaces deviceId and customerId with UserSession values, so
 * only gUID keeps its constructor argument.
 */
package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarRequest

import app.session2.UserSession

data class ReferrralMappingRequestUserLogin(var deviceId:String?, val gUID:String, var customerId:String?): SugarRequest(){
    init {
        customerId = UserSession.getSessionToken()
        deviceId = UserSession.getAndroidId()
    }
}
