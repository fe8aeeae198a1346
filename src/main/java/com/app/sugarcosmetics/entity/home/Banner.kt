/*
 * Holds a home banner with a Long id and nullable image, title, url and type. The banner is
 * Parcelable through JsonParcel.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A home banner.
 */
data class Banner(
    var id: Long? = null,
    var image: String? = null,
    var title: String? = null,
    var url: String? = null,
    var type: String? = null
) : Parcelable {
    /**
     * Writes the banner through JsonParcel.write; createFromParcel reads it back with
     * JsonParcel.read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner = JsonParcel.read(parcel, Banner::class.java)
        override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
    }
}
