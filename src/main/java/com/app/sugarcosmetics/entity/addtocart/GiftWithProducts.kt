/*
 * Describes a request that names a product, variant and collection by Long id, plus a quantity.
 * Every field may be null, and no defaults are filled in here.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * The gift product (and variant) a customer picks for a gift-with-purchase offer.
 */
data class GiftWithProducts(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var collection_id: Long? = null,
    var quantity: Int? = null
) : SugarRequest() {
    /**
     * Writes the whole request through JsonParcel.write. createFromParcel on the companion reads
     * it back with the matching JsonParcel.read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GiftWithProducts> {
        override fun createFromParcel(parcel: Parcel): GiftWithProducts = JsonParcel.read(parcel, GiftWithProducts::class.java)
        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<GiftWithProducts?> = arrayOfNulls(size)
    }
}
