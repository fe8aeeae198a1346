/*
 * Holds an item's image, handle, quantity and title, all as nullable strings. quantity is a String
 * here, unlike the Int quantity of OrderItems and Line_items.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * An item of an order, as the order list shows it.
 */
data class OrderItem(
    var image: String? = null,
    var handle: String? = null,
    var quantity: String? = null,
    var title: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem = JsonParcel.read(parcel, OrderItem::class.java)
        /**
         * Creates size slots, all null, for the framework to populate.
         */
        override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
    }
}
