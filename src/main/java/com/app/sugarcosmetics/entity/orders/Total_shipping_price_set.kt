/*
 * Pairs two optional money values and moves them through an Android Parcel. Each field is written
 * as a flag followed by its nested data, and Creator rebuilds the object by reading those entries
 * back in write order.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_shipping_price_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is preceded by a presence flag (0 = null, 1 = present)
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

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Total_shipping_price_set> {
        override fun createFromParcel(parcel: Parcel): Total_shipping_price_set {
            // Kotlin evaluates these arguments left to right, matching the write order; swapping
            // them would read presentment data as shop data.
            return Total_shipping_price_set(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Total_shipping_price_set?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Total_shipping_price_set> = Creator()
    }
}
