/*
 * Groups a list of products under a title, with a readable toString and Parcelable hooks through
 * its CREATOR companion.
 */
package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable

class Promote() : Parcelable {

    var products: ArrayList<Product>? = null
    var title: String? = null

    /**
     * A null title prints as 'null' inside the quotes, and products uses the list's own toString.
     */
    override fun toString(): String {
        return "Promote(products=$products, title='$title')"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<Promote> {
        override fun createFromParcel(parcel: Parcel): Promote {
            parcel.readInt()
            return Promote()
        }

        override fun newArray(size: Int): Array<Promote?> {
            return arrayOfNulls(size)
        }
    }
}
