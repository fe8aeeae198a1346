/*
 * Wraps an OrderStatusResponseBody, a type from this same package, as resbody in a Parcelable
 * SugarResponse. The nullable resbody has to be checked before its status can be read.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * An order's status.
 */
data class OrderStatusResponse(
    var resbody: OrderStatusResponseBody? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderStatusResponse> {
        override fun createFromParcel(parcel: Parcel): OrderStatusResponse = JsonParcel.read(parcel, OrderStatusResponse::class.java)
        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<OrderStatusResponse?> = arrayOfNulls(size)
    }
}
