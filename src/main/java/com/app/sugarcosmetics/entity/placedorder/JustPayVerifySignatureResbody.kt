/*
 * Carries the ids the backend needs to verify a gateway payment and place the order. It extends
 * only SugarRequest, so the overridden Parcelable methods must be declared higher up that
 * hierarchy.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Asks the backend to verify a gateway payment and place the order.
 */
data class JustPayVerifySignatureResbody(
    var session_id: String? = null,
    var order_id: String? = null,
    var receipt: String? = null,
    var advertisingId: String? = null,
    var clevertap_id: String? = null,
    var order_status: OrderStatus? = null
) : SugarRequest() {
    /**
     * Serializes every field, including the nested order_status, through JsonParcel; flags are
     * ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Android reaches this companion through the static CREATOR field named after it.
     */
    companion object CREATOR : Parcelable.Creator<JustPayVerifySignatureResbody> {
        /**
         * Must stay paired with writeToParcel, since both sides rely on JsonParcel for the layout.
         */
        override fun createFromParcel(parcel: Parcel): JustPayVerifySignatureResbody = JsonParcel.read(parcel, JustPayVerifySignatureResbody::class.java)
        override fun newArray(size: Int): Array<JustPayVerifySignatureResbody?> = arrayOfNulls(size)
    }
}
