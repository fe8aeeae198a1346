/*
 * Keeps a label and an optional integer value and makes them Parcelable. The label is written
 * first, then the value behind a 0/1 presence flag that the Parcel constructor checks before it
 * reads.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable

data class Feature(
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
        // A null value writes only the flag 0. Writing a placeholder number as well would leave an
        // extra int that the reader never consumes.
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

    /**
     * createFromParcel hands off to the Parcel constructor, and newArray returns an all-null array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(parcel)
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }
}
