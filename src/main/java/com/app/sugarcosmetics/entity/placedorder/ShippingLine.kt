package com.app.sugarcosmetics.entity.placedorder

/**
 * One shipping line of a placed order; the order-placed screen shows its price as the shipping
 * charge.
 */
data class ShippingLine(
    var title: String? = null,
    var price: String? = null
)
