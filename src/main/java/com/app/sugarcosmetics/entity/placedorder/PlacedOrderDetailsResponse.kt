/*
 * Wraps one CustomerOrderDetail as the SugarResponse body for a placed order. It is also
 * Parcelable through JsonParcel, so the result can be handed to another screen.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The order placed from the cart.
 */
data class PlacedOrderDetailsResponse(
    var resbody: CustomerOrderDetail? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the whole response, including the nested order detail, with JsonParcel; flags play no
     * part.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlacedOrderDetailsResponse> {
        /**
         * Rebuilds the response from the Parcel with JsonParcel.read and the class token; it must
         * match writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PlacedOrderDetailsResponse = JsonParcel.read(parcel, PlacedOrderDetailsResponse::class.java)
        override fun newArray(size: Int): Array<PlacedOrderDetailsResponse?> = arrayOfNulls(size)
    }
}
