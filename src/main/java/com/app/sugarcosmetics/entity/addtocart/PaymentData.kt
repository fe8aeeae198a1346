/*
 * Carries four nullable payment strings through an Android Parcel. writeToParcel writes them in
 * field order, and CREATOR.createFromParcel reads them back in that same order, so reordering
 * either side would mix up the fields.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

data class PaymentData(
        var paymentMode: String?,
        var subPaymentMode: String?,
        var offerId: String?,
        var discount_type: String?) : Parcelable {

    override fun describeContents(): Int {
        // Returning 0 declares that no file descriptors are among the parcelled contents.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Parcel.writeString accepts null, so absent values round-trip as null without a
            // separate flag.
            writeString(paymentMode)
            writeString(subPaymentMode)
            writeString(offerId)
            writeString(discount_type)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentData> {
        override fun createFromParcel(parcel: Parcel): PaymentData {
            return PaymentData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentData?> {
            return arrayOfNulls(size)
        }
    }
}
