/*
 * Parcels a nullable ShopMoney and a nullable PresentmentMoney pair. Each field is written as an
 * int flag, 0 for null and 1 for present, with the nested object's own data following only when
 * present. createFromParcel mirrors that sequence, so the two methods must change together.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class TotalDiscountsSet(

        val shop_money: ShopMoney?,
        val presentment_money: PresentmentMoney?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A null field costs just one int in the parcel, and the reader skips creating the nested
        // object.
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

    companion object CREATOR : Parcelable.Creator<TotalDiscountsSet> {
        override fun createFromParcel(parcel: Parcel): TotalDiscountsSet {
            // The read order, shop_money then presentment_money, matches writeToParcel; swapping
            // it would misread the bytes.
            val shop_money = if (parcel.readInt() == 0) null else ShopMoney.CREATOR.createFromParcel(parcel)
            val presentment_money = if (parcel.readInt() == 0) null else PresentmentMoney.CREATOR.createFromParcel(parcel)
            return TotalDiscountsSet(shop_money, presentment_money)
        }

        override fun newArray(size: Int): Array<TotalDiscountsSet?> {
            return arrayOfNulls(size)
        }
    }
}
