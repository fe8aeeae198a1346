/*
 * A request that moves a gift card from the cart to the wishlist. It carries the product and
 * variant ids, plus the cart line as a WishListProductWithGiftCardCartParam. The nested line is
 * itself a Parcelable, and the whole request is parcelled through JsonParcel.
 */
package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Moves a gift card from the cart to the wishlist.
 */
data class WishListGiftCard(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var cart: WishListProductWithGiftCardCartParam? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WishListGiftCard> {
        override fun createFromParcel(parcel: Parcel): WishListGiftCard = JsonParcel.read(parcel, WishListGiftCard::class.java)
        override fun newArray(size: Int): Array<WishListGiftCard?> = arrayOfNulls(size)
    }
}
