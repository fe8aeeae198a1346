/*
 * Holds a product with its options, units and images, plus lookup maps keyed by string.
 */
package com.velsalin.fireworklibrary.data

import java.util.HashMap
import java.util.HashSet

data class Product(val id: String,
                   val extId: String? = null,
                   var name: String,
                   var description: String,
                   val options: List<String>,
                   var productUnits: List<ProductUnit>,
                   val images: List<ProductImage>,
                   var available: Boolean = true,
                   val unitsMap: HashMap<String, Int>,
                   val optionsMap: HashMap<String, HashSet<String>>
)
