/*
 * Pairs a Shop_money with a Presentment_money, either of which may be null on its own. Parceling
 * hands the pair, with both values as its properties, to JsonParcel.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * An amount in the shop's and the customer's currency.
 */
data class Price_set(
    var shop_money: Shop_money? = null,
    var presentment_money: Presentment_money? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Price_set> {
        override fun createFromParcel(parcel: Parcel): Price_set = JsonParcel.read(parcel, Price_set::class.java)
        /**
         * newArray(4) returns four null slots.
         */
        override fun newArray(size: Int): Array<Price_set?> = arrayOfNulls(size)
    }
}
