/*
 * The server's reply to a wishlist removal, as a SugarResponse. Its resbody holds a list of
 * products that may be null or empty. The reply can be passed between components through a Parcel,
 * where JsonParcel writes it whole and reads it back whole.
 */
package com.app.sugarcosmetics.entity.wishlist

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer to removing from the wishlist: the product taken out.
 */
data class RemoveWishListResponse(
    var resbody: ArrayList<Product>? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RemoveWishListResponse> {
        override fun createFromParcel(parcel: Parcel): RemoveWishListResponse = JsonParcel.read(parcel, RemoveWishListResponse::class.java)
        override fun newArray(size: Int): Array<RemoveWishListResponse?> = arrayOfNulls(size)
    }
}
