/*
 * Response type extending SugarResponse whose only payload is a nullable DeliveryCheckResbody.
 */
package com.app.sugarcosmetics.entity.product

import androidx.annotation.Keep
import com.app.sugarcosmetics.sugar_customs.SugarResponse

@Keep
data class DeliveryCheckResponse(
        val resbody: DeliveryCheckResbody?

) : SugarResponse()
