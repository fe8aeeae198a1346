/*
 * Response wrapper whose resbody carries a single Address.
 */
package com.app.sugarcosmetics.entity.address

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class CreateAddressReponse(


        var resbody: Address? = null

) : SugarResponse()
