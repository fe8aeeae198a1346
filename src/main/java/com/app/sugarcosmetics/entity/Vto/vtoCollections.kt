/*
 * A titled group of try-on products, parcelled through JsonParcel as its JSON.
 */
package com.app.sugarcosmetics.entity.Vto

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A collection of try-on products.
 */
data class vtoCollections(
    var title: String? = null,
    var products: ArrayList<vtoProduct>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<vtoCollections> {
        /**
         * Gson matches JSON keys to field names, so title and products must keep their names for a
         * written parcel to read back filled.
         */
        override fun createFromParcel(parcel: Parcel): vtoCollections = JsonParcel.read(parcel, vtoCollections::class.java)
        override fun newArray(size: Int): Array<vtoCollections?> = arrayOfNulls(size)
    }
}
