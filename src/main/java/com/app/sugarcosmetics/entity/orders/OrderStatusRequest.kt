/*
 * A request carrying a single nullable Long order_id, parceled by overriding SugarRequest's
 * writeToParcel with a JsonParcel call.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Asks for an order's status.
 */
data class OrderStatusRequest(
    var order_id: Long? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    /**
     * Zero marks a parcel without file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderStatusRequest> {
        /**
         * JsonParcel.read with this class rebuilds the request, the reverse of writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): OrderStatusRequest = JsonParcel.read(parcel, OrderStatusRequest::class.java)
        override fun newArray(size: Int): Array<OrderStatusRequest?> = arrayOfNulls(size)
    }
}
