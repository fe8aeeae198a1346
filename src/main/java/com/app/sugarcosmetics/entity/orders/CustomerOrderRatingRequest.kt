/*
 * A request holding only a nullable Long product_id, which is null when the constructor gets no
 * argument. Parceling goes through JsonParcel.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Asks for the customer's rating of a product.
 */
data class CustomerOrderRatingRequest(
    var product_id: Long? = null
) : SugarRequest() {
    /**
     * The override replaces SugarRequest's writeToParcel with a JsonParcel write of the whole
     * request.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomerOrderRatingRequest> {
        override fun createFromParcel(parcel: Parcel): CustomerOrderRatingRequest = JsonParcel.read(parcel, CustomerOrderRatingRequest::class.java)
        override fun newArray(size: Int): Array<CustomerOrderRatingRequest?> = arrayOfNulls(size)
    }
}
