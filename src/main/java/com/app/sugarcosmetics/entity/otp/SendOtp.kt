/*
 * Carries the phone number an OTP is requested for, plus optional website and guest-checkout
 * flags, and makes it Parcelable. Each nullable Boolean is stored as two ints: a presence flag,
 * then 1 or 0 for the value.
 */
package com.app.sugarcosmetics.entity.otp

import android.os.Parcel
import android.os.Parcelable

data class SendOtp(
    var phone_no: String?,
    var website: Boolean? = null,
    var is_guest_checkout: Boolean? = null
): Parcelable {
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 },
        source.readInt().takeIf { it != 0 }?.let { source.readInt() != 0 }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(phone_no)
        if(website == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (website!!) 1 else 0)
        }
        // The same flag-then-value layout as website, written after it so the constructor's third
        // argument reads it.
        if(is_guest_checkout == null) {
            writeInt(0)
        } else {
            writeInt(1);
            writeInt(if (is_guest_checkout!!) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendOtp> = object : Parcelable.Creator<SendOtp> {
            override fun createFromParcel(source: Parcel): SendOtp = SendOtp(source)
            override fun newArray(size: Int): Array<SendOtp?> = arrayOfNulls(size)
        }
    }
}
