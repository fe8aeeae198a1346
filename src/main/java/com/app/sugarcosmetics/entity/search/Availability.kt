/*
 * Pairs an optional label with an optional integer value and packs them into an Android Parcel.
 * writeToParcel and the Parcel constructor must both take the label first, then the value's flag
 * and number.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable

data class Availability(
    val label: String? = null,
    val value: Int? = null
) : Parcelable {
    // A nullable value is stored as a presence flag followed by the value.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        val value = this.value
        if (value == null) {
            parcel.writeInt(0)
        } else {
            // A value of 5 is written as 1 then 5, while null is written as a lone 0, so the
            // reader skips the second int.
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Availability> {
        override fun createFromParcel(parcel: Parcel): Availability {
            return Availability(parcel)
        }

        override fun newArray(size: Int): Array<Availability?> {
            return arrayOfNulls(size)
        }
    }
}
