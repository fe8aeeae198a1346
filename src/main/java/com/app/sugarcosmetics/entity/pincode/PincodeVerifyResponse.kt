/*
 * Wraps a PincodeDetail as resbody in a Parcelable response. Callers reach the cod and prepaid
 * values through resbody, which may itself be null.
 */
package com.app.sugarcosmetics.entity.pincode

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Whether a pincode is served, and by which payment.
 */
data class PincodeVerifyResponse(
    var resbody: PincodeDetail? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PincodeVerifyResponse> {
        /**
         * JsonParcel.read with this class rebuilds the response, mirroring the write above.
         */
        override fun createFromParcel(parcel: Parcel): PincodeVerifyResponse = JsonParcel.read(parcel, PincodeVerifyResponse::class.java)
        override fun newArray(size: Int): Array<PincodeVerifyResponse?> = arrayOfNulls(size)
    }
}
