/*
 * Describes a product image (source, alt text, width and height, position, owning product, variant
 * IDs and timestamps) and lets it travel through an Android Parcel. writeToParcel and the Parcel
 * constructor walk the ten fields in declaration order. Each nullable number gets a 0/1 flag
 * first, while the strings and the string list are written directly.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class Image(
    val updated_at: String? = null,
    val src: String? = null,
    val product_id: Long? = null,
    val alt: String? = null,
    val width: Int? = null,
    val created_at: String? = null,
    val variant_ids: ArrayList<String>? = null,
    val id: Long? = null,
    val position: Int? = null,
    val height: Int? = null
) : Parcelable {
    // Nullable numbers are stored as a presence flag followed by the value.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    /**
     * Every flag-and-value pair here must match the constructor. If one field's flag were dropped,
     * each later read would take the wrong int or long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updated_at)
        parcel.writeString(src)
        val product_id = this.product_id
        if (product_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The ID is written as a long, so the reader must use readLong here; reading an int
            // instead would misalign every field after it.
            parcel.writeLong(product_id)
        }
        parcel.writeString(alt)
        val width = this.width
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
        parcel.writeString(created_at)
        // The string list handles its own null, so it needs no presence flag, and the constructor
        // reads it back with createStringArrayList.
        parcel.writeStringList(variant_ids)
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        val position = this.position
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        val height = this.height
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(parcel)
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
