/*
 * Carries an order's item list and status string between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR,
 * which only delegates to that constructor, is what Android uses to rebuild instances.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class OrderWebEngageTrackOrder(val order_items: ArrayList<OrderItems>? = null,
                                    val order_status: String? = null) : Parcelable {
    // The list is stored as a presence flag, then its size, then each item.
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<OrderItems>(size).apply {
                    repeat(size) { add(OrderItems.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the 0 flag, so the reader skips the size and items; an empty
        // list writes 1 then 0, and it reads back as an empty list, not null.
        if (order_items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order_items.size)
            for (item in order_items) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(order_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderWebEngageTrackOrder> {
            override fun createFromParcel(parcel: Parcel): OrderWebEngageTrackOrder {
                return OrderWebEngageTrackOrder(parcel)
            }

            override fun newArray(size: Int): Array<OrderWebEngageTrackOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
