/*
 * Holds one choice inside a kit: a title, an optional swatch value and the variants to pick from.
 * products uses the home package's Variants, not the review package's type of the same name. Here
 * product_options_kit is a single object, while Product holds a list of them.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.home.Variants

/**
 * One choice of a kit: a title and the products to pick from.
 */
data class SugarOptions(
    var id: Long? = null,
    var title: String? = null,
    var product_id: Long? = null,
    var swatch: Int? = null,
    var products: ArrayList<Variants>? = null,
    var product_options_kit: ProductOptionsKit? = null
) : Parcelable {
    /**
     * Writes the choice and its products list through JsonParcel; flags are ignored.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Android reaches this companion through the static CREATOR field its name creates.
     */
    companion object CREATOR : Parcelable.Creator<SugarOptions> {
        /**
         * Reads back the layout JsonParcel.write produced.
         */
        override fun createFromParcel(parcel: Parcel): SugarOptions = JsonParcel.read(parcel, SugarOptions::class.java)
        override fun newArray(size: Int): Array<SugarOptions?> = arrayOfNulls(size)
    }
}
