/*
 * Holds five nullable creator strings and flattens them into an Android Parcel and back.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order.
 */
package com.velsalin.fireworklibrary.models

import android.os.Parcel
import android.os.Parcelable

data class Creator(private val avatar_url: String?,
                   private val name: String?,
                   private val url: String?,
                   private val username: String?,
                   private val id: String?)
    : Parcelable {

    /**
     * Returns 0 because only plain strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes avatar_url, name, url, username and then id. createFromParcel reads them back by
     * position, so reordering either side silently swaps values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(avatar_url)
        out.writeString(name)
        out.writeString(url)
        out.writeString(username)
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Creator> = object : Parcelable.Creator<Creator> {
            override fun createFromParcel(parcel: Parcel): Creator {
                return Creator(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Creator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
