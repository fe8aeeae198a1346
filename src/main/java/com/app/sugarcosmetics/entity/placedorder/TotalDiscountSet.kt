/*
 * Wraps a nullable ShopMoney and a nullable PresentmentMoney so they can be passed through an
 * Android Parcel. The writer emits a 0 or 1 presence flag per field, followed by nested data when
 * the flag is 1. The reader consumes flag and data in exactly that order.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class TotalDiscountSet(

        val shop_money: ShopMoney?,
        val presentment_money: PresentmentMoney?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // shop_money must be written before presentment_money, because createFromParcel reads them
        // in that order.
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

    companion object CREATOR : Parcelable.Creator<TotalDiscountSet> {
        override fun createFromParcel(parcel: Parcel): TotalDiscountSet {
            // A 0 flag yields null without reading further; any other value hands the parcel to
            // the nested CREATOR.
            val shop_money = if (parcel.readInt() == 0) null else ShopMoney.CREATOR.createFromParcel(parcel)
            val presentment_money = if (parcel.readInt() == 0) null else PresentmentMoney.CREATOR.createFromParcel(parcel)
            return TotalDiscountSet(
                shop_money,
                presentment_money
            )
        }

        override fun newArray(size: Int): Array<TotalDiscountSet?> {
            return arrayOfNulls(size)
        }
    }
}
