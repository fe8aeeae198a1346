/*
 * The cart line sent inside WishListProductWithSwatches: quantity, device id and the product type
 * code. Unlike the kit and gift-card lines, it has no product options field. Every field is
 * nullable with a null default, and the line is parcelled through JsonParcel.
 */
package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The cart line a product with shades moves to the wishlist from.
 */
data class WishListProductWithSwatchesCartParam(
    var quantity: Int? = null,
    var deviceId: String? = null,
    var sugar_product_type: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WishListProductWithSwatchesCartParam> {
        override fun createFromParcel(parcel: Parcel): WishListProductWithSwatchesCartParam = JsonParcel.read(parcel, WishListProductWithSwatchesCartParam::class.java)
        override fun newArray(size: Int): Array<WishListProductWithSwatchesCartParam?> = arrayOfNulls(size)
    }
}
