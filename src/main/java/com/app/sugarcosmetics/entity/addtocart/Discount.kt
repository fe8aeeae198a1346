package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * A coupon code applied to (or removed from) the cart, with the gift variant it unlocks.
 */
data class Discount(
    var discount_code: String? = null,
    var gwp_variant_id: String? = null
) : SugarRequest() {
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Discount> {
        override fun createFromParcel(parcel: Parcel): Discount = JsonParcel.read(parcel, Discount::class.java)
        override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
    }
}
