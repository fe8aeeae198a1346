/*
 * Stores an amount in the customer's currency. amount is a String, so callers parse it before
 * doing any arithmetic.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * An amount in the customer's currency.
 */
data class PresentmentMoney(
    var amount: String? = null,
    var currency_code: String? = null
) : Parcelable {
    /**
     * Both fields go through JsonParcel.write; flags are not consulted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PresentmentMoney> {
        /**
         * Reads a PresentmentMoney back using the same JsonParcel layout writeToParcel used.
         */
        override fun createFromParcel(parcel: Parcel): PresentmentMoney = JsonParcel.read(parcel, PresentmentMoney::class.java)
        override fun newArray(size: Int): Array<PresentmentMoney?> = arrayOfNulls(size)
    }
}
