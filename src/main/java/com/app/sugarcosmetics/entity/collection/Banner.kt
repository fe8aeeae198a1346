/*
 * Carries one banner's image source, handle, timer flag, offer text and start/end times between
 * Android components by flattening them into a Parcel in a fixed field order that createFromParcel
 * reads back in the same order.
 */
package com.app.sugarcosmetics.entity.collection

import android.os.Parcel
import android.os.Parcelable

class Banner(
    var src:String? = null,
    var handle:String? = null,
    var isTimerEnable:Int? = null,
    var offerText:String? = null,
    var startTime:String? = null,
    var endTime:String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeString(handle)
        // Nullable values are preceded by a 0/1 presence flag
        val isTimerEnable = isTimerEnable
        // Example: null writes a single 0, while a value of 5 writes 1 then 5, so the reader
        // consumes either one or two ints here.
        if (isTimerEnable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isTimerEnable)
        }
        parcel.writeString(offerText)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // Arguments are evaluated in order, matching the write order; the strings need no
            // presence flag because writeString and readString carry null themselves.
            return Banner(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
