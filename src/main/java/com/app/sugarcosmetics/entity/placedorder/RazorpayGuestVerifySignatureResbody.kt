/*
 * Carries the gateway payment id, order id and signature, together with a guest token and the
 * receipt, so the backend can verify a guest payment. As a SugarRequest subclass, it gets its
 * Parcelable contract from that base type.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Verifies a guest's payment and places the guest's order.
 */
data class RazorpayGuestVerifySignatureResbody(
    var razorpay_payment_id: String? = null,
    var razorpay_order_id: String? = null,
    var razorpay_signature: String? = null,
    var token: String? = null,
    var receipt: String? = null,
    var advertisingId: String? = null
) : SugarRequest() {
    /**
     * Writes all six fields through JsonParcel and ignores flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Android locates this companion through the static CREATOR field its name creates.
     */
    companion object CREATOR : Parcelable.Creator<RazorpayGuestVerifySignatureResbody> {
        /**
         * Reads the request back with JsonParcel.read; any change to how it is written must be
         * mirrored here.
         */
        override fun createFromParcel(parcel: Parcel): RazorpayGuestVerifySignatureResbody = JsonParcel.read(parcel, RazorpayGuestVerifySignatureResbody::class.java)
        override fun newArray(size: Int): Array<RazorpayGuestVerifySignatureResbody?> = arrayOfNulls(size)
    }
}
