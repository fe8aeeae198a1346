/*
 * Response holding the transaction id returned for a sent OTP, written to and read from a Parcel
 * as a single string.
 */
package com.app.sugarcosmetics.entity.otp

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class SendOtpResponse(
    var transactionId: String?
): SugarResponse(), Parcelable {
    /**
     * Only transactionId is parcelled, so any state inherited from SugarResponse is not restored
     * on this path.
     */
    constructor(source: Parcel) : this(
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(transactionId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendOtpResponse> = object : Parcelable.Creator<SendOtpResponse> {
            override fun createFromParcel(source: Parcel): SendOtpResponse = SendOtpResponse(source)
            override fun newArray(size: Int): Array<SendOtpResponse?> = arrayOfNulls(size)
        }
    }
}
