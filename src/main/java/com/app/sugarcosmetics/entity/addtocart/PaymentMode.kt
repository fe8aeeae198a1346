/*
 * Parcels a nullable razorpay_offers flag, a removed-coupon amount and an optional nested
 * PaymentData. The nullable values that Parcel cannot mark as absent get a leading presence int.
 * createFromParcel must consume exactly the ints and strings that writeToParcel produced, in the
 * same order.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

data class PaymentMode(var razorpay_offers: Boolean?, var removed_coupon_amt: String?,var data:PaymentData?=null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            // The nullable Boolean becomes one int 0 for null, or 1 followed by 1 for true and 0
            // for false. For example, false writes [1, 0] and reads back as false.
            when {
                razorpay_offers == null -> writeInt(0)
                razorpay_offers == true -> {
                    writeInt(1)
                    writeInt(1)
                }
                else -> {
                    writeInt(1)
                    writeInt(0)
                }
            }
            writeString(removed_coupon_amt)
            val paymentData = data
            // Writes 0 when there is no PaymentData. Otherwise it writes 1 and then PaymentData's
            // four strings inline.
            if (paymentData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                paymentData.writeToParcel(this, flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<PaymentMode> {
        override fun createFromParcel(parcel: Parcel): PaymentMode {
            return PaymentMode(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readString(),parcel.let {
                    // Any nonzero marker makes the nested creator read four strings, matching what
                    // the write side appended.
                    if (it.readInt() == 0) null else PaymentData.CREATOR.createFromParcel(it)
                }
            )
        }

        override fun newArray(size: Int): Array<PaymentMode?> {
            return arrayOfNulls(size)
        }
    }
}
