/*
 * Holds one saved card entry: an id, a token, the method and its nested Card.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A saved card.
 */
data class Items(
    var id: String? = null,
    var token: String? = null,
    var card: Card? = null,
    var method: String? = null
) : Parcelable {
    /**
     * Writes the entry and its nested Card through JsonParcel; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Items> {
        /**
         * Reads the entry back with JsonParcel.read and this package's Items class.
         */
        override fun createFromParcel(parcel: Parcel): Items = JsonParcel.read(parcel, Items::class.java)
        override fun newArray(size: Int): Array<Items?> = arrayOfNulls(size)
    }
}
