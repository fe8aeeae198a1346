/*
 * Nested wishlist reply: status, message, wishlist entries and error strings, all nullable.
 */
package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody

data class Wishlist(
    val statusId: Long?,
    val message: String?,
    val resbody: List<GetWishListResponseBody>?,
    val error: List<String>?
)
