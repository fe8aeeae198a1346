/*
 * Response type carrying a single nullable resbody string, extending SugarResponse.
 */
package com.app.sugarcosmetics.entity.firebase

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class FirebaseTokenResponse(var resbody:String?) : SugarResponse()
