/*
 * Describes one unit of a product with its price, position, image and option values.
 */
package com.velsalin.fireworklibrary.data

import java.util.HashMap

/**
 * Every parameter has a default, so ProductUnit() builds a unit with position 0 and every other
 * field null.
 */
data class ProductUnit(val id: String? = null,
                       val extId: String? = null,
                       var name: String? = null,
                       var price: Double? = null,
                       var currencyCode: String? = null,
                       var priceLiteral: String? = null,
                       val position: Int = 0,
                       val url: String? = null,
                       val image: ProductImage? = null,
                       val optionMap: HashMap<String, String>? = null
)
