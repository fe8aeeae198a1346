/*
 * Holds a request whose single nullable field is email. It extends SugarRequest and parcels itself
 * through JsonParcel like the other request bodies.
 */
package com.app.sugarcosmetics.entity.forgetpassword

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Asks the backend to mail a password reset.
 */
data class ForgetPasswordInput(
    var email: String? = null
) : SugarRequest() {
    /**
     * Writes the request through JsonParcel.write; the flags argument is unused.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ForgetPasswordInput> {
        /**
         * Rebuilds a ForgetPasswordInput with JsonParcel.read for this class.
         */
        override fun createFromParcel(parcel: Parcel): ForgetPasswordInput = JsonParcel.read(parcel, ForgetPasswordInput::class.java)
        override fun newArray(size: Int): Array<ForgetPasswordInput?> = arrayOfNulls(size)
    }
}
