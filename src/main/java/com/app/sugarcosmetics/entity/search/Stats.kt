/*
 * Stats has no fields; its parcel form is one int marker, written by writeToParcel and read back
 * by CREATOR before building a new instance, so values parceled after a Stats stay aligned.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable

class Stats: Parcelable {
    constructor()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stats> = object : Parcelable.Creator<Stats> {
            override fun createFromParcel(source: Parcel): Stats {
                // Consume the marker written by writeToParcel
                source.readInt()
                return Stats()
            }

            override fun newArray(size: Int): Array<Stats?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeInt(1)
    }
}
