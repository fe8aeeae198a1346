package com.app.sugarcosmetics.entity.WebEngage


/**
 * The event attributes of a product removed from the cart.
 */
data class remove_product(
    var product_title: String? = null,
    var product_variant: String? = null,
    var product_price: String? = null,
    var product_id: Long? = null,
    var quantity: Int? = null,
    var discount: String? = null,
    var image: String? = null
)
