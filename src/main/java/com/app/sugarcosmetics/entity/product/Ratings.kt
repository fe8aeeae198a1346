/*
 * Holds a non-null average and count, written to a Parcel as a double then an int.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable

data class Ratings(val average: Double, val count: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(average)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ratings> {
        override fun createFromParcel(parcel: Parcel): Ratings {
            // Arguments are evaluated left to right, so the double is read before the int, as
            // writeToParcel wrote them.
            return Ratings(parcel.readDouble(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Ratings?> {
            return arrayOfNulls(size)
        }
    }
}
