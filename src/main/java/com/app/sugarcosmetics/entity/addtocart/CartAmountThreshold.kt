/*
 * Holds the two cart totals, cod and free_shipping, as nullable Doubles, and makes the object
 * Parcelable by routing both directions through JsonParcel, so it can ride in an Intent or Bundle.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * Cart totals that unlock cash on delivery and free shipping.
 */
data class CartAmountThreshold(
    var cod: Double? = null,
    var free_shipping: Double? = null
) : Parcelable {
    /**
     * The flags argument is ignored, and the whole object goes to JsonParcel.write.
     * createFromParcel reads it back with the same helper.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartAmountThreshold> {
        override fun createFromParcel(parcel: Parcel): CartAmountThreshold = JsonParcel.read(parcel, CartAmountThreshold::class.java)
        override fun newArray(size: Int): Array<CartAmountThreshold?> = arrayOfNulls(size)
    }
}
