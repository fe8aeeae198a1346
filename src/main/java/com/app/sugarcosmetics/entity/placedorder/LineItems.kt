/*
 * Nullable order line with image URL, title, price, quantity, name and id that can be written to
 * and rebuilt from an Android Parcel. Strings are written directly, while each nullable number
 * gets an int presence flag first. createFromParcel must consume flags and values in the same
 * sequence writeToParcel produces them.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class LineItems(val image_url: String?,
                     val title: String?,
                     val price: Double?,
                     val quantity: Long?,
                     val name: String?,
                     val id: Long?
                        ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image_url)
        parcel.writeString(title)
        // Nullable numbers are written as a presence flag followed by the value
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(quantity)
        }
        // name sits between the quantity and id entries, so the reader must read it at the same
        // point.
        parcel.writeString(name)
        // Example: id null with price 99.5 and quantity 2 leaves int 1, double 99.5, int 1, long
        // 2, name, int 0 in the parcel.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LineItems> {
        override fun createFromParcel(parcel: Parcel): LineItems {
            // Arguments are read left to right in write order; each flag decides whether its
            // double or long is read or null is used.
            return LineItems(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<LineItems?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field so Android can find it by name when rebuilding
         * LineItems.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LineItems> = Creator()
    }
}
