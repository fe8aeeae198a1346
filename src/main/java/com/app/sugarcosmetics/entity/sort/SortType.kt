/*
 * One sort option as a Parcelable, with both fields nullable. It crosses a Parcel in one piece
 * through JsonParcel, and the companion named CREATOR rebuilds it on the other side.
 */
package com.app.sugarcosmetics.entity.sort

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A sort choice: its label and the key the backend sorts by.
 */
data class SortType(
    var label: String? = null,
    var key: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SortType> {
        override fun createFromParcel(parcel: Parcel): SortType = JsonParcel.read(parcel, SortType::class.java)
        override fun newArray(size: Int): Array<SortType?> = arrayOfNulls(size)
    }
}
