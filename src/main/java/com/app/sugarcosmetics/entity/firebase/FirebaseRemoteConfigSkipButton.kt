/*
 * Carries login-on-launch settings across an Android Parcel: a flag, a display count, and url,
 * title and description strings. The nullable Boolean and Int fields each take a presence int plus
 * a value, and the strings are written directly. The Parcel constructor consumes them in the same
 * order that writeToParcel produces them.
 */
package com.app.sugarcosmetics.entity.firebase

import android.os.Parcel
import android.os.Parcelable

data class FirebaseRemoteConfigSkipButton(
    var show_login_on_launch : Boolean?,
    var display_count : Int?,
    var url : String?,
    var title : String?,
    var description:String?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<FirebaseRemoteConfigSkipButton> {
        override fun createFromParcel(parcel: Parcel): FirebaseRemoteConfigSkipButton {
            return FirebaseRemoteConfigSkipButton(parcel)
        }

        override fun newArray(size: Int): Array<FirebaseRemoteConfigSkipButton?> {
            return arrayOfNulls(size)
        }
    }
    protected constructor(parcel:Parcel):this(
        parcel.readInt().let{
            // A 0 marker means null; otherwise the following int decodes as true when non-zero.
            if (it == 0) null else parcel.readInt() != 0
        },
        parcel.readInt().let{
            if (it == 0) null else parcel.readInt()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            show_login_on_launch?.let {
                writeInt(1)
                writeInt(if(show_login_on_launch!!) 1 else 0)
            } ?: writeInt(0)

            display_count?.let {
                writeInt(1)
                writeInt(display_count!!)
            } ?: writeInt(0)
            // The strings follow both numeric pairs and are read back in this order.
            writeString(url)
            writeString(title)
            writeString(description)
        }
    }
}
