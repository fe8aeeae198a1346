/*
 * Has the same nullable fields as Image; the variant_ids list and each entry in it may be null.
 */
package com.app.sugarcosmetics.entity.updatesearch

data class Images(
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
