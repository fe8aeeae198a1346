package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds a discount total as an optional shop money value and an optional presentment money value,
 * and writes both into a Parcel. Each value is written after its flag, with the shop value first.
 * The Creator reads them back in that order and hands the nested reads to each type's CREATOR.
 */
data class Total_discount_set(var shop_money: Shop_money?,
                              var presentment_money: Presentment_money?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested value is preceded by a 0/1 presence flag
        val shop_money = this.shop_money
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shop_money.writeToParcel(parcel, flags)
        }
        val presentment_money = this.presentment_money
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

    class Creator : Parcelable.Creator<Total_discount_set> {
        override fun createFromParcel(parcel: Parcel): Total_discount_set {
            // Arguments are evaluated left to right, so the shop flag and fields are read before
            // the presentment flag, as they were written.
            return Total_discount_set(
                    if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Total_discount_set?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Total_discount_set> = Creator()
    }
}
