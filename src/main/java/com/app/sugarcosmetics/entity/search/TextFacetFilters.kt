/*
 * Holds selected text facet values as three nullable string lists and parcels them in a fixed
 * order, product_type, feature, finish, which createFromParcel reads back in the same order, so
 * both methods must change together.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class TextFacetFilters(
        var product_type: ArrayList<String>? = null,
        var feature: ArrayList<String>? = null,
        var finish: ArrayList<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list is written as length -1 and createStringArrayList turns it back into null,
        // while an empty list stays empty.
        parcel.writeStringList(product_type)
        parcel.writeStringList(feature)
        parcel.writeStringList(finish)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextFacetFilters> {
        override fun createFromParcel(parcel: Parcel): TextFacetFilters {
            return TextFacetFilters(
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<TextFacetFilters?> {
            return arrayOfNulls(size)
        }
    }
}
