/*
 * A look's title with its product list, parcelled as one JSON string through JsonParcel.
 */
package com.app.sugarcosmetics.entity.Vto

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The products of a look.
 */
data class VtoBuylook(
    var title: String? = null,
    var products: ArrayList<vtoProduct>? = null
) : Parcelable {
    /**
     * The flags are ignored: the object and its products list are written as one string, and
     * describeContents reports no file descriptors.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VtoBuylook> {
        override fun createFromParcel(parcel: Parcel): VtoBuylook = JsonParcel.read(parcel, VtoBuylook::class.java)
        override fun newArray(size: Int): Array<VtoBuylook?> = arrayOfNulls(size)
    }
}
