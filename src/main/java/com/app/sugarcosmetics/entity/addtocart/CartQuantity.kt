/*
 * Holds a request body with one nullable Int, proceed. It extends SugarRequest and parcels itself
 * through JsonParcel.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * The request that asks for the cart's item count.
 */
data class CartQuantity(
    var proceed: Int? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels a CartQuantity.
     */
    companion object CREATOR : Parcelable.Creator<CartQuantity> {
        override fun createFromParcel(parcel: Parcel): CartQuantity = JsonParcel.read(parcel, CartQuantity::class.java)
        override fun newArray(size: Int): Array<CartQuantity?> = arrayOfNulls(size)
    }
}
