/*
 * Holds optional ShopMoney and PresentmentMoney values and serialises them into an Android Parcel.
 * Each value is preceded by an int flag, 0 for absent and 1 for present, and its nested data is
 * written only when present. The CREATOR reads flags and data back in the same order.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class TotalPriceSet(

        val shop_money: ShopMoney?,
        val presentment_money: PresentmentMoney?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // For example, with shop_money null and presentment_money set, the parcel holds 0, then 1,
        // then presentment_money's data.
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shop_money.writeToParcel(parcel, flags)
        }
        if (presentment_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            presentment_money.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TotalPriceSet> {
        override fun createFromParcel(parcel: Parcel): TotalPriceSet {
            // This reads the flag first: 0 gives null with nothing more consumed, while 1
            // delegates to the nested CREATOR.
            val shop_money = if (parcel.readInt() == 0) null else ShopMoney.CREATOR.createFromParcel(parcel)
            val presentment_money = if (parcel.readInt() == 0) null else PresentmentMoney.CREATOR.createFromParcel(parcel)
            return TotalPriceSet(
                shop_money,
                presentment_money
            )
        }

        override fun newArray(size: Int): Array<TotalPriceSet?> {
            return arrayOfNulls(size)
        }
    }
}
