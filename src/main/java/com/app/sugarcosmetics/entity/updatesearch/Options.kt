/*
 * Describes one product option: ids, name, position and a nullable list of nullable values.
 */
package com.app.sugarcosmetics.entity.updatesearch

data class Options(
    val id: Long?,
    val product_id: Long?,
    val name: String?,
    val position: Long?,
    val values: List<String?>?
)
