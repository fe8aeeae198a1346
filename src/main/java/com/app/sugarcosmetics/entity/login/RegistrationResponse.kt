/*
 * Wraps a single nullable UserData in resbody. The response, with the user as one of its
 * properties, is parceled by handing it whole to JsonParcel.
 */
package com.app.sugarcosmetics.entity.login

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer to a registration: the customer and tokens.
 */
data class RegistrationResponse(
    var resbody: UserData? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegistrationResponse> {
        /**
         * Rebuilds through JsonParcel.read with this class, mirroring writeToParcel above.
         */
        override fun createFromParcel(parcel: Parcel): RegistrationResponse = JsonParcel.read(parcel, RegistrationResponse::class.java)
        override fun newArray(size: Int): Array<RegistrationResponse?> = arrayOfNulls(size)
    }
}
