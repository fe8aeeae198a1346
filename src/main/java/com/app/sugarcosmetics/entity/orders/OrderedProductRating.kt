/*
 * Parcelable pair of a mutable, nullable product id and rating; writeToParcel and the Parcel
 * constructor agree on flag-then-value for each field, id first, then rating.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class OrderedProductRating(var productID: Long?, var rating: Float?) : Parcelable {
    // Each nullable value is preceded by a presence flag.
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() != 0) parcel.readFloat() else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var into a local lets the compiler smart-cast it to non-null, since the
        // property itself could change between the null check and the write.
        val productID = productID
        if (productID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(productID)
        }
        val rating = rating
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rating)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderedProductRating> {
            override fun createFromParcel(parcel: Parcel): OrderedProductRating {
                return OrderedProductRating(parcel)
            }

            override fun newArray(size: Int): Array<OrderedProductRating?> {
                return arrayOfNulls(size)
            }
        }
    }
}
