/*
 * Response wrapper for the try-on payload; it parcels itself as one Gson JSON string through
 * JsonParcel rather than field by field.
 */
package com.app.sugarcosmetics.entity.Vto

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The virtual try-on looks and collections.
 */
data class VirtualTryOnData(
    var resbody: VtoResbody? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VirtualTryOnData> {
        /**
         * Gson builds a new object from that string, so nested looks and collections come back as
         * fresh copies.
         */
        override fun createFromParcel(parcel: Parcel): VirtualTryOnData = JsonParcel.read(parcel, VirtualTryOnData::class.java)
        override fun newArray(size: Int): Array<VirtualTryOnData?> = arrayOfNulls(size)
    }
}
