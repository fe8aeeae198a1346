/*
 * Pairs a filter value string with a nullable selection flag and makes the pair Parcelable, so
 * null, true and false all survive a round trip.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable

data class FilterConvertedObject(var value: String?, var isValueSelected: Boolean?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        // Nullable boolean: presence flag followed by the value
        val selected = isValueSelected
        if (selected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true is written as 1,1, false as 1,0 and null as a single 0, so the entry takes two
            // ints when a value is present and one when it is null.
            parcel.writeInt(if (selected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterConvertedObject> =
            object : Parcelable.Creator<FilterConvertedObject> {
                override fun createFromParcel(parcel: Parcel): FilterConvertedObject {
                    // The presence int is read first, and the second int is read only when that
                    // flag is nonzero; any nonzero second int becomes true.
                    return FilterConvertedObject(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<FilterConvertedObject?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
