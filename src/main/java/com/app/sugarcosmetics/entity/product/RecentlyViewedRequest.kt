/*
 * RecentlyViewedRequest holds the customer id, device id and handle as optional strings. It
 * parcels them as three strings in that order, and createFromParcel reads them back in the same
 * positions.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RecentlyViewedRequest(
        var customer_id: String? = null,
        var device_id: String? = null,
        var handle: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null values need no marker because writeString records null and readString returns it,
        // so an all-null request round-trips as three nulls.
        parcel.writeString(customer_id)
        parcel.writeString(device_id)
        parcel.writeString(handle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecentlyViewedRequest> {
        override fun createFromParcel(parcel: Parcel): RecentlyViewedRequest {
            return RecentlyViewedRequest(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<RecentlyViewedRequest?> {
            return arrayOfNulls(size)
        }
    }
}
