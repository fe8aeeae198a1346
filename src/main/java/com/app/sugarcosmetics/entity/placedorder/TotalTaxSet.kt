package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Both money fields must be passed to the constructor, though either may be null.
 */
@Parcelize
@Keep
data class TotalTaxSet(
    val shop_money: ShopMoney?,
    val presentment_money: PresentmentMoney?
) : Parcelable
