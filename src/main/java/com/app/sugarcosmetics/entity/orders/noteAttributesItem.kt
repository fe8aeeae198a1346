/*
 * Holds an optional name and value pair and flattens both as strings in an Android Parcel.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class noteAttributesItem(
    val name: String? = null,
    val value: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<noteAttributesItem> {
        /**
         * Reads name then value in the order writeToParcel wrote them; writeString and readString
         * carry nulls through, so no presence flag is needed.
         */
        override fun createFromParcel(parcel: Parcel): noteAttributesItem =
            noteAttributesItem(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<noteAttributesItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<noteAttributesItem> = Creator()
    }
}
