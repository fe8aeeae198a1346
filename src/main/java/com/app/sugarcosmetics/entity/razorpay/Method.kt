/*
 * Groups payment choices under a title with an optional numeric id. list holds
 * ChildrensForMethods, the same type LastPaymentDetails uses for the chosen option.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * A payment method group and its choices (banks, wallets, UPI apps).
 */
data class Method(
    var title: String? = null,
    var list: ArrayList<ChildrensForMethods>? = null,
    var id: Int? = null
) : Parcelable {
    /**
     * Writes the group and its whole list through JsonParcel; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Method> {
        /**
         * Reads a Method back in the layout JsonParcel.write produced.
         */
        override fun createFromParcel(parcel: Parcel): Method = JsonParcel.read(parcel, Method::class.java)
        override fun newArray(size: Int): Array<Method?> = arrayOfNulls(size)
    }
}
