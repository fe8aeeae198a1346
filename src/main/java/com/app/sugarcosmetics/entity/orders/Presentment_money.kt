/*
 * Holds an amount and its currency code, both as nullable strings, so a caller must parse amount
 * itself. Price_set pairs it with Shop_money.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * An amount in the customer's currency.
 */
data class Presentment_money(
    var amount: String? = null,
    var currency_code: String? = null
) : Parcelable {
    /**
     * Writes through JsonParcel with the whole object rather than field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Presentment_money> {
        override fun createFromParcel(parcel: Parcel): Presentment_money = JsonParcel.read(parcel, Presentment_money::class.java)
        override fun newArray(size: Int): Array<Presentment_money?> = arrayOfNulls(size)
    }
}
