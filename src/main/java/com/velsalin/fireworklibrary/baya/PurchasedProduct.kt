/*
 * Records one product unit chosen for purchase; quantity defaults to one.
 */
package com.velsalin.fireworklibrary.baya

data class PurchasedProduct(
    val productId: String,
    val unitId: String,
    val quantity: Int = 1,
    val unitUrl: String? = null,
)
