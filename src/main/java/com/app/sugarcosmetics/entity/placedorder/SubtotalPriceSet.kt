/*
 * Carries a ShopMoney and a PresentmentMoney value, either of which may be null, across an Android
 * Parcel. Each field goes out as an int presence flag followed, when present, by that object's own
 * parcel data, and createFromParcel reads them back in the same order.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class SubtotalPriceSet(

        val shop_money: ShopMoney?,
        val presentment_money: PresentmentMoney?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag means null and nothing else is written for the field; 1 means the nested
        // object's bytes follow.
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

    companion object CREATOR : Parcelable.Creator<SubtotalPriceSet> {
        override fun createFromParcel(parcel: Parcel): SubtotalPriceSet {
            // The flag must be read before the nested data, so for a null shop_money the next
            // readInt is already presentment_money's flag.
            val shop_money = if (parcel.readInt() == 0) null else ShopMoney.CREATOR.createFromParcel(parcel)
            val presentment_money = if (parcel.readInt() == 0) null else PresentmentMoney.CREATOR.createFromParcel(parcel)
            return SubtotalPriceSet(shop_money, presentment_money)
        }

        override fun newArray(size: Int): Array<SubtotalPriceSet?> {
            return arrayOfNulls(size)
        }
    }
}
