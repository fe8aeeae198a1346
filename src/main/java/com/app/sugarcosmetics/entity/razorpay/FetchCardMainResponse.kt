/*
 * Wraps an optional FetchCardResponseBody in a SugarResponse that is also Parcelable. In parcel
 * form it is a presence Int, followed by the body's own parcel data when the body is non-null. The
 * constructor reads the body back through FetchCardResponseBody.CREATOR.
 */
package com.app.sugarcosmetics.entity.razorpay

import android.os.Parcel
import android.os.Parcelable

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class FetchCardMainResponse(
    val resbody: FetchCardResponseBody?
) : SugarResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else FetchCardResponseBody.CREATOR.createFromParcel(
            parcel
        )
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks null so the reader skips the body, while 1 means the body's fields follow.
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

    companion object CREATOR : Parcelable.Creator<FetchCardMainResponse> {
        override fun createFromParcel(parcel: Parcel): FetchCardMainResponse {
            return FetchCardMainResponse(parcel)
        }

        override fun newArray(size: Int): Array<FetchCardMainResponse?> {
            return arrayOfNulls(size)
        }
    }

}
