/*
 * Asks which coupons apply to a cart. It sends the cart total as a String, the lines as
 * ProductData, and giftCardPrice as a nullable Int.
 */
package com.app.sugarcosmetics.entity.promotion

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Asks which coupons apply to a cart.
 */
data class PromotionRequestBody(
    var total: String? = null,
    var products: ArrayList<ProductData>? = null,
    var giftCardPrice: Int? = null
) : SugarRequest() {
    /**
     * Writes the request, including the products list, through JsonParcel; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Parcelable can find it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<PromotionRequestBody> {
        /**
         * Reads with the matching JsonParcel.read; a null products list stays null.
         */
        override fun createFromParcel(parcel: Parcel): PromotionRequestBody = JsonParcel.read(parcel, PromotionRequestBody::class.java)
        override fun newArray(size: Int): Array<PromotionRequestBody?> = arrayOfNulls(size)
    }
}
