/*
 * Holds a product image with its ids, position, alt text, size and src. variant_ids lists the Long
 * ids of the variants that use it. The image is Parcelable through JsonParcel.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A product image.
 */
data class Image(
    var id: Long? = null,
    var product_id: Long? = null,
    var position: Int? = null,
    var alt: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var src: String? = null,
    var variant_ids: ArrayList<Long>? = null
) : Parcelable {
    /**
     * Writes the image, including the variant_ids list, through one JsonParcel.write call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Image> {
        /**
         * Reads back with JsonParcel.read using Image::class.java, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Image = JsonParcel.read(parcel, Image::class.java)
        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
