/*
 * Holds the cart's invoice amounts as nullable strings and makes them Parcelable. Seven strings
 * are written and read back in the same order. Null strings survive the round trip as null.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

data class Invoice (

        var taxes: String? = null,
        var subtotal: String? = null,
        var discount_code: String? = null,
        var discount_price: String? = null,
		var total: String? = null ,
		var shipping: String? = null ,
		var loyalty_discount: String? = null
		) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()) {
	}

	/**
	 * The order here must mirror the constructor's reads exactly, since the Parcel stores only the
	 * values and not their names.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(taxes)
		parcel.writeString(subtotal)
		parcel.writeString(discount_code)
		parcel.writeString(discount_price)
		parcel.writeString(total)
		parcel.writeString(shipping)
		parcel.writeString(loyalty_discount)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Invoice> {
		override fun createFromParcel(parcel: Parcel): Invoice {
			return Invoice(parcel)
		}

		override fun newArray(size: Int): Array<Invoice?> {
			return arrayOfNulls(size)
		}
	}
}
