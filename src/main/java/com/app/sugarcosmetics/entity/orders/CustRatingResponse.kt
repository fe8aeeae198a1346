/*
 * Wraps a nullable ArrayList of OrderedProductRating as resbody. A null list and an empty list are
 * distinct values, and the response parcels by passing itself to JsonParcel.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's ratings.
 */
data class CustRatingResponse(
    var resbody: ArrayList<OrderedProductRating>? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustRatingResponse> {
        override fun createFromParcel(parcel: Parcel): CustRatingResponse = JsonParcel.read(parcel, CustRatingResponse::class.java)
        /**
         * newArray(2) yields two null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<CustRatingResponse?> = arrayOfNulls(size)
    }
}
