/*
 * One variant of a wishlisted product. Prices and dispatch details are held as strings and the
 * stock count as a nullable Int. The record travels through a Parcel by way of JsonParcel.
 */
package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A variant of a wishlisted product.
 */
data class Variants(
    var id: Long? = null,
    var product_id: Long? = null,
    var title: String? = null,
    var price: String? = null,
    var compare_at_price: String? = null,
    var inventory_quantity: Int? = null,
    var dispatch_date: String? = null,
    var dispatch_label: String? = null,
    var images: ArrayList<String>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * sku is declared in the class body rather than the constructor. Because of that, the
     * data-class equals, hashCode, toString, copy and component functions all leave it out.
     */
    var sku: String? = null

    companion object CREATOR : Parcelable.Creator<Variants> {
        override fun createFromParcel(parcel: Parcel): Variants = JsonParcel.read(parcel, Variants::class.java)
        override fun newArray(size: Int): Array<Variants?> = arrayOfNulls(size)
    }
}
