/*
 * A sign-in request, sent as a SugarRequest, built from a caller-ID profile. Every field defaults
 * to null, so callers fill in only what the profile provides. It is parcelled as one object
 * through JsonParcel and read back into this same class.
 */
package com.app.sugarcosmetics.entity.truecaller

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * A Truecaller profile to sign in with.
 */
data class VerifyTruecallerUserRequest(
    var avatarUrl: String? = null,
    var countryCode: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var gender: String? = null,
    var isAmbassador: Boolean? = null,
    var isSimChanged: Boolean? = null,
    var isTrueName: Boolean? = null,
    var lastName: String? = null,
    var payload: String? = null,
    var phoneNumber: String? = null,
    var requestNonce: String? = null,
    var signature: String? = null,
    var signatureAlgorithm: String? = null,
    var userLocale: String? = null,
    var verificationTimestamp: Long? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so that it becomes the static CREATOR field Android needs.
     * newArray only sizes the array and leaves every slot null for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<VerifyTruecallerUserRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyTruecallerUserRequest = JsonParcel.read(parcel, VerifyTruecallerUserRequest::class.java)
        override fun newArray(size: Int): Array<VerifyTruecallerUserRequest?> = arrayOfNulls(size)
    }
}
