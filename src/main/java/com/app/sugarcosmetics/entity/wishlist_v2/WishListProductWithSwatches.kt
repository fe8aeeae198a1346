/*
 * A SugarRequest holding a product id, a variant id and a WishListProductWithSwatchesCartParam for
 * the cart line. All three fields default to null. The request and its nested line are both
 * parcelled through JsonParcel and rebuilt by their CREATOR companions.
 */
package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Moves a product with shades from the cart to the wishlist.
 */
data class WishListProductWithSwatches(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var cart: WishListProductWithSwatchesCartParam? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WishListProductWithSwatches> {
        override fun createFromParcel(parcel: Parcel): WishListProductWithSwatches = JsonParcel.read(parcel, WishListProductWithSwatches::class.java)
        override fun newArray(size: Int): Array<WishListProductWithSwatches?> = arrayOfNulls(size)
    }
}
