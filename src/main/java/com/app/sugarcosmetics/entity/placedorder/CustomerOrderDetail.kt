/*
 * Holds ids, a nested CartData and OrderStatus, checksum and payment fields, customer contact data
 * and token strings, all nullable. transaction_id and transactionId are two separate properties,
 * each parceled and compared in data-class equality on its own.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * An order as the backend reports it after placing or for its detail page.
 */
data class CustomerOrderDetail(
    var id: Long? = null,
    var customer_id: Long? = null,
    var order_id: Long? = null,
    var cartData: CartData? = null,
    var order_status: OrderStatus? = null,
    var transaction_id: String? = null,
    var transactionId: String? = null,
    var checksum: String? = null,
    var pincode_cod: Int? = null,
    var phone: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var emailId: String? = null,
    var token: String? = null,
    var refresh_token: String? = null
) : Parcelable {
    /**
     * The whole detail, with cart and status as its properties, goes to JsonParcel in one call;
     * createFromParcel reads it back with JsonParcel.read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomerOrderDetail> {
        override fun createFromParcel(parcel: Parcel): CustomerOrderDetail = JsonParcel.read(parcel, CustomerOrderDetail::class.java)
        override fun newArray(size: Int): Array<CustomerOrderDetail?> = arrayOfNulls(size)
    }
}
