/*
 * Holds a Long id and customer_id and vpa_id as nullable strings. It implements Parcelable
 * directly rather than through SugarRequest, and parcels via JsonParcel.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * Removes a saved UPI id.
 */
data class DeleteVpa(
    var id: Long? = null,
    var customer_id: String? = null,
    var vpa_id: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeleteVpa> {
        override fun createFromParcel(parcel: Parcel): DeleteVpa = JsonParcel.read(parcel, DeleteVpa::class.java)
        /**
         * newArray(1) yields a single null slot.
         */
        override fun newArray(size: Int): Array<DeleteVpa?> = arrayOfNulls(size)
    }
}
