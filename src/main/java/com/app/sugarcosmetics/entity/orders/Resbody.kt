/*
 * Carries one order record, with its totals, addresses, line items, fulfillments, discounts and
 * note attributes, as nullable fields, and makes it Parcelable so it can travel between Android
 * components. writeToParcel writes every field in constructor order. Nullable numbers, booleans,
 * nested objects and lists get a leading 0/1 presence int, and lists also get a size.
 * createFromParcel reads the same sequence back positionally. Adding, removing or reordering a
 * field therefore means changing both methods at the same position, or every later value is read
 * from the wrong bytes.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.invoice.Divided_Discount
import com.app.sugarcosmetics.entity.s_status.S_status

/**
 * Every property defaults to null, so Resbody() with no arguments builds an empty order. orders
 * and note_attributes are val, so only a constructor call can set them.
 */
data class Resbody(

    var id: Long? = null,

    var created_at: String? = null,

    var updated_at: String? = null,

    var line_items: ArrayList<Line_items>? = null,

    var financial_status: String? = null,

    var s_status: S_status? = null,

    var order_number: Long? = null,

    var subtotal_price: Double? = null,

    var total_tax: Double? = null,

    var total_discounts: Double? = null,

    var total_shipping_price_set: Total_shipping_price_set? = null,

    var billing_address: Billing_address? = null,

    var shipping_address: Shipping_address? = null,

    var total_price: Double? = null,

    var fulfillments: ArrayList<Fullfillments>? = null,

    var name: String? = null,

    var email: String? = null,

    var gateway: String? = null,

    var isOrderCancellable: Boolean? = null,

    var orderCancelMessage: String? = null,

    var order_status: String? = null,

    var divided_discount: ArrayList<Divided_Discount>? = null,

    var order_message: String? = null,

    var fulfillment_status: String? = null,

    val orders: List<OrderX>? = null,

    var total_line_items_price: String? = null,

    val note_attributes: ArrayList<noteAttributesItem>? = null

) : Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Android
     * Parcelable contract looks up reflectively.
     */
    companion object CREATOR : Parcelable.Creator<Resbody> {
        override fun createFromParcel(parcel: Parcel): Resbody {
            // Arguments are positional and must follow writeToParcel's order exactly. For example,
            // a null id arrives as a single 0 and yields null, while id 42 arrives as 1 then 42. A
            // list arrives as a flag, then a count, then that many elements, each built by its
            // type's CREATOR from the same parcel.
            return Resbody(
                parcel.let { if (it.readInt() == 0) null else it.readLong() },
                parcel.readString(),
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else ArrayList<Line_items>().apply { repeat(it.readInt()) { add(Line_items.CREATOR.createFromParcel(parcel)) } } },
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else S_status.CREATOR.createFromParcel(it) },
                parcel.let { if (it.readInt() == 0) null else it.readLong() },
                parcel.let { if (it.readInt() == 0) null else it.readDouble() },
                parcel.let { if (it.readInt() == 0) null else it.readDouble() },
                parcel.let { if (it.readInt() == 0) null else it.readDouble() },
                parcel.let { if (it.readInt() == 0) null else Total_shipping_price_set.CREATOR.createFromParcel(it) },
                parcel.let { if (it.readInt() == 0) null else Billing_address.CREATOR.createFromParcel(it) },
                parcel.let { if (it.readInt() == 0) null else Shipping_address.CREATOR.createFromParcel(it) },
                parcel.let { if (it.readInt() == 0) null else it.readDouble() },
                parcel.let { if (it.readInt() == 0) null else ArrayList<Fullfillments>().apply { repeat(it.readInt()) { add(Fullfillments.CREATOR.createFromParcel(parcel)) } } },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else it.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else ArrayList<Divided_Discount>().apply { repeat(it.readInt()) { add(Divided_Discount.CREATOR.createFromParcel(parcel)) } } },
                parcel.readString(),
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else ArrayList<OrderX>().apply { repeat(it.readInt()) { add(OrderX.CREATOR.createFromParcel(parcel)) } } },
                parcel.readString(),
                parcel.let { if (it.readInt() == 0) null else ArrayList<noteAttributesItem>().apply { repeat(it.readInt()) { add(noteAttributesItem.CREATOR.createFromParcel(parcel)) } } }
            )
        }

        override fun newArray(size: Int): Array<Resbody?> {
            // Returns an array of the requested size, with every slot null.
            return arrayOfNulls(size)
        }
    }

    /**
     * Called by the framework when the order is flattened. The write order here is the contract
     * that createFromParcel depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The presence flag lets a null Long be told apart from any real value, such as 0.
            if (id == null) { writeInt(0) } else { writeInt(1); writeLong(id!!) }
            // writeString records null on its own, so string fields need no extra flag and are
            // read back with a plain readString.
            writeString(created_at)
            writeString(updated_at)
            // With two line items this writes 1, then 2, then each item's own parcel data, and the
            // reader repeats twice to rebuild them.
            if (line_items == null) { writeInt(0) } else { writeInt(1); writeInt(line_items!!.size); line_items!!.forEach { it.writeToParcel(this, flags) } }
            writeString(financial_status)
            // Nested objects write themselves into the same parcel, so their internal layout must
            // also stay stable.
            if (s_status == null) { writeInt(0) } else { writeInt(1); s_status!!.writeToParcel(this, flags) }
            if (order_number == null) { writeInt(0) } else { writeInt(1); writeLong(order_number!!) }
            if (subtotal_price == null) { writeInt(0) } else { writeInt(1); writeDouble(subtotal_price!!) }
            if (total_tax == null) { writeInt(0) } else { writeInt(1); writeDouble(total_tax!!) }
            if (total_discounts == null) { writeInt(0) } else { writeInt(1); writeDouble(total_discounts!!) }
            if (total_shipping_price_set == null) { writeInt(0) } else { writeInt(1); total_shipping_price_set!!.writeToParcel(this, flags) }
            if (billing_address == null) { writeInt(0) } else { writeInt(1); billing_address!!.writeToParcel(this, flags) }
            if (shipping_address == null) { writeInt(0) } else { writeInt(1); shipping_address!!.writeToParcel(this, flags) }
            if (total_price == null) { writeInt(0) } else { writeInt(1); writeDouble(total_price!!) }
            if (fulfillments == null) { writeInt(0) } else { writeInt(1); writeInt(fulfillments!!.size); fulfillments!!.forEach { it.writeToParcel(this, flags) } }
            writeString(name)
            writeString(email)
            writeString(gateway)
            // A nullable boolean takes two ints: null gives 0, true gives 1 then 1, and false
            // gives 1 then 0.
            if (isOrderCancellable == null) { writeInt(0) } else { writeInt(1); writeInt(if (isOrderCancellable!!) 1 else 0) }
            writeString(orderCancelMessage)
            writeString(order_status)
            if (divided_discount == null) { writeInt(0) } else { writeInt(1); writeInt(divided_discount!!.size); divided_discount!!.forEach { it.writeToParcel(this, flags) } }
            writeString(order_message)
            writeString(fulfillment_status)
            // Each OrderX writes itself after the size, and the reader rebuilds each one with
            // OrderX.CREATOR.
            if (orders == null) { writeInt(0) } else { writeInt(1); writeInt(orders!!.size); orders!!.forEach { it.writeToParcel(this, flags) } }
            writeString(total_line_items_price)
            // This is the final field written, which matches the final argument read in
            // createFromParcel.
            if (note_attributes == null) { writeInt(0) } else { writeInt(1); writeInt(note_attributes!!.size); note_attributes!!.forEach { it.writeToParcel(this, flags) } }
        }
    }

    override fun describeContents(): Int {
        // A return of 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0
    }

}
