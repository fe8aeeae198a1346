/*
 * Carries the OTP, phone number and transaction id sent for verification, plus a whatsappOpt value
 * that defaults to Constants.whatsappUpdateEnabled. It writes its fields to a Parcel, and the
 * Parcel constructor rebuilds them in the same order.
 */
package com.app.sugarcosmetics.entity.otp

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class VerifyOtpRequest(
    val otp: String?,
    val phone_no: String?,
    val transactionId: String?,
    val whatsappOpt: Int? = Constants.whatsappUpdateEnabled
) : SugarRequest() {
    /**
     * The three strings come first, then a 0/1 flag. The int after the flag is read only when the
     * flag is 1, so a null whatsappOpt comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otp)
        parcel.writeString(phone_no)
        parcel.writeString(transactionId)
        if (whatsappOpt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(whatsappOpt)
        }
    }

    companion object CREATOR : Parcelable.Creator<VerifyOtpRequest> {
        override fun createFromParcel(parcel: Parcel): VerifyOtpRequest {
            return VerifyOtpRequest(parcel)
        }

        override fun newArray(size: Int): Array<VerifyOtpRequest?> {
            return arrayOfNulls(size)
        }
    }
}
