/*
 * Describes one product image and the units it belongs to, listed by both unit id and external
 * unit id.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * imageId here is a String, while ProductUnitDto.imageId is an Int.
 */
data class ProductImageDto(
    @SerializedName("image_ext_id")
    val imageExtId: String,
    @SerializedName("id")
    val imageId: String,
    @SerializedName("image_position")
    val imagePosition: Int,
    @SerializedName("image_src")
    val imageSource: String,

    @SerializedName("unit_identifiers")
    val unitIdentifiers: String?,
    @SerializedName("unit_ext_ids")
    val unitExtIds: List<String>,

    @SerializedName("unit_ids")
    val unitIds: List<String>
)
