/*
 * Describes one order line: product and variant ids as Longs, text fields, an Int quantity and
 * rating, and shipment and tracking strings, all nullable. price is a String, so any arithmetic
 * must parse it first.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A line of an order.
 */
data class Line_items(
    var id: Long? = null,
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var title: String? = null,
    var name: String? = null,
    var variant_title: String? = null,
    var sku: String? = null,
    var price: String? = null,
    var quantity: Int? = null,
    var image_url: String? = null,
    var rating: Int? = null,
    var updated_at: String? = null,
    var shipment_status: String? = null,
    var tracking_number: String? = null,
    var tracking_url: String? = null,
    var fulfillment_status: String? = null
) : Parcelable {
    /**
     * All sixteen fields go to JsonParcel in one call, and createFromParcel reads them back with
     * the matching helper.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Line_items> {
        override fun createFromParcel(parcel: Parcel): Line_items = JsonParcel.read(parcel, Line_items::class.java)
        override fun newArray(size: Int): Array<Line_items?> = arrayOfNulls(size)
    }
}
