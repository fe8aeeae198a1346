/*
 * Wraps the list of coupons that apply as a SugarResponse body and parcels it through JsonParcel.
 */
package com.app.sugarcosmetics.entity.promotion

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The coupons that apply to a cart.
 */
data class PromotionResponse(
    var resbody: ArrayList<Resbody>? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the response and every coupon in one JsonParcel.write call; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PromotionResponse> {
        /**
         * Rebuilds the response from the Parcel using JsonParcel.read and the class token.
         */
        override fun createFromParcel(parcel: Parcel): PromotionResponse = JsonParcel.read(parcel, PromotionResponse::class.java)
        override fun newArray(size: Int): Array<PromotionResponse?> = arrayOfNulls(size)
    }
}
