/*
 * Holds one product of a kit: ids, titles, an image URL and inventory_quantity. ProductWithKit
 * carries a list of these in product_options_kit, and the whole list parcels with its parent.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel

/**
 * One chosen product of a kit.
 */
data class ProductOptionsKit(
    var title: String? = null,
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var image_url: String? = null,
    var product_title: String? = null,
    var inventory_quantity: Int? = null
) : Parcelable {
    /**
     * Writes this item through JsonParcel.write; the flags argument is not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    /**
     * Zero means the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductOptionsKit> {
        override fun createFromParcel(parcel: Parcel): ProductOptionsKit = JsonParcel.read(parcel, ProductOptionsKit::class.java)
        override fun newArray(size: Int): Array<ProductOptionsKit?> = arrayOfNulls(size)
    }
}
