/*
 * Holds the payment session token and its expiry for a draft order, both nullable with null
 * defaults, and sends itself across a Parcel through JsonParcel in both directions.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The payment session the gateway opens for a draft order.
 */
data class Juspay(
    var client_auth_token: String? = null,
    var client_auth_token_expiry: String? = null
) : Parcelable {
    /**
     * Passes the whole object to JsonParcel.write and ignores flags, so createFromParcel must read
     * it back with the matching JsonParcel.read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR puts the static CREATOR field that Android's Parcelable lookup
     * needs on Juspay.
     */
    companion object CREATOR : Parcelable.Creator<Juspay> {
        override fun createFromParcel(parcel: Parcel): Juspay = JsonParcel.read(parcel, Juspay::class.java)
        override fun newArray(size: Int): Array<Juspay?> = arrayOfNulls(size)
    }
}
