/*
 * Holds one optional URL string in an open class that can be subclassed, and parcels it as a
 * single string.
 */
package com.app.sugarcosmetics.entity.urlredirect

import android.os.Parcel
import android.os.Parcelable

open class Url(var url: String? = null): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Url> {
        override fun createFromParcel(parcel: Parcel): Url {
            // A null string from the parcel becomes a null url, the same as the default.
            return Url(parcel.readString())
        }

        override fun newArray(size: Int): Array<Url?> {
            return arrayOfNulls(size)
        }
    }
}
