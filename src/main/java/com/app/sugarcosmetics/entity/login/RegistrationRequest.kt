/*
 * Seven nullable string fields, from email to referral_code, make up this request. A parcel round
 * trip goes out through JsonParcel.write and back through JsonParcel.read with this class.
 */
package com.app.sugarcosmetics.entity.login

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Registers (or signs in) a customer, from a form or a social account.
 */
data class RegistrationRequest(
    var email: String? = null,
    var password: String? = null,
    var first_name: String? = null,
    var id: String? = null,
    var last_name: String? = null,
    var login_type: String? = null,
    var referral_code: String? = null
) : SugarRequest() {
    /**
     * The override shows that SugarRequest already declares writeToParcel. This body swaps in a
     * JsonParcel write of the whole object.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegistrationRequest> {
        override fun createFromParcel(parcel: Parcel): RegistrationRequest = JsonParcel.read(parcel, RegistrationRequest::class.java)
        override fun newArray(size: Int): Array<RegistrationRequest?> = arrayOfNulls(size)
    }
}
