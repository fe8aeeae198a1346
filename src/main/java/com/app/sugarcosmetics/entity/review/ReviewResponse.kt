/*
 * Wraps the saved CustomerReview as a SugarResponse body, so the posted review can be shown
 * without fetching it again.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The review just posted (postRating answers with the saved review).
 */
data class ReviewResponse(
    var resbody: CustomerReview? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the response and the nested review through JsonParcel; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReviewResponse> {
        /**
         * Rebuilds the response from the Parcel with JsonParcel.read and the class token.
         */
        override fun createFromParcel(parcel: Parcel): ReviewResponse = JsonParcel.read(parcel, ReviewResponse::class.java)
        override fun newArray(size: Int): Array<ReviewResponse?> = arrayOfNulls(size)
    }
}
