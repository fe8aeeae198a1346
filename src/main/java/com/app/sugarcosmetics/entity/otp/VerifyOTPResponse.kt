/*
 * Carries the outcome of an OTP verification: a numeric type and an optional body, both of which
 * can be passed between Android components as a Parcel. Each nullable field is written as a 0/1
 * presence flag, then its value, and the Parcel constructor reads them back in the same order.
 */
package com.app.sugarcosmetics.entity.otp

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class VerifyOTPResponse(
    val type: Int? = null,
    val resbody: VerifyOTPResponsebody? = null
) : SugarResponse(), Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the type's flag and value are read before
     * the body's flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else VerifyOTPResponsebody.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        if (resbody == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The body is written inline with no length prefix, so VerifyOTPResponsebody must read
            // back exactly what it writes.
            resbody.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerifyOTPResponse> {
        override fun createFromParcel(parcel: Parcel): VerifyOTPResponse {
            return VerifyOTPResponse(parcel)
        }

        override fun newArray(size: Int): Array<VerifyOTPResponse?> {
            return arrayOfNulls(size)
        }
    }

}
