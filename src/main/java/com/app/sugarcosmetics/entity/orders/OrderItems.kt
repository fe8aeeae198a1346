/*
 * Holds product and variant ids as Longs, a title, an Int quantity and price as a String, all
 * nullable. It parcels through JsonParcel like the other order types.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * An item of an order, as order tracking reports it.
 */
data class OrderItems(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var title: String? = null,
    var quantity: Int? = null,
    var price: String? = null
) : Parcelable {
    /**
     * Sends the whole object to JsonParcel; the creator below reads it back with the same helper.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderItems> {
        override fun createFromParcel(parcel: Parcel): OrderItems = JsonParcel.read(parcel, OrderItems::class.java)
        override fun newArray(size: Int): Array<OrderItems?> = arrayOfNulls(size)
    }
}
