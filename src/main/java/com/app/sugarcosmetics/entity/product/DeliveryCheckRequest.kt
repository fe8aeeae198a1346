/*
 * Carries the product id for a delivery check request. It extends SugarRequest and parcels itself
 * through JsonParcel.
 */
package com.app.sugarcosmetics.entity.product

import androidx.annotation.Keep
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import android.os.Parcel
import android.os.Parcelable

@Keep
data class DeliveryCheckRequest(
        var product_id: Long?

) : SugarRequest() {
    /**
     * Writing goes through JsonParcel, so createFromParcel below must use the same helper;
     * product_id may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = com.app.sugarcosmetics.entity.JsonParcel.write(parcel, this)

    companion object CREATOR : Parcelable.Creator<DeliveryCheckRequest> {
        override fun createFromParcel(parcel: Parcel): DeliveryCheckRequest = com.app.sugarcosmetics.entity.JsonParcel.read(parcel, DeliveryCheckRequest::class.java)
        override fun newArray(size: Int): Array<DeliveryCheckRequest?> = arrayOfNulls(size)
    }
}
