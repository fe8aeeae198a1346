/*
 * Holds a checkout guest: a Long id, token and refresh_token, contact fields and an address. Email
 * appears twice, as emailId and email, and the two are kept as separate fields with nothing here
 * linking them. Every field is nullable and the whole object parcels through JsonParcel.
 */
package com.app.sugarcosmetics.entity.guest_checkout

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A checkout guest and the token that identifies it.
 */
data class GuestUserDetails(
    var id: Long? = null,
    var token: String? = null,
    var refresh_token: String? = null,
    var emailId: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var fullName: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var province: String? = null,
    var country: String? = null,
    var zip: String? = null
) : Parcelable {
    /**
     * Writes all fields through JsonParcel.write. Adding a field needs no change here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GuestUserDetails> {
        /**
         * Rebuilds the guest with JsonParcel.read. This must read the same class that
         * writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): GuestUserDetails = JsonParcel.read(parcel, GuestUserDetails::class.java)
        override fun newArray(size: Int): Array<GuestUserDetails?> = arrayOfNulls(size)
    }
}
