package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code; shop_money defaults to null, so callers may omit it.
 */
@Parcelize
@Keep
data class TotalShippingPriceSet(
    val shop_money: ShopMoney? = null
) : Parcelable
