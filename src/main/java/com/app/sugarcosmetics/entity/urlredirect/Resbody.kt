/*
 * Carries a handle string and an integer type, and writes them to a Parcel as the string followed
 * by the int.
 */
package com.app.sugarcosmetics.entity.urlredirect

import android.os.Parcel
import android.os.Parcelable

data class Resbody(
        val handle: String,
        val type: Int
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(handle)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Resbody> {
        override fun createFromParcel(parcel: Parcel): Resbody {
            // Reads in the order they were written, string then int; a null string throws here
            // because handle cannot be null.
            return Resbody(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Resbody?> {
            return arrayOfNulls(size)
        }
    }
}
