/*
 * A product returned by a search, as a Parcelable. Every field is nullable with a null default, so
 * a partial record still builds. The whole object goes through a Parcel by way of the JsonParcel
 * helper in both directions.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.product.Ratingss

/**
 * A product found by a search.
 */
data class Results(
    var id: Long? = null,
    var title: String? = null,
    var handle: String? = null,
    var product_type: String? = null,
    var tags: String? = null,
    var sugar_type: Int? = null,
    var variants: ArrayList<Variants>? = null,
    var images: ArrayList<Image>? = null,
    var image: Image? = null,
    var rating: Ratingss? = null,
    var isWishlisted: Boolean? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * looks up. createFromParcel must keep reading with the same helper that writeToParcel writes
     * with.
     */
    companion object CREATOR : Parcelable.Creator<Results> {
        override fun createFromParcel(parcel: Parcel): Results = JsonParcel.read(parcel, Results::class.java)
        override fun newArray(size: Int): Array<Results?> = arrayOfNulls(size)
    }
}
