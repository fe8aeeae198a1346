/*
 * Holds one row of the rating breakdown: a star value and how many reviews gave it.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * How many reviews gave one star rating.
 */
data class ReviewStat(
    var rating: Int? = null,
    var count: Int? = null
) : Parcelable {
    /**
     * Writes both counts through JsonParcel; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReviewStat> {
        /**
         * Reads the stat back with JsonParcel.read, paired with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ReviewStat = JsonParcel.read(parcel, ReviewStat::class.java)
        override fun newArray(size: Int): Array<ReviewStat?> = arrayOfNulls(size)
    }
}
