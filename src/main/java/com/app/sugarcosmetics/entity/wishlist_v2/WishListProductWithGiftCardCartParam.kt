/*
 * The cart-line details sent inside WishListGiftCard: quantity, device id, the product type code
 * and the gift card's chosen options. Unlike the kit line, productOptions here is a single
 * ProductOptionsGiftCard rather than a list. Every field defaults to null, and the object is
 * parcelled through JsonParcel.
 */
package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard

/**
 * The cart line a gift card moves to the wishlist from.
 */
data class WishListProductWithGiftCardCartParam(
    var quantity: Int? = null,
    var productOptions: ProductOptionsGiftCard? = null,
    var deviceId: String? = null,
    var sugar_product_type: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WishListProductWithGiftCardCartParam> {
        override fun createFromParcel(parcel: Parcel): WishListProductWithGiftCardCartParam = JsonParcel.read(parcel, WishListProductWithGiftCardCartParam::class.java)
        override fun newArray(size: Int): Array<WishListProductWithGiftCardCartParam?> = arrayOfNulls(size)
    }
}
