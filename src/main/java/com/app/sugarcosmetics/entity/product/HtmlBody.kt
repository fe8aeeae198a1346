/*
 * Holds a title and a message, both nullable strings, parceled by hand in title-then-message
 * order.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HtmlBody(
        var title: String?,
        var msg: String?

        ):Parcelable{

    constructor(parcel: Parcel) : this(parcel.readString(),parcel.readString()) {}

    /**
     * dest must not be null, because the !! throws NullPointerException. The read constructor
     * expects title before msg.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeString(title)
        dest.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HtmlBody> {
        override fun createFromParcel(parcel: Parcel): HtmlBody {
            return HtmlBody(parcel)
        }

        override fun newArray(size: Int): Array<HtmlBody?> {
            return arrayOfNulls(size)
        }
    }


}
