/*
 * Holds the reply to a reset request, with resbody as a plain nullable String on top of
 * SugarResponse. It is Parcelable through JsonParcel.
 */
package com.app.sugarcosmetics.entity.forgetpassword

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer to a password reset request.
 */
data class ForgetPasswordResponse(
    var resbody: String? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the response, base fields and resbody alike, through one JsonParcel.write call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ForgetPasswordResponse> {
        /**
         * Reads the response back with JsonParcel.read, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ForgetPasswordResponse = JsonParcel.read(parcel, ForgetPasswordResponse::class.java)
        override fun newArray(size: Int): Array<ForgetPasswordResponse?> = arrayOfNulls(size)
    }
}
