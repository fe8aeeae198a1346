package com.app.sugarcosmetics.entity.product

import androidx.annotation.Keep
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Parcelize requires SugarRequest to be Parcelable. product_id may be null.
 */
@Parcelize
@Keep
data class DeliveryCheckRequest(
        var product_id: Long?

) : SugarRequest()
