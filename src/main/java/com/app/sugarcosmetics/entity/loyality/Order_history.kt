/*
 * Summarises order history as a days string plus nullable amount shopped and total discount
 * earned, parcelled with a presence flag before each double.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcel
import android.os.Parcelable

data class Order_history(
val days: String?,
val amount_shopped: Double?,
val total_discount_earned: Double?
): Parcelable {
    // Nullable doubles are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    /**
     * Each double gets an int marker first: amount_shopped = 250.5 writes 1 then 250.5, while a
     * null total_discount_earned writes only 0. The constructor tests the two markers with
     * opposite comparisons, both mapping 0 to null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(days)
        if (amount_shopped == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount_shopped)
        }
        if (total_discount_earned == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(total_discount_earned)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Order_history> {
        override fun createFromParcel(parcel: Parcel): Order_history {
            return Order_history(parcel)
        }

        override fun newArray(size: Int): Array<Order_history?> {
            return arrayOfNulls(size)
        }
    }
}
