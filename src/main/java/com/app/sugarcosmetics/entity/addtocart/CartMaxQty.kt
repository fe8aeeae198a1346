/*
 * Holds three nullable quantity caps: per_item, overall and total. Each is left null when absent.
 * The type is Parcelable through JsonParcel alone.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The most a cart may hold of one item and overall.
 */
data class CartMaxQty(
    var per_item: Int? = null,
    var overall: Int? = null,
    var total: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartMaxQty> {
        /**
         * Reads with JsonParcel.read for CartMaxQty::class.java. This must mirror writeToParcel,
         * or the fields come back misaligned.
         */
        override fun createFromParcel(parcel: Parcel): CartMaxQty = JsonParcel.read(parcel, CartMaxQty::class.java)
        override fun newArray(size: Int): Array<CartMaxQty?> = arrayOfNulls(size)
    }
}
