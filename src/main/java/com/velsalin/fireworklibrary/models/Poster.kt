/*
 * Poster metadata read by Gson, where @SerializedName maps the aspect_ratio and video_poster_type
 * JSON keys to private fields. The same five strings are also written to and rebuilt from an
 * Android Parcel.
 */
package com.velsalin.fireworklibrary.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Poster(
    @SerializedName("aspect_ratio")
    private val ratio: String?,
    val format: String?,
    val id: String?,
    val url: String?,
    @SerializedName("video_poster_type")
    private val posterType: String?
)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel: ratio, format, id, url and then posterType. Changing
     * one side alone shifts values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ratio)
        out.writeString(format)
        out.writeString(id)
        out.writeString(url)
        out.writeString(posterType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Poster> = object : Parcelable.Creator<Poster> {
            override fun createFromParcel(parcel: Parcel): Poster {
                return Poster(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Poster?> {
                return arrayOfNulls(size)
            }
        }
    }
}
