/*
 * Holds a status, date and location as nullable strings. date is kept as text, so ordering entries
 * by time needs parsing first.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * One step of a shipment's history.
 */
data class History(
    var status: String? = null,
    var date: String? = null,
    var location: String? = null
) : Parcelable {
    /**
     * Delegates to JsonParcel with the whole entry; the creator below reads it back with the same
     * helper.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<History> {
        override fun createFromParcel(parcel: Parcel): History = JsonParcel.read(parcel, History::class.java)
        override fun newArray(size: Int): Array<History?> = arrayOfNulls(size)
    }
}
