/*
 * Wraps the list of saved UPI ids as a SugarResponse body, and also parcels through JsonParcel so
 * the list can travel between screens.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The saved UPI ids of a customer.
 */
data class JustPayResponse(
    var resbody: ArrayList<JustPayVpa>? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the response, including its resbody list, in one JsonParcel.write call; flags are not
     * used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JustPayResponse> {
        /**
         * Reads the same layout JsonParcel.write produced, using the class token to rebuild a
         * JustPayResponse.
         */
        override fun createFromParcel(parcel: Parcel): JustPayResponse = JsonParcel.read(parcel, JustPayResponse::class.java)
        override fun newArray(size: Int): Array<JustPayResponse?> = arrayOfNulls(size)
    }
}
