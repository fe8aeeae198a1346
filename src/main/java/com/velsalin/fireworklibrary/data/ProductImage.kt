/*
 * Image reference where only the URL is required and both ids may be null.
 */
package com.velsalin.fireworklibrary.data

data class ProductImage(val imageId: String?,
                        val imageExternalId: String?,
                        val imageUrl: String)
