/*
 * Holds the ids and handle of one wishlist entry; any field may be null.
 */
package com.app.sugarcosmetics.entity.wishlist

data class AddServiceResp(
        val id: Long?,
        val customer_id: Long?,
        val product_id: Long?,
        val handle: String?
)
