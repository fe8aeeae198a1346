/*
 * The reply to a wishlist add, as a SugarResponse. Its resbody is typed Any, so readers must check
 * its runtime type before using it. The whole reply is parcelled in one piece through JsonParcel.
 */
package com.app.sugarcosmetics.entity.wishlist

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer to adding to the wishlist.
 */
data class WishListResponse(
    var resbody: Any? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WishListResponse> {
        override fun createFromParcel(parcel: Parcel): WishListResponse = JsonParcel.read(parcel, WishListResponse::class.java)
        override fun newArray(size: Int): Array<WishListResponse?> = arrayOfNulls(size)
    }
}
