/*
 * Request carrying an optional paging limit and offset, parceled as a 0/1 presence flag followed
 * by the value when present; CREATOR reads the same sequence to rebuild it.
 */
package com.app.sugarcosmetics.entity.orders

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarRequest

@SuppressLint("ParcelCreator")
data class OrdersRequest(
    var limit: Int? = null,
    var offset: Int? = null) : SugarRequest() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val limit = limit
        // A limit of 10 and a null offset writes 1, 10, 0; reading that back gives limit 10 and
        // offset null.
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        val offset = offset
        if (offset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(offset)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrdersRequest> {
            override fun createFromParcel(parcel: Parcel): OrdersRequest {
                // Arguments are evaluated left to right, so limit's flag and value are read before
                // offset's, matching the write order.
                return OrdersRequest(if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() != 0) parcel.readInt() else null)
            }

            override fun newArray(size: Int): Array<OrdersRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
