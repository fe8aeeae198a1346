/*
 * Holds a request with the mobile number, otp, guest device id and token, plus a GuestDraftOrder
 * in orderData and two optional ids. It extends SugarRequest, and the nested draft order is
 * parceled together with it through JsonParcel.
 */
package com.app.sugarcosmetics.entity.guest_checkout

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * A guest's OTP check that places the guest's order.
 */
data class GuestVerifyOtp(
    var mobile_no: String? = null,
    var otp: String? = null,
    var guest_device_id: String? = null,
    var token: String? = null,
    var orderData: GuestDraftOrder? = null,
    var advertisingId: String? = null,
    var guidId: String? = null
) : SugarRequest() {
    /**
     * Writes the request and its nested orderData in one JsonParcel.write call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GuestVerifyOtp> {
        /**
         * Reads back with JsonParcel.read for GuestVerifyOtp::class.java, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): GuestVerifyOtp = JsonParcel.read(parcel, GuestVerifyOtp::class.java)
        override fun newArray(size: Int): Array<GuestVerifyOtp?> = arrayOfNulls(size)
    }
}
