/*
 * Holds the available text facets as three nullable lists of facet objects plus an availability
 * list, and parcels the three lists by hand. writeToParcel and createFromParcel walk them in the
 * same fixed order, product_type, feature, finish, handing each item to its own type's parcel
 * code, so each item type must read back exactly what it writes.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class TextFacets(
        val product_type: ArrayList<Product_type>? = null,
        val feature: ArrayList<Feature>? = null,
        val finish: ArrayList<Finish>? = null
) : Parcelable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString; it is also
     * not parceled, so it is null after a round trip.
     */
    var availability: ArrayList<Availability>? = null

    // Each list is written as a presence flag, then its size and its items
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // The !! throws if dest is null; later calls use dest without it because this check
        // smart-casts the parameter to non-null.
        if (product_type == null) {
            dest!!.writeInt(0)
        } else {
            dest!!.writeInt(1)
            dest.writeInt(product_type.size)
            product_type.forEach { it.writeToParcel(dest, flags) }
        }

        if (feature == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(feature.size)
            feature.forEach { it.writeToParcel(dest, flags) }
        }

        if (finish == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(finish.size)
            finish.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextFacets> {
        override fun createFromParcel(parcel: Parcel): TextFacets {
            // A 0 flag means null; otherwise the size comes next, so a two-item list reads as 1,
            // 2, item, item, and flag 1 with size 0 gives an empty list rather than null.
            val productTypes = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Product_type>(size)
                for (index in 0 until size) {
                    list.add(Product_type.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val features = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Feature>(size)
                for (index in 0 until size) {
                    list.add(Feature.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val finishes = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Finish>(size)
                for (index in 0 until size) {
                    list.add(Finish.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return TextFacets(productTypes, features, finishes)
        }

        override fun newArray(size: Int): Array<TextFacets?> {
            return arrayOfNulls(size)
        }
    }
}
