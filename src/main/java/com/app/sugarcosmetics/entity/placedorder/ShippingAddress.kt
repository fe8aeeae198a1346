/*
 * Holds the shipping address of a placed order as nullable strings. zip and phone are text, so
 * leading zeros survive.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * Where a placed order goes.
 */
data class ShippingAddress(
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
     * Writes every address line through JsonParcel in one call; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so Parcelable can find it as a static field on
     * ShippingAddress.
     */
    companion object CREATOR : Parcelable.Creator<ShippingAddress> {
        /**
         * Reads with JsonParcel.read; an absent line is null, never an empty default.
         */
        override fun createFromParcel(parcel: Parcel): ShippingAddress = JsonParcel.read(parcel, ShippingAddress::class.java)
        override fun newArray(size: Int): Array<ShippingAddress?> = arrayOfNulls(size)
    }
}
