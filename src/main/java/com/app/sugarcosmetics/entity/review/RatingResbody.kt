/*
 * Holds a nullable rating count and average rating as a Parcelable; writeToParcel and CREATOR
 * share one layout, with a presence flag per field followed by the value only when it is present.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

data class RatingResbody(
    val count: Int?,
    var avgRating: Double?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // For count = 5 and avgRating = null, the parcel holds the ints 1, 5, 0.
        count.also {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        avgRating.also {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeDouble(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingResbody> {
            override fun createFromParcel(parcel: Parcel): RatingResbody {
                // Named arguments are evaluated in the order written, so count is read before
                // avgRating, which matches the write order.
                return RatingResbody(
                    count = if (parcel.readInt() == 0) null else parcel.readInt(),
                    avgRating = if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<RatingResbody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
