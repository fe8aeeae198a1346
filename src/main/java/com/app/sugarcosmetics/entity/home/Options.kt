/*
 * Holds one product option, with its name, position and the list of values. Every field is
 * nullable, and the option parcels through JsonParcel.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A product option (its name and the values the variants take).
 */
data class Options(
    var id: Long? = null,
    var product_id: Long? = null,
    var name: String? = null,
    var position: Int? = null,
    var values: ArrayList<String>? = null
) : Parcelable {
    /**
     * Writes the option and its values list through JsonParcel.write.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Options> {
        /**
         * Rebuilds the option with JsonParcel.read for Options::class.java.
         */
        override fun createFromParcel(parcel: Parcel): Options = JsonParcel.read(parcel, Options::class.java)
        override fun newArray(size: Int): Array<Options?> = arrayOfNulls(size)
    }
}
