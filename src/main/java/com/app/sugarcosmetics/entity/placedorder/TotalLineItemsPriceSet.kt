/*
 * Sends a ShopMoney and a PresentmentMoney, both optional, through an Android Parcel. Every field
 * is written as a presence flag, then the nested payload if the flag is 1. createFromParcel relies
 * on the identical order to rebuild the object.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class TotalLineItemsPriceSet(

        val shop_money: ShopMoney?,
        val presentment_money: PresentmentMoney?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Parcel cannot mark null for a nested Parcelable written this way, so the int flag tells
        // the reader whether data follows.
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

    companion object CREATOR : Parcelable.Creator<TotalLineItemsPriceSet> {
        override fun createFromParcel(parcel: Parcel): TotalLineItemsPriceSet {
            // The first readInt is shop_money's flag. When it is 1, ShopMoney's CREATOR consumes
            // its fields before presentment_money's flag is read.
            var shop_money = if (parcel.readInt() == 0) null else ShopMoney.CREATOR.createFromParcel(parcel)
            var presentment_money = if (parcel.readInt() == 0) null else PresentmentMoney.CREATOR.createFromParcel(parcel)
            return TotalLineItemsPriceSet(
                shop_money,
                presentment_money
            )
        }

        override fun newArray(size: Int): Array<TotalLineItemsPriceSet?> {
            return arrayOfNulls(size)
        }
    }
}
