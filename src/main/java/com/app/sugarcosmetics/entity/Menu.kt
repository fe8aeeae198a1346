package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Menu entry with a nullable id, title and url, parcelled field by field in a fixed order that
 * CREATOR reads back in the same order.
 */
data class Menu(var id: Int?,
                var title: String?,
                var url: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The nullable id gets a presence flag: id 7 writes 1 then 7, while null writes only 0.
        if (id == null) writeInt(0) else {
            writeInt(1)
            writeInt(id!!)
        }
        writeString(title)
        writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            Menu(
                if (readInt() == 0) null else readInt(),
                readString(),
                readString(),
            )
        }

        override fun newArray(size: Int): Array<Menu?> = arrayOfNulls(size)
    }
}
