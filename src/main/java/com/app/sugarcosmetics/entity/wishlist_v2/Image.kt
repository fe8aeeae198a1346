/*
 * A wishlisted product's image record: an id and a source URL, both nullable. Parcel support goes
 * through JsonParcel, and the companion named CREATOR is what Android uses to rebuild it.
 */
package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A wishlisted product's image.
 */
data class Image(
    var id: Long? = null,
    var src: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image = JsonParcel.read(parcel, Image::class.java)
        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
