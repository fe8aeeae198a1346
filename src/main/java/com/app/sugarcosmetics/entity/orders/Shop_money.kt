/*
 * Holds an optional amount with a currency code and carries it through an Android Parcel.
 * writeToParcel and the Creator's createFromParcel must handle the same fields in the same order:
 * a presence flag, the double only when the flag is 1, then the currency string.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Shop_money(var amount: Double? = null,
                      var currency_code: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the amount is present
        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(currency_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Shop_money> {
        override fun createFromParcel(parcel: Parcel): Shop_money {
            return Shop_money(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Shop_money?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop_money> = Creator()
    }
}
