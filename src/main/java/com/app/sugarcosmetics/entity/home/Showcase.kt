/*
 * Groups a list of banners under a title, with a readable toString and Parcelable hooks through
 * its CREATOR companion.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable

class Showcase() : Parcelable {

    var banners: ArrayList<Banner>? = null
    var title: String? = null

    /**
     * A null title prints as 'null' inside the quotes, and banners uses the list's own toString.
     */
    override fun toString(): String {
        return "Showcase(banners=$banners, title='$title')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Showcase> {
        override fun createFromParcel(parcel: Parcel): Showcase {
            parcel.readInt()
            return Showcase()
        }

        override fun newArray(size: Int): Array<Showcase?> {
            return arrayOfNulls(size)
        }
    }
}
