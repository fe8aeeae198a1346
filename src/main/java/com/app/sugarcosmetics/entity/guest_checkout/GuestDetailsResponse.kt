/*
 * Wraps a GuestUserDetails in resbody on top of SugarResponse. The response and the nested guest
 * both parcel through JsonParcel, so the guest's token travels along whenever the response is
 * passed in a Bundle.
 */
package com.app.sugarcosmetics.entity.guest_checkout

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The guest created (or found) for a guest checkout.
 */
data class GuestDetailsResponse(
    var resbody: GuestUserDetails? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the response, with its nested guest, through one JsonParcel.write call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GuestDetailsResponse> {
        /**
         * Reads back with JsonParcel.read for GuestDetailsResponse::class.java.
         */
        override fun createFromParcel(parcel: Parcel): GuestDetailsResponse = JsonParcel.read(parcel, GuestDetailsResponse::class.java)
        override fun newArray(size: Int): Array<GuestDetailsResponse?> = arrayOfNulls(size)
    }
}
