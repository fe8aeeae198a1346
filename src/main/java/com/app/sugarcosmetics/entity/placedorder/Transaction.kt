/*
 * Records one payment transaction as five nullable strings and parcels them by hand, writing and
 * reading the fields in the same fixed order.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Transaction(
    val kind: String? = null,
    val status: String? = null,
    val amount: String? = null,
    val gateway: String? = null,
    val currency: String? = null
) : Parcelable{
    /**
     * Reads fields in kind, status, amount, gateway, currency order. Reordering either this or
     * writeToParcel would silently swap values, because every field has the same String type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeString(status)
        // amount stays a string here, so no number parsing or validation happens during parceling.
        parcel.writeString(amount)
        parcel.writeString(gateway)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Transaction> {
        override fun createFromParcel(parcel: Parcel): Transaction {
            return Transaction(parcel)
        }

        override fun newArray(size: Int): Array<Transaction?> {
            return arrayOfNulls(size)
        }
    }
}
