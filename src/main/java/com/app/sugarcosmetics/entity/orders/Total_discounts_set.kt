package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds discount totals as two read-only optional money values and writes them to a Parcel in a
 * fixed order: the shop value, then the presentment value, each behind a flag. The Creator
 * rebuilds the object by reading that same order back.
 */
data class Total_discounts_set(val shop_money: Shop_money?,
                               val presentment_money: Presentment_money?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nested value is preceded by a 0/1 presence flag
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Because both properties are val, they smart-cast here with no local copy.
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

    class Creator : Parcelable.Creator<Total_discounts_set> {
        override fun createFromParcel(parcel: Parcel): Total_discounts_set {
            // Any flag other than 0 means present; with both values absent, the reader takes two 0
            // ints and nothing else.
            return Total_discounts_set(
                    if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Presentment_money.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Total_discounts_set?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Total_discounts_set> = Creator()
    }
}
