/*
 * Wraps an optional ShopMoney shipping amount and makes it Parcelable by delegating both writing
 * and reading to JsonParcel.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcelable
import androidx.annotation.Keep
import android.os.Parcel

@Keep
data class TotalShippingPriceSet(
    val shop_money: ShopMoney? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = com.app.sugarcosmetics.entity.JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TotalShippingPriceSet> {
        /**
         * Must stay paired with writeToParcel: the class passed here tells JsonParcel.read which
         * type to rebuild.
         */
        override fun createFromParcel(parcel: Parcel): TotalShippingPriceSet = com.app.sugarcosmetics.entity.JsonParcel.read(parcel, TotalShippingPriceSet::class.java)
        override fun newArray(size: Int): Array<TotalShippingPriceSet?> = arrayOfNulls(size)
    }
}
