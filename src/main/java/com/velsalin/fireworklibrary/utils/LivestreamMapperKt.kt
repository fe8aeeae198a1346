/*
 * Builds an id-keyed product map in list order; when an id repeats, the later product wins but
 * keeps the first slot.
 */
@file:JvmName("LivestreamMapperKt")

package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.Product

internal fun List<Product>.toProductMap(): LinkedHashMap<String, Product> {
    val productIds = map { it.id }
    return LinkedHashMap<String, Product>(productIds.size).also { map ->
        for (i in indices) {
            map[productIds[i]] = get(i)
        }
    }
}
