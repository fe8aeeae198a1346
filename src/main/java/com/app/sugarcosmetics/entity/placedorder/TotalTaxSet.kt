/*
 * Pairs shop and presentment tax amounts, both nullable, and parcels them through JsonParcel like
 * the other placedorder types.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import androidx.annotation.Keep
import android.os.Parcel

/**
 * Neither field has a default value, unlike TotalShippingPriceSet, so callers must pass both
 * amounts, even when they are null.
 */
@Keep
data class TotalTaxSet(
    val shop_money: ShopMoney?,
    val presentment_money: PresentmentMoney?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = com.app.sugarcosmetics.entity.JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TotalTaxSet> {
        override fun createFromParcel(parcel: Parcel): TotalTaxSet = com.app.sugarcosmetics.entity.JsonParcel.read(parcel, TotalTaxSet::class.java)
        override fun newArray(size: Int): Array<TotalTaxSet?> = arrayOfNulls(size)
    }
}
