package com.velsalin.fireworklibrary.livestream.api.model

import ml.c_2

/**
 * An image names the units it shows by both internal ids and external ids.
 */
data class ProductImageDto(
    @c_2("image_ext_id")
    val imageExtId: String,
    @c_2("id")
    val imageId: String,
    @c_2("image_position")
    val imagePosition: Int,
    @c_2("image_src")
    val imageSource: String,

    @c_2("unit_identifiers")
    val unitIdentifiers: String?,
    @c_2("unit_ext_ids")
    val unitExtIds: List<String>,

    @c_2("unit_ids")
    val unitIds: List<String>
)
