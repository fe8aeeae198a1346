/*
 * The cart line sent inside WishListProductWithKit. Its productOptions is a list of
 * ProductOptionsKit entries that may be null or empty. Quantity, device id and the type code all
 * default to null, and the line is parcelled through JsonParcel.
 */
package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit

/**
 * The cart line a kit moves to the wishlist from.
 */
data class WishListProductWithKitCartParam(
    var quantity: Int? = null,
    var productOptions: ArrayList<ProductOptionsKit>? = null,
    var deviceId: String? = null,
    var sugar_product_type: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WishListProductWithKitCartParam> {
        override fun createFromParcel(parcel: Parcel): WishListProductWithKitCartParam = JsonParcel.read(parcel, WishListProductWithKitCartParam::class.java)
        override fun newArray(size: Int): Array<WishListProductWithKitCartParam?> = arrayOfNulls(size)
    }
}
