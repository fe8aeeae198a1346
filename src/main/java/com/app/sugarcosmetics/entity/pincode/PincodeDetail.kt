/*
 * Holds a pincode with its city and state, two Int fields pincode_cod and pincode_prepaid, and
 * delivery_days as a String. Each field is nullable, so a missing value is null rather than 0.
 */
package com.app.sugarcosmetics.entity.pincode

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * Delivery to a pincode: prepaid and cash on delivery.
 */
data class PincodeDetail(
    var pincode: String? = null,
    var city: String? = null,
    var state: String? = null,
    var pincode_cod: Int? = null,
    var pincode_prepaid: Int? = null,
    var delivery_days: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PincodeDetail> {
        override fun createFromParcel(parcel: Parcel): PincodeDetail = JsonParcel.read(parcel, PincodeDetail::class.java)
        /**
         * Returns empty slots of the requested size, all null.
         */
        override fun newArray(size: Int): Array<PincodeDetail?> = arrayOfNulls(size)
    }
}
