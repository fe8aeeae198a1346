/*
 * Holds the name, contact and transaction strings for a registration request, all nullable and
 * null by default. Parceling goes through JsonParcel rather than field-by-field code here.
 */
package com.app.sugarcosmetics.entity.login

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Registers a customer whose phone number was verified by OTP.
 */
data class OtpUserRegister(
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    var transactionId: String? = null,
    var guid: String? = null
) : SugarRequest() {
    /**
     * Hands the whole object to JsonParcel. createFromParcel below must read with the same helper,
     * or a parcel written here cannot be rebuilt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OtpUserRegister> {
        override fun createFromParcel(parcel: Parcel): OtpUserRegister = JsonParcel.read(parcel, OtpUserRegister::class.java)
        override fun newArray(size: Int): Array<OtpUserRegister?> = arrayOfNulls(size)
    }
}
