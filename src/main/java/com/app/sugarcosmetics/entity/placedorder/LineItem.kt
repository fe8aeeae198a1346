/*
 * Order line item with variant, quantity, image and price, all nullable, that can be written to
 * and rebuilt from an Android Parcel. writeToParcel and Creator.createFromParcel must walk the
 * fields in the same order, because a Parcel is read back sequentially.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class LineItem(val variant_id: Long? = null,
                    val quantity: Int? = null,
                    val image: String? = null,
                    val price: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable numbers are written as a presence flag followed by the value
        if (variant_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(variant_id)
        }
        // Example: variant_id 42 and quantity null write int 1, long 42, int 0; the reader then
        // sees 0 and yields null without reading a value.
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
        parcel.writeString(image)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LineItem> {
        override fun createFromParcel(parcel: Parcel): LineItem {
            // Each flag int is read before its value in write order, so any mismatch would shift
            // every later read.
            return LineItem(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LineItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LineItem> = Creator()
    }

}
