/*
 * Pairs the shop-currency amount with the customer-currency amount. Either side can be null on its
 * own.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * An amount in the shop's and the customer's currency.
 */
data class PriceSet(
    var shop_money: ShopMoney? = null,
    var presentment_money: PresentmentMoney? = null
) : Parcelable {
    /**
     * Writes both nested money objects through a single JsonParcel.write call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceSet> {
        /**
         * Restores the pair with JsonParcel.read; a side that was null when written is null here
         * too.
         */
        override fun createFromParcel(parcel: Parcel): PriceSet = JsonParcel.read(parcel, PriceSet::class.java)
        override fun newArray(size: Int): Array<PriceSet?> = arrayOfNulls(size)
    }
}
