/*
 * Builds a gift-card add-to-cart request. The init block fixes its product type and fills a
 * missing quantity, and the recipient details ride in product_options_giftcard. is_gwp is a
 * non-null Int that starts at 0, unlike the other fields.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcel
import android.os.Parcelable
import app.session2.ProductType
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Adds a gift card (with the recipient in product_options_giftcard) to the cart.
 */
data class ProductWithGiftCard(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var quantity: Int? = null,
    var sugar_product_type: Int? = null,
    var product_options_giftcard: ProductOptionsGiftCard? = null,
    var collection_id: Long? = null,
    var is_gwp: Int = 0
) : SugarRequest() {
    /**
     * Only a null quantity becomes 1, so a quantity of 0 passes through unchanged.
     * sugar_product_type is always replaced with ProductType.giftCardType, whatever the caller
     * passed. Because a data class copy calls the constructor, copy(sugar_product_type = 3) is
     * overwritten here too.
     */
    init { if (quantity == null) quantity = 1; sugar_product_type = ProductType.giftCardType }
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductWithGiftCard> {
        override fun createFromParcel(parcel: Parcel): ProductWithGiftCard = JsonParcel.read(parcel, ProductWithGiftCard::class.java)
        override fun newArray(size: Int): Array<ProductWithGiftCard?> = arrayOfNulls(size)
    }
}
