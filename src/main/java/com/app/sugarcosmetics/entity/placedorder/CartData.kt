/*
 * Collects an order's line items, transactions and shipping lines as nullable lists, plus a
 * shipping address, an Invoice from the addtocart package and the totals. total_price and
 * total_tax are Strings while subtotal_price and total_discounts are Doubles, so combining them
 * needs parsing.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.addtocart.Invoice

/**
 * The order's lines, delivery address and payments.
 */
data class CartData(
    var line_items: ArrayList<LineItem>? = null,
    var shipping_address: ShippingAddress? = null,
    var transactions: ArrayList<Transaction>? = null,
    var invoice: Invoice? = null,
    var total_price: String? = null,
    var total_tax: String? = null,
    var subtotal_price: Double? = null,
    var total_discounts: Double? = null,
    var shipping_lines: ArrayList<ShippingLine>? = null,
    var divided_discount: ArrayList<com.app.sugarcosmetics.entity.invoice.Divided_Discount>? = null
) : Parcelable {
    /**
     * Passes the whole cart, together with the lists it references, to JsonParcel in one call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CartData> {
        override fun createFromParcel(parcel: Parcel): CartData = JsonParcel.read(parcel, CartData::class.java)
        override fun newArray(size: Int): Array<CartData?> = arrayOfNulls(size)
    }
}
