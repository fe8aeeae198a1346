/*
 * A request carrying a cart id, an Int page and a code, all nullable. It inherits from
 * SugarRequest and overrides its parceling to use JsonParcel.
 */
package com.app.sugarcosmetics.entity.new_offer

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Asks for the offers for a cart.
 */
data class OfferRequest(
    var cart_id: String? = null,
    var page: Int? = null,
    var code: String? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    /**
     * Zero tells the framework the parcel contains no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfferRequest> {
        override fun createFromParcel(parcel: Parcel): OfferRequest = JsonParcel.read(parcel, OfferRequest::class.java)
        override fun newArray(size: Int): Array<OfferRequest?> = arrayOfNulls(size)
    }
}
