/*
 * Holds the seven facet lists a filter screen chooses or a collection offers. Each list is a
 * nullable ArrayList of strings, and the object is parceled whole through JsonParcel.
 */
package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The filter values chosen on the filter screen (and the facets a collection offers).
 */
data class TextFacets(
    var product_type: ArrayList<String>? = null,
    var feature: ArrayList<String>? = null,
    var finish: ArrayList<String>? = null,
    var availability: ArrayList<String>? = null,
    var product_formulation: ArrayList<String>? = null,
    var product_shade: ArrayList<String>? = null,
    var product_concern: ArrayList<String>? = null
) : Parcelable {
    /**
     * Hands the whole facet set to JsonParcel.write, so adding a facet field needs no parceling
     * changes here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TextFacets> {
        /**
         * Reads back with JsonParcel.read using TextFacets::class.java, the same class that
         * writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): TextFacets = JsonParcel.read(parcel, TextFacets::class.java)
        override fun newArray(size: Int): Array<TextFacets?> = arrayOfNulls(size)
    }
}
