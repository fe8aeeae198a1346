/*
 * Holds a message, target and total amounts as nullable Doubles, and a list of Level_dates. The
 * amounts are boxed and may be null, so arithmetic on them needs a null check first.
 */
package com.app.sugarcosmetics.entity.loyality

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * How far the customer is from the next level.
 */
data class Status(
    var message: String? = null,
    var target_amt: Double? = null,
    var total_shopping: Double? = null,
    var level_dates: ArrayList<Level_dates>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Status> {
        /**
         * Rebuilds a Status from the parcel via JsonParcel.read with this class token.
         */
        override fun createFromParcel(parcel: Parcel): Status = JsonParcel.read(parcel, Status::class.java)
        override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
    }
}
