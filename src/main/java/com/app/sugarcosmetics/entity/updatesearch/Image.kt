/*
 * Describes one product image: ids, position, string timestamps, alt text, dimensions, source and
 * variant ids, all nullable.
 */
package com.app.sugarcosmetics.entity.updatesearch

data class Image(
    val id: Long?,
    val product_id: Long?,
    val position: Long?,
    val created_at: String?,
    val updated_at: String?,
    val alt: String?,
    val width: Long?,
    val height: Long?,
    val src: String?,
    val variant_ids: List<Long?>?,
    val admin_graphql_api_id: String?
)
