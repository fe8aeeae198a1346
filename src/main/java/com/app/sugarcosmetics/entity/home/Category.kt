/*
 * Holds a category tile with id, title, image, url and handle. It shares the simple name Category
 * with entity.category.Category, so imports must pick the package on purpose.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A category tile of the old home response.
 */
data class Category(
    var id: Long? = null,
    var title: String? = null,
    var image: String? = null,
    var url: String? = null,
    var handle: String? = null
) : Parcelable {
    /**
     * Writes the tile through JsonParcel.write; createFromParcel reads it back with
     * JsonParcel.read for this class.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category = JsonParcel.read(parcel, Category::class.java)
        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
    }
}
