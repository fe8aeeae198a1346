/*
 * Holds two optional Boolean flags, otp and recurring. Each is parcelled as a presence Int
 * followed by a 1/0 value, and the constructor reads them back in the same order.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable

data class Flows(
    var otp: Boolean?,
    val recurring: Boolean?
    ) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag has three states: null writes 0, false writes 1 then 0, and true writes 1 then
        // 1.
        if (otp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (otp == true) 1 else 0)
        }
        if (recurring == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (recurring == true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Flows> {
        override fun createFromParcel(parcel: Parcel): Flows {
            return Flows(parcel)
        }

        override fun newArray(size: Int): Array<Flows?> {
            return arrayOfNulls(size)
        }
    }

}
