/*
 * Names a reviewed variant by id and title. The home package has a different type with the same
 * simple name, so imports decide which one is used.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A reviewed variant.
 */
data class Variants(
    var variant_id: Long? = null,
    var variant_title: String? = null
) : Parcelable {
    /**
     * Writes both fields through JsonParcel; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Variants> {
        /**
         * Rebuilds this package's Variants, not the home one, from the Parcel.
         */
        override fun createFromParcel(parcel: Parcel): Variants = JsonParcel.read(parcel, Variants::class.java)
        override fun newArray(size: Int): Array<Variants?> = arrayOfNulls(size)
    }
}
