/*
 * Holds a product-type facet value as a label and a count.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A product-type facet value and how many results have it.
 */
data class Product_type(
    var label: String? = null,
    var value: Int? = null
) : Parcelable {
    /**
     * Writes both fields through JsonParcel; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Product_type> {
        /**
         * Reads the facet value back with the matching JsonParcel.read.
         */
        override fun createFromParcel(parcel: Parcel): Product_type = JsonParcel.read(parcel, Product_type::class.java)
        override fun newArray(size: Int): Array<Product_type?> = arrayOfNulls(size)
    }
}
