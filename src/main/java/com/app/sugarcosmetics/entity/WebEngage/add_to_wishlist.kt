package com.app.sugarcosmetics.entity.WebEngage


/**
 * The event attributes of an add-to-wishlist.
 */
data class add_to_wishlist(
    var source_screen_name: String? = null,
    var product_type: String? = null,
    var product_title: String? = null,
    var product_variant: String? = null,
    var product_compare_at_price: String? = null,
    var product_price: String? = null,
    var product_id: Long? = null,
    var quantity: Int? = null,
    var image: String? = null
)
