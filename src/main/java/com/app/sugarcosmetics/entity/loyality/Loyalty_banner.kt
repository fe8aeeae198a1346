/*
 * Wraps one nullable banner string and passes it through a Parcel as a single string slot.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcel
import android.os.Parcelable

data class Loyalty_banner(
val banner: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(banner)
    }

    /**
     * Returns 0 because the only content is a string, with no file descriptors to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Loyalty_banner> {
        override fun createFromParcel(parcel: Parcel): Loyalty_banner {
            return Loyalty_banner(parcel)
        }

        override fun newArray(size: Int): Array<Loyalty_banner?> {
            return arrayOfNulls(size)
        }
    }
}
