/*
 * Mutable name/value pair that can be written to and rebuilt from an Android Parcel as two strings
 * in a fixed order.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

 data class NoteAttributes (var name : String?,var value : String?) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable strings are written as they are, so no presence flags are needed.
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NoteAttributes> {
        override fun createFromParcel(parcel: Parcel): NoteAttributes {
            // Reads name then value, matching the write order; swapping them would exchange the
            // two fields.
            return NoteAttributes(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NoteAttributes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoteAttributes> = Creator()
    }

}
