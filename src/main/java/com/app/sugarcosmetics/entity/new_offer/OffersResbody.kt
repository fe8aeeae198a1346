/*
 * Holds two nullable offer lists and a nullable Int cartCount. Either list may be null
 * independently of the other, and the whole body parcels through JsonParcel.
 */
package com.app.sugarcosmetics.entity.new_offer

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * Offers for this customer and general offers, with the cart count.
 */
data class OffersResbody(
    var for_you: ArrayList<ForYouDTO>? = null,
    var general_offers: ArrayList<GeneralOffersDTO>? = null,
    var cartCount: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OffersResbody> {
        override fun createFromParcel(parcel: Parcel): OffersResbody = JsonParcel.read(parcel, OffersResbody::class.java)
        /**
         * Returns an array of size slots, each null, as the Parcelable.Creator contract expects.
         */
        override fun newArray(size: Int): Array<OffersResbody?> = arrayOfNulls(size)
    }
}
