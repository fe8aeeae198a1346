/*
 * Avg carries no data and parcels as a single marker int.
 */
package com.app.sugarcosmetics.entity.review

import android.os.Parcel
import android.os.Parcelable

class Avg() : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    // No fields; only a marker value is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Avg> {
            override fun createFromParcel(parcel: Parcel): Avg {
                // Consumes the marker written by writeToParcel, which keeps later reads from the
                // same Parcel aligned.
                parcel.readInt()
                return Avg()
            }

            override fun newArray(size: Int): Array<Avg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
