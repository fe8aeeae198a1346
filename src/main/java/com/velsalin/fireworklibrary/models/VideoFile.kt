/*
 * Immutable video rendition (width, height, URL) that can be passed through Android Parcels. The
 * private Parcel constructor must read in the same order writeToParcel writes, width then height
 * then fileUrl, or values land in the wrong fields.
 */
package com.velsalin.fireworklibrary.models

import android.os.Parcel
import android.os.Parcelable

data class VideoFile(val width: Int, val height: Int, val fileUrl: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoFile> = object : Parcelable.Creator<VideoFile> {
            override fun createFromParcel(parcel: Parcel): VideoFile {
                return VideoFile(parcel)
            }

            override fun newArray(size: Int): Array<VideoFile?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(fileUrl)
    }
}
