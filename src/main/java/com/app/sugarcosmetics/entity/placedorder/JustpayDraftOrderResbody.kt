/*
 * Collects what the app gets back for a draft order ready for payment: the invoice, the receipt,
 * the Juspay session, order status and transaction data. transaction_id and transactionId are
 * separate fields, so neither copies into the other.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.addtocart.Invoice

/**
 * A draft order ready for payment.
 */
data class JustpayDraftOrderResbody(
    var invoice: Invoice? = null,
    var receipt: String? = null,
    var juspay: Juspay? = null,
    var juspay_customer_id: String? = null,
    var juspay_order_id: String? = null,
    var order_status: OrderStatus? = null,
    var pincode_cod: Int? = null,
    var transaction_id: String? = null,
    var transactionId: String? = null,
    var checksum: String? = null,
    var paymentMode: String? = null
) : Parcelable {
    /**
     * Sends the object, with its nested Invoice, Juspay and OrderStatus, through JsonParcel in one
     * call; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * The companion's name gives the class the static CREATOR field Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<JustpayDraftOrderResbody> {
        /**
         * pincode_cod comes back as a nullable Int, so callers must handle null before comparing
         * it.
         */
        override fun createFromParcel(parcel: Parcel): JustpayDraftOrderResbody = JsonParcel.read(parcel, JustpayDraftOrderResbody::class.java)
        override fun newArray(size: Int): Array<JustpayDraftOrderResbody?> = arrayOfNulls(size)
    }
}
