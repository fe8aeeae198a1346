/*
 * Pairs an Int reason_id with the cancellationReason text, both nullable, and parcels through
 * JsonParcel.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * An order cancellation reason.
 */
data class Reason(
    var reason_id: Int? = null,
    var cancellationReason: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Reason> {
        /**
         * Rebuilds a Reason with JsonParcel.read and this class token, the counterpart of
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Reason = JsonParcel.read(parcel, Reason::class.java)
        override fun newArray(size: Int): Array<Reason?> = arrayOfNulls(size)
    }
}
