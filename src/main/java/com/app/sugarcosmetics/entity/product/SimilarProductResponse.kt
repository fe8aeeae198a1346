/*
 * Wraps the list of similar products as a SugarResponse body and parcels it through JsonParcel.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Similar products of a product.
 */
data class SimilarProductResponse(
    var resbody: ArrayList<SimilarProduct>? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the response and its whole list in one JsonParcel.write call; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SimilarProductResponse> {
        /**
         * Rebuilds the response from the Parcel with JsonParcel.read and the class token.
         */
        override fun createFromParcel(parcel: Parcel): SimilarProductResponse = JsonParcel.read(parcel, SimilarProductResponse::class.java)
        override fun newArray(size: Int): Array<SimilarProductResponse?> = arrayOfNulls(size)
    }
}
