/*
 * Describes one wishlist product: its text fields, timestamps kept as strings, an Image, a list of
 * Variants and a sugar_type code. Every field is nullable, so code reading these values must
 * handle any of them being absent.
 */
package com.app.sugarcosmetics.entity.wishlist

import com.app.sugarcosmetics.entity.wishlist_v2.Image
import com.app.sugarcosmetics.entity.wishlist_v2.Variants

import java.util.ArrayList

data class GetWishListResponseBody(
        val id: Long?,
        val title: String?,
        val body_html: String?,
        val vendor: String?,
        val product_type: String?,
        val created_at: String?,
        val handle: String?,
        val updated_at: String?,
        val published_at: String?,
        val template_suffix: String?,
        val published_scope: String?,
        val tags: String?,
        val admin_graphql_api_id: String?,
        val image: Image?,
        val variants: ArrayList<Variants>?,
        val sugar_type: Int?
)
