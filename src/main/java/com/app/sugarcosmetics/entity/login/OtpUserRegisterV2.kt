/*
 * Carries the same six fields as OtpUserRegister plus signature and otp, all nullable. The object
 * is parceled by passing it whole to JsonParcel.
 */
package com.app.sugarcosmetics.entity.login

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Registers a customer and verifies the phone OTP in one call.
 */
data class OtpUserRegisterV2(
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    var transactionId: String? = null,
    var guid: String? = null,
    var signature: String? = null,
    var otp: String? = null
) : SugarRequest() {
    /**
     * No field list lives in this method or in createFromParcel, so a new constructor property is
     * not named in either place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OtpUserRegisterV2> {
        override fun createFromParcel(parcel: Parcel): OtpUserRegisterV2 = JsonParcel.read(parcel, OtpUserRegisterV2::class.java)
        override fun newArray(size: Int): Array<OtpUserRegisterV2?> = arrayOfNulls(size)
    }
}
