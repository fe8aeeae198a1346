/*
 * Extends SugarResponse with an optional refresh-token body that stays null unless set.
 */
package com.app.sugarcosmetics.entity.refreshtoken

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class RefreshTokenMainRespone(
   var resbody: RefreshTokenResponseBody?=null
):SugarResponse()
