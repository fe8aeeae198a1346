/*
 * Holds one coupon: its code, text, discount type, terms and an Invoice. gwpProducts holds full
 * Product objects, so a coupon carries everything those products hold.
 */
package com.app.sugarcosmetics.entity.promotion

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.product.Product

/**
 * A coupon and the gift products it unlocks.
 */
data class Resbody(
    var code: String? = null,
    var title: String? = null,
    var description: String? = null,
    var discountType: String? = null,
    var gwpProducts: ArrayList<Product>? = null,
    var invoice: Invoice? = null,
    var tnc: String? = null
) : Parcelable {
    /**
     * Writes the coupon, its Invoice and each gift Product through JsonParcel; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * The companion's name gives the class the static CREATOR field Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<Resbody> {
        /**
         * Reads the coupon back in the layout writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): Resbody = JsonParcel.read(parcel, Resbody::class.java)
        override fun newArray(size: Int): Array<Resbody?> = arrayOfNulls(size)
    }
}
