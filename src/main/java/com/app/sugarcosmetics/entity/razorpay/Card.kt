/*
 * Keeps a saved card's network, last four digits, name and issuer, all as nullable strings.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A saved card's network and last digits.
 */
data class Card(
    var network: String? = null,
    var last4: String? = null,
    var name: String? = null,
    var issuer: String? = null
) : Parcelable {
    /**
     * Writes the four fields through JsonParcel; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Card> {
        /**
         * Rebuilds a Card with JsonParcel.read, paired with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Card = JsonParcel.read(parcel, Card::class.java)
        override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
    }
}
