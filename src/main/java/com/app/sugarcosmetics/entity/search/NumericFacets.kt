/*
 * Holds the price ranges of a search's results as a list of Feature under discounted_price.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The price ranges of a search's results.
 */
data class NumericFacets(
    var discounted_price: ArrayList<Feature>? = null
) : Parcelable {
    /**
     * Writes the list through JsonParcel in one call; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NumericFacets> {
        /**
         * Rebuilds the facets with JsonParcel.read; a null list stays null.
         */
        override fun createFromParcel(parcel: Parcel): NumericFacets = JsonParcel.read(parcel, NumericFacets::class.java)
        override fun newArray(size: Int): Array<NumericFacets?> = arrayOfNulls(size)
    }
}
