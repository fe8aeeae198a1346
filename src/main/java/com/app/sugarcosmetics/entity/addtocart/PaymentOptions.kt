/*
 * Parcels the single nullable cod flag. writeToParcel and createFromParcel share an encoding in
 * which a leading int marks presence and, only when present, a second int holds the value.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable

data class PaymentOptions(var cod: Boolean?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // null writes [0], true writes [1, 1] and false writes [1, 0]. On reading, the second
            // int is read only after a nonzero first one.
            when {
                cod == null -> writeInt(0)
                cod == true -> {
                    writeInt(1)
                    writeInt(1)
                }
                else -> {
                    writeInt(1)
                    writeInt(0)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentOptions> {
        override fun createFromParcel(parcel: Parcel): PaymentOptions {
            return PaymentOptions(
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 })
        }

        override fun newArray(size: Int): Array<PaymentOptions?> {
            return arrayOfNulls(size)
        }
    }
}
