/*
 * Models a product as the product screen, collections and the cart read it, with catalogue data,
 * variants, images, options, kit and gift-card options, rating and flags for the screen. is_gwp is
 * the only non-nullable field and defaults to 0. Every other field defaults to null, so code
 * reading the object must handle nulls everywhere. Because every field has a default, Product()
 * can be built with no arguments. Nested variants, images and options travel with it through
 * JsonParcel when the product is parcelled.
 */
package com.app.sugarcosmetics.entity.product

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.home.Options
import com.app.sugarcosmetics.entity.home.Variants

/**
 * A product as the product screen, collections and the cart read it.
 */
data class Product(
    var id: Long? = null,
    var product_id: Long? = null,
    var title: String? = null,
    var body_html: String? = null,
    var vendor: String? = null,
    var product_type: String? = null,
    var handle: String? = null,
    var tags: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var published_at: String? = null,
    var admin_graphql_api_id: String? = null,
    var variants: ArrayList<Variants>? = null,
    var images: ArrayList<Image>? = null,
    var image: Image? = null,
    var options: ArrayList<Options>? = null,
    var sugar_type: Int? = null,
    var sugar_product_type: Int? = null,
    var youtube_id: String? = null,
    var quantity: Int? = null,
    var rating: Rating? = null,
    var html_body_v2: ArrayList<HtmlBody>? = null,
    var sugar_options: ArrayList<SugarOptions>? = null,
    var product_options_kit: ArrayList<ProductOptionsKit>? = null,
    var product_options_giftcard: ProductOptionsGiftCard? = null,
    var is_gwp: Int = 0,
    var variant_id: Long? = null,
    var variant_title: String? = null,
    var price: String? = null,
    var compare_at_price: String? = null,
    var product_price: String? = null,
    var isWishlisted: Boolean? = null,
    var isReviewEnabled: Boolean? = null,
    var isSelected: Boolean? = null,
    var share_url: String? = null,
    var productCategory: String? = null,
    var product_feature: String? = null,
    var product_finish: String? = null
) : Parcelable {
    // Writes the whole product, with every nested list, in a single JsonParcel.write call, so a
    // product with many variants and images makes a large Parcel. flags are ignored.
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    // Returning 0 says the parcelled contents hold no file descriptors.
    override fun describeContents(): Int = 0

    // Data-class equality covers every constructor field, including isSelected and isWishlisted,
    // so the same product with a different selection state does not compare equal.
    companion object CREATOR : Parcelable.Creator<Product> {
        /**
         * Reads the product back with JsonParcel.read and Product::class.java; any change to the
         * write side has to be matched here.
         */
        override fun createFromParcel(parcel: Parcel): Product = JsonParcel.read(parcel, Product::class.java)
        override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
    }
}
