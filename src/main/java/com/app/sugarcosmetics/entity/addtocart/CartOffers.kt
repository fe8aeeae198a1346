/*
 * Carries an offer text and an optional list of UpSell entries. Both are nullable, so an empty
 * answer stays null rather than becoming an empty list.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The cart's offer line and its up-sell products.
 */
data class CartOffers(
    var text: String? = null,
    var upsell: ArrayList<UpSell>? = null
) : Parcelable {
    /**
     * A single JsonParcel.write call covers the nested upsell list, so no per-item parceling is
     * needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartOffers> {
        override fun createFromParcel(parcel: Parcel): CartOffers = JsonParcel.read(parcel, CartOffers::class.java)
        override fun newArray(size: Int): Array<CartOffers?> = arrayOfNulls(size)
    }
}
