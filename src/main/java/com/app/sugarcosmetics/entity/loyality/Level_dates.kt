/*
 * Pairs a level name with its date string and parcels both as nullable strings.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcel
import android.os.Parcelable

data class Level_dates(
    val level: String?,
    val level_date: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes level before level_date; the Parcel constructor reads them back in that order, so
     * swapping either side would exchange the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(level)
        parcel.writeString(level_date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Level_dates> {
        override fun createFromParcel(parcel: Parcel): Level_dates {
            return Level_dates(parcel)
        }

        override fun newArray(size: Int): Array<Level_dates?> {
            return arrayOfNulls(size)
        }
    }
}
