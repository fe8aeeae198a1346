/*
 * Holds the customer's id, names, contact and token strings. It is Parcelable on its own, so it
 * can travel alone or as the resbody of RegistrationResponse.
 */
package com.app.sugarcosmetics.entity.login

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The signed-in customer and the tokens the backend issued.
 */
data class UserData(
    var id: Long? = null,
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    var token: String? = null,
    var refresh_token: String? = null,
    var transactionId: String? = null,
    var login_type: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    /**
     * Returns 0 under the Parcelable contract, meaning the parcel holds no file descriptors or
     * other special objects.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData = JsonParcel.read(parcel, UserData::class.java)
        override fun newArray(size: Int): Array<UserData?> = arrayOfNulls(size)
    }
}
