/*
 * A look's label, picture and link, carried across a parcel as its JSON through JsonParcel.
 */
package com.app.sugarcosmetics.entity.Vto

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A look to try on.
 */
data class vtolookItem(
    var label: String? = null,
    var image: String? = null,
    var redirectUrl: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<vtolookItem> {
        /**
         * Unlike vtoProduct, the link field is camelCase, so its JSON key is redirectUrl; reading
         * maps keys to field names as written.
         */
        override fun createFromParcel(parcel: Parcel): vtolookItem = JsonParcel.read(parcel, vtolookItem::class.java)
        override fun newArray(size: Int): Array<vtolookItem?> = arrayOfNulls(size)
    }
}
