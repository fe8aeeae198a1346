/*
 * Wraps a JustpayDraftOrderResbody from this package as resbody in a Parcelable response, which
 * parcels by delegating to JsonParcel in both directions.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * A draft order with the gateway checksum.
 */
data class CheckSumResponse(
    var resbody: JustpayDraftOrderResbody? = null
) : SugarResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    /**
     * Returns 0, so the parcel is reported as holding no file descriptors or other special
     * objects.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckSumResponse> {
        override fun createFromParcel(parcel: Parcel): CheckSumResponse = JsonParcel.read(parcel, CheckSumResponse::class.java)
        override fun newArray(size: Int): Array<CheckSumResponse?> = arrayOfNulls(size)
    }
}
