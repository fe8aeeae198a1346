/*
 * Names the variant a review or an ordered line refers to, with its sku, image URL and a price
 * kept as a String.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The variant a review or an ordered line names.
 */
data class Variant(
    var variant_id: Long? = null,
    var variant_title: String? = null,
    var sku: String? = null,
    var image_url: String? = null,
    var price: String? = null
) : Parcelable {
    /**
     * Passes all five fields to JsonParcel.write; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Variant> {
        /**
         * Rebuilds a Variant with JsonParcel.read; it must stay paired with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Variant = JsonParcel.read(parcel, Variant::class.java)
        override fun newArray(size: Int): Array<Variant?> = arrayOfNulls(size)
    }
}
