/*
 * Wraps a LastPaymentDetails as a SugarResponse body and parcels it through JsonParcel.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's last payment method.
 */
data class LastPaymentModel(
    var resbody: LastPaymentDetails? = null
) : SugarResponse(), Parcelable {
    /**
     * Writes the response with its nested details in one JsonParcel.write call; flags are not
     * used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LastPaymentModel> {
        /**
         * Rebuilds the model using JsonParcel.read and the class token; resbody is null if it was
         * null when written.
         */
        override fun createFromParcel(parcel: Parcel): LastPaymentModel = JsonParcel.read(parcel, LastPaymentModel::class.java)
        override fun newArray(size: Int): Array<LastPaymentModel?> = arrayOfNulls(size)
    }
}
