/*
 * A wishlist request that names one product and one variant by id. Both ids default to null, so
 * the caller must set them before sending.
 */
package com.app.sugarcosmetics.entity.wishlist

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Adds (or removes) a product and variant to the wishlist.
 */
data class WishList(
    var product_id: Long? = null,
    var variant_id: Long? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    /**
     * Returns 0 because the object carries no file descriptors or other special contents in its
     * Parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WishList> {
        override fun createFromParcel(parcel: Parcel): WishList = JsonParcel.read(parcel, WishList::class.java)
        override fun newArray(size: Int): Array<WishList?> = arrayOfNulls(size)
    }
}
