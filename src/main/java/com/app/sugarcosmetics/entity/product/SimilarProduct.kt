/*
 * Describes a product shown in the similar-products strip. Unlike Product, it holds images and
 * image as plain strings instead of Image objects, and its rating uses the Ratingss type. Code
 * that converts between the two classes has to map these fields by hand.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.home.Variants

/**
 * A product in the similar-products strip.
 */
data class SimilarProduct(
    var id: Long? = null,
    var product_id: Long? = null,
    var title: String? = null,
    var handle: String? = null,
    var product_type: String? = null,
    var tags: String? = null,
    var sugar_type: Int? = null,
    var variant_id: Long? = null,
    var variant_title: String? = null,
    var product_price: String? = null,
    var compare_at_price: String? = null,
    var variants: ArrayList<Variants>? = null,
    var images: ArrayList<String>? = null,
    var image: String? = null,
    var rating: Ratingss? = null,
    var sugar_options: ArrayList<SugarOptions>? = null
) : Parcelable {
    /**
     * Writes every field, including the variants and sugar_options lists, through JsonParcel;
     * flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    /**
     * Returns 0 because the contents carry no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion's name makes it the static CREATOR field Parcelable looks up.
     */
    companion object CREATOR : Parcelable.Creator<SimilarProduct> {
        /**
         * Reads with the matching JsonParcel.read; fields absent when written come back null.
         */
        override fun createFromParcel(parcel: Parcel): SimilarProduct = JsonParcel.read(parcel, SimilarProduct::class.java)
        override fun newArray(size: Int): Array<SimilarProduct?> = arrayOfNulls(size)
    }
}
