/*
 * Holds one shipment step as a status and a date, both kept as strings. It shares its simple name
 * with the razorpay package's Items.
 */
package com.app.sugarcosmetics.entity.s_status

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A shipment step.
 */
data class Items(
    var status: String? = null,
    var date: String? = null
) : Parcelable {
    /**
     * Writes both fields through JsonParcel; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Items> {
        /**
         * Reads back this package's Items with JsonParcel.read.
         */
        override fun createFromParcel(parcel: Parcel): Items = JsonParcel.read(parcel, Items::class.java)
        override fun newArray(size: Int): Array<Items?> = arrayOfNulls(size)
    }
}
