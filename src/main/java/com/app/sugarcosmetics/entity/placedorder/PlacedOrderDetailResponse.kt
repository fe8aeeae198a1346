/*
 * Makes the order-detail response Parcelable by writing a presence flag followed by the optional
 * CustomerOrderDetail body. Only resbody goes into the parcel; this class writes nothing from
 * SugarResponse.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class PlacedOrderDetailResponse(val resbody: CustomerOrderDetail?) : SugarResponse(), Parcelable {

    // A 0/1 presence flag precedes the body
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copy lets the nullable property smart-cast to non-null before writeToParcel.
        val resbody = resbody
        if (resbody == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resbody.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlacedOrderDetailResponse> {
        override fun createFromParcel(parcel: Parcel): PlacedOrderDetailResponse {
            // A flag of 0 gives a response with a null body. Otherwise the body is read through
            // CustomerOrderDetail.CREATOR.
            return PlacedOrderDetailResponse(
                if (parcel.readInt() == 0) null else CustomerOrderDetail.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlacedOrderDetailResponse?> {
            return arrayOfNulls(size)
        }
    }
}
