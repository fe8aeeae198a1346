/*
 * Describes one cart line for the coupon check by variant id and quantity, both nullable.
 */
package com.app.sugarcosmetics.entity.promotion

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A cart line as the coupon check reads it.
 */
data class ProductData(
    var variant_id: Long? = null,
    var quantity: Int? = null
) : Parcelable {
    /**
     * Writes both fields through JsonParcel; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductData> {
        /**
         * Reads a ProductData back with JsonParcel.read and the class token.
         */
        override fun createFromParcel(parcel: Parcel): ProductData = JsonParcel.read(parcel, ProductData::class.java)
        override fun newArray(size: Int): Array<ProductData?> = arrayOfNulls(size)
    }
}
