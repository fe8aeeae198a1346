/*
 * Parcelable holder for an order's items, message and status. writeToParcel flattens them in the
 * order items, order_message, order_status, and the Parcel constructor, which CREATOR calls, reads
 * them back in that same order. @Keep stops code shrinking from stripping or renaming the class.
 */
package com.app.sugarcosmetics.entity.orders

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
@SuppressLint("ParcelCreator")
data class OrderX(
    val order_items: ArrayList<OrderItem>? = null,
    val order_message: String? = null,
    val order_status: String? = null
) : Parcelable {
    // The list is stored as a presence flag, then its size, then each item.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
            ArrayList<OrderItem>(size).apply {
                repeat(size) { add(OrderItem.CREATOR.createFromParcel(parcel)) }
            }
        },
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (order_items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For two items the Parcel gets 1, 2, the two items' own data, then both strings; each
            // item must write exactly what OrderItem.CREATOR reads back, or every later field is
            // misread.
            parcel.writeInt(order_items.size)
            for (item in order_items) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(order_message)
        parcel.writeString(order_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderX> {
            override fun createFromParcel(parcel: Parcel): OrderX {
                return OrderX(parcel)
            }

            override fun newArray(size: Int): Array<OrderX?> {
                return arrayOfNulls(size)
            }
        }
    }
}
