/*
 * Stores a label and an optional integer value and writes them to an Android Parcel in a fixed
 * order, which the Parcel constructor reads back the same way.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable

data class Finish(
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
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Finish> {
        override fun createFromParcel(parcel: Parcel): Finish {
            return Finish(parcel)
        }

        override fun newArray(size: Int): Array<Finish?> {
            return arrayOfNulls(size)
        }
    }
}
