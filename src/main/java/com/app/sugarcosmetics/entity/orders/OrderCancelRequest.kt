/*
 * A request holding a Long order_id, an Int reason_id and a free-text reason, all nullable.
 * reason_id has the same name and type as the field of Reason.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Cancels an order for a reason.
 */
data class OrderCancelRequest(
    var order_id: Long? = null,
    var reason_id: Int? = null,
    var reason: String? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    /**
     * Zero: no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderCancelRequest> {
        override fun createFromParcel(parcel: Parcel): OrderCancelRequest = JsonParcel.read(parcel, OrderCancelRequest::class.java)
        override fun newArray(size: Int): Array<OrderCancelRequest?> = arrayOfNulls(size)
    }
}
