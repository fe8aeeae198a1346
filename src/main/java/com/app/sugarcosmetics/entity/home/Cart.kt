/*
 * Holds two nullable counts, cartCount and bag_quantity, with nothing here keeping them in step.
 * The object is parceled through JsonParcel.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The cart summary the old home response carries.
 */
data class Cart(
    var cartCount: Int? = null,
    var bag_quantity: Int? = null
) : Parcelable {
    /**
     * Writes both counts through JsonParcel.write; the flags argument is unused.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart = JsonParcel.read(parcel, Cart::class.java)
        override fun newArray(size: Int): Array<Cart?> = arrayOfNulls(size)
    }
}
