/*
 * Ratingss holds an optional average rating and count and flattens them into an Android Parcel, so
 * it can travel inside other parcelable objects such as RecentlyViewedProduct. writeToParcel and
 * CREATOR.createFromParcel must agree exactly on field order and markers.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Ratingss(
        val average: Double? = null,
        val count: Int? = null
) : Parcelable {

    // Each nullable value is preceded by a 0 (null) or 1 (present) marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Average goes first, so the reader takes the first marker for it. For example, average
        // 4.5 with a null count writes 1, 4.5, 0.
        if (average == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(average)
        }
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ratingss> {
        override fun createFromParcel(parcel: Parcel): Ratingss {
            // Kotlin evaluates arguments left to right, so the marker reads happen in the order
            // they were written. Any marker other than 0 counts as present.
            return Ratingss(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(size: Int): Array<Ratingss?> {
            return arrayOfNulls(size)
        }
    }

}
