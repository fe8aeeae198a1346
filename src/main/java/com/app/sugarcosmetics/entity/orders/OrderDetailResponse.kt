/*
 * Wraps a CustomerOrderDetail from the placedorder package as resbody. A null resbody is allowed,
 * and the response parcels by handing itself to JsonParcel.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.placedorder.CustomerOrderDetail
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * An order's details.
 */
data class OrderDetailResponse(
    var resbody: CustomerOrderDetail? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OrderDetailResponse> {
        /**
         * Reading uses JsonParcel.read with OrderDetailResponse's class, matching the write above.
         */
        override fun createFromParcel(parcel: Parcel): OrderDetailResponse = JsonParcel.read(parcel, OrderDetailResponse::class.java)
        override fun newArray(size: Int): Array<OrderDetailResponse?> = arrayOfNulls(size)
    }
}
