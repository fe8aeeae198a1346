/*
 * Wraps a single nullable count as a Parcelable, written as a presence flag and then the value
 * only when it is present.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

data class Review(
    val count: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // A null count writes just 0, while count = 3 writes 1 and then 3.
        count.also {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Review> {
            override fun createFromParcel(parcel: Parcel): Review {
                // Reads the flag first, and a 0 flag means no value follows it.
                return Review(
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Review?> {
                return arrayOfNulls(size)
            }
        }
    }
}
