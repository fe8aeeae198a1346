/*
 * Holds a promotional tile's image, link, title and type, plus a nullable position Int. The tile
 * is parceled through JsonParcel.
 */
package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A promotional tile placed among a collection's products.
 */
data class Tiles(
    var image_url: String? = null,
    var image_href: String? = null,
    var title: String? = null,
    var type: String? = null,
    var position: Int? = null
) : Parcelable {
    /**
     * Writes the tile whole through JsonParcel.write. createFromParcel on the companion reads it
     * back with JsonParcel.read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tiles> {
        override fun createFromParcel(parcel: Parcel): Tiles = JsonParcel.read(parcel, Tiles::class.java)
        override fun newArray(size: Int): Array<Tiles?> = arrayOfNulls(size)
    }
}
