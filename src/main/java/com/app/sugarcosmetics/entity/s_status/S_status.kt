/*
 * Holds a current status string and an optional list of History entries, and packs both into an
 * Android Parcel. The Parcel constructor must read in the same order that writeToParcel writes:
 * the status first, then the list's flag, its size and its items.
 */
package com.app.sugarcosmetics.entity.s_status

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.entity.placedorder.History

import java.util.ArrayList

data class S_status (
    var current_status: String?,
    var history: ArrayList<History>?
): Parcelable {
    // The list is stored as a presence flag, then its size, then each item.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<History>(size)
            for (i in 0 until size) {
                // Each entry is rebuilt by History's CREATOR, so History must read back exactly
                // what it wrote, or every later item shifts.
                list.add(History.CREATOR.createFromParcel(parcel))
            }
            list
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(current_status)
        val history = this.history
        if (history == null) {
            parcel.writeInt(0)
        } else {
            // An empty list writes 1 and then size 0, so it comes back as an empty list, not null.
            parcel.writeInt(1)
            parcel.writeInt(history.size)
            for (item in history) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<S_status> {
        override fun createFromParcel(parcel: Parcel): S_status {
            return S_status(parcel)
        }

        override fun newArray(size: Int): Array<S_status?> {
            return arrayOfNulls(size)
        }
    }
}
