/*
 * Pincode lookup result with city, state and country, parcelled as one Gson JSON string through
 * JsonParcel.
 */
package com.app.sugarcosmetics.entity.address

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The city and state of a pincode.
 */
data class PincodeResponseBody(
    var pincode: String? = null,
    var city: String? = null,
    var state: String? = null,
    var country: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PincodeResponseBody> {
        /**
         * A key missing from the string leaves its field null, as Gson keeps the constructor's
         * defaults for fields it does not find.
         */
        override fun createFromParcel(parcel: Parcel): PincodeResponseBody = JsonParcel.read(parcel, PincodeResponseBody::class.java)
        override fun newArray(size: Int): Array<PincodeResponseBody?> = arrayOfNulls(size)
    }
}
