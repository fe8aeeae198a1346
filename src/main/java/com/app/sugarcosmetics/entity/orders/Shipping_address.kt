/*
 * Holds a delivery address as eight nullable strings, from name and two address lines to zip and
 * country. zip is a String, so leading zeros are kept.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * Where an order goes.
 */
data class Shipping_address(
    var name: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var phone: String? = null,
    var city: String? = null,
    var province: String? = null,
    var zip: String? = null,
    var country: String? = null
) : Parcelable {
    /**
     * Hands the whole address to JsonParcel; createFromParcel must read it with the matching
     * helper.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Shipping_address> {
        override fun createFromParcel(parcel: Parcel): Shipping_address = JsonParcel.read(parcel, Shipping_address::class.java)
        override fun newArray(size: Int): Array<Shipping_address?> = arrayOfNulls(size)
    }
}
