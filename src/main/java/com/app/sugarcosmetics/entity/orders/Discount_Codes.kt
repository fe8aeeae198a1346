/*
 * Parcelable holder for a discount code with its amount and type, all required strings, written
 * and read back in the same order.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Discount_Codes(
    var amount: String,
    var code: String,
    var type: String
): Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(code)
        out.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<Discount_Codes> {
        override fun createFromParcel(parcel: Parcel): Discount_Codes {
            // The !! assertions throw if a null string was parcelled, but the non-null properties
            // keep writeToParcel from writing one.
            return Discount_Codes(parcel.readString()!!,parcel.readString()!!,parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Discount_Codes?> {
            return arrayOfNulls(size)
        }
    }
}
