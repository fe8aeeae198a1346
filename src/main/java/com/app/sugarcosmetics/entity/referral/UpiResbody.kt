/*
 * Carries a single UPI string across Android Parcels by writing and reading that one field in the
 * same order.
 */
package com.app.sugarcosmetics.entity.referral

import android.os.Parcel
import android.os.Parcelable

data class UpiResbody(
    var upi: String
) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(upi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpiResbody> {
        override fun createFromParcel(parcel: Parcel): UpiResbody {
            // A null string read here throws, because upi is non-null.
            return UpiResbody(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UpiResbody?> {
            return arrayOfNulls(size)
        }
    }
}
