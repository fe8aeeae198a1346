/*
 * Wraps one CustomerReview from the review package as resbody in a Parcelable response. Parceling
 * delegates to JsonParcel with the whole object, so no CustomerReview field is named here.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's own review of a product.
 */
data class CustomerOrderRatingResponse(
    var resbody: CustomerReview? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomerOrderRatingResponse> {
        /**
         * Rebuilds the response with JsonParcel.read and this class token, matching the write
         * above.
         */
        override fun createFromParcel(parcel: Parcel): CustomerOrderRatingResponse = JsonParcel.read(parcel, CustomerOrderRatingResponse::class.java)
        override fun newArray(size: Int): Array<CustomerOrderRatingResponse?> = arrayOfNulls(size)
    }
}
