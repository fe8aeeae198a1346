package com.app.sugarcosmetics.entity.home

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.product.Offer

/**
 * One variant of a product (a shade or size) as the product, cart and wishlist lists carry it.
 */
data class Variants(
    var id: Long? = null,
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var title: String? = null,
    var variant_title: String? = null,
    var parent_title: String? = null,
    var handle: String? = null,
    var price: Double? = null,
    var compare_at_price: String? = null,
    var inventory_quantity: Int? = null,
    var sku: String? = null,
    var position: Int? = null,
    var images: ArrayList<String>? = null,
    var image_url: String? = null,
    var image_id: Long? = null,
    var dispatch_date: String? = null,
    var dispatch_label: String? = null,
    var hexCode: String? = null,
    var swatch_type: Int? = null,
    var swatch_url: String? = null,
    var isWishlisted: Boolean? = null,
    var offers: ArrayList<Offer>? = null
) : Parcelable {
    /** isWishlisted under the name the wishlist observers set. */
    @set:JvmName("setWishlistedValue")
    var wishlisted: Boolean?
        get() = isWishlisted
        set(value) { isWishlisted = value }
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Variants> {
        override fun createFromParcel(parcel: Parcel): Variants = JsonParcel.read(parcel, Variants::class.java)
        override fun newArray(size: Int): Array<Variants?> = arrayOfNulls(size)
    }

    /** Which variant the product screen shows; the backend marks the one a link asked for. */
    var isSelected: Boolean? = null
}
