/*
 * The try-on body of looks and collections; parcelling writes the whole tree, down to each
 * product, as one Gson JSON string.
 */
package com.app.sugarcosmetics.entity.Vto

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * Looks and collections for the try-on screen.
 */
data class VtoResbody(
    var looks: ArrayList<vtolookItem>? = null,
    var vtoCollections: ArrayList<vtoCollections>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VtoResbody> {
        /**
         * A null list comes back null, since Gson leaves fields with no JSON value at their
         * defaults.
         */
        override fun createFromParcel(parcel: Parcel): VtoResbody = JsonParcel.read(parcel, VtoResbody::class.java)
        override fun newArray(size: Int): Array<VtoResbody?> = arrayOfNulls(size)
    }
}
