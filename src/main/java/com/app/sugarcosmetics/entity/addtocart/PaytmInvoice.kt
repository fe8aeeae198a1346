/*
 * Holds six nullable invoice strings, all defaulting to null, and moves them through a Parcel.
 * writeToParcel emits taxes, subtotal, discount_code, discount_price, total and shipping in that
 * order. createFromParcel passes six reads positionally to the constructor.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

data class PaytmInvoice(
    var taxes: String? = null,
    var subtotal: String? = null,
    var discount_code: String? = null,
    var discount_price: String? = null,
    var total: String? = null, var shipping: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(taxes)
            writeString(subtotal)
            writeString(discount_code)
            writeString(discount_price)
            writeString(total)
            writeString(shipping)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaytmInvoice> {
        override fun createFromParcel(parcel: Parcel): PaytmInvoice {
            // The arguments are positional, so the nth readString fills the nth constructor
            // parameter. A new field must be appended on both the write and read sides at the same
            // position.
            return PaytmInvoice(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaytmInvoice?> {
            return arrayOfNulls(size)
        }
    }
}
