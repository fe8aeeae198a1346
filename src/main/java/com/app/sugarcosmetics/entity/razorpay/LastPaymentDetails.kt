/*
 * Records the method a customer paid with last, with the customer id as a nullable Long and the
 * chosen sub-option as ChildrensForMethods.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * The payment method a customer used last.
 */
data class LastPaymentDetails(
    var customer_id: Long? = null,
    var method: String? = null,
    var childrensForMethods: ChildrensForMethods? = null
) : Parcelable {
    /**
     * Writes all three fields through JsonParcel; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion through the static CREATOR field its name creates.
     */
    companion object CREATOR : Parcelable.Creator<LastPaymentDetails> {
        /**
         * Reads the details back with the matching JsonParcel.read.
         */
        override fun createFromParcel(parcel: Parcel): LastPaymentDetails = JsonParcel.read(parcel, LastPaymentDetails::class.java)
        override fun newArray(size: Int): Array<LastPaymentDetails?> = arrayOfNulls(size)
    }
}
