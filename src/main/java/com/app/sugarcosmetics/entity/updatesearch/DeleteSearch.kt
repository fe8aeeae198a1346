/*
 * Holds the single integer search value carried in DeleteSearchResponse's resbody.
 */
package com.app.sugarcosmetics.entity.updatesearch

data class DeleteSearch(
    val search: Int
)
