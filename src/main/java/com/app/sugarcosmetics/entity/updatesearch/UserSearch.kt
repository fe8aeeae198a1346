/*
 * Holds a customer's stored search texts plus timestamps kept as strings.
 */
package com.app.sugarcosmetics.entity.updatesearch

data class UserSearch(
    val customer_id: Long?,
    val search_text: List<String>?,
    val createdAt: String?,
    val updatedAt: String?
)
