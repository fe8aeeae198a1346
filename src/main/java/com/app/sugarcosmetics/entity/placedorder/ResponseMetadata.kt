/*
 * Holds the request id of a queued message. The property keeps its capitalised name RequestId as
 * declared.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * Metadata of a queued message.
 */
data class ResponseMetadata(
    var RequestId: String? = null
) : Parcelable {
    /**
     * Writes the single field through JsonParcel; flags are unused.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ResponseMetadata> {
        /**
         * Rebuilds the metadata with JsonParcel.read, given the ResponseMetadata class.
         */
        override fun createFromParcel(parcel: Parcel): ResponseMetadata = JsonParcel.read(parcel, ResponseMetadata::class.java)
        override fun newArray(size: Int): Array<ResponseMetadata?> = arrayOfNulls(size)
    }
}
