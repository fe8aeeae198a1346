/*
 * Holds email, password and login_type as nullable Strings. It extends SugarRequest, and parceling
 * goes through JsonParcel, so the password travels with the object wherever it is parceled.
 */
package com.app.sugarcosmetics.entity.login

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Email and password sign-in.
 */
data class LoginRequest(
    var email: String? = null,
    var password: String? = null,
    var login_type: String? = null
) : SugarRequest() {
    /**
     * Writes all three fields through JsonParcel.write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LoginRequest> {
        /**
         * Reads back with JsonParcel.read for LoginRequest::class.java.
         */
        override fun createFromParcel(parcel: Parcel): LoginRequest = JsonParcel.read(parcel, LoginRequest::class.java)
        override fun newArray(size: Int): Array<LoginRequest?> = arrayOfNulls(size)
    }
}
