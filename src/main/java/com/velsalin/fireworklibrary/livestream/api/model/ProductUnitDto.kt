/*
 * Describes one purchasable unit of a product, with its price as a number and as display text, its
 * options and a link, and refers back to its product and image by id.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

data class ProductUnitDto(
    @SerializedName("image_ext_id")
    val imageExtId: String?,
    @SerializedName("image_id")
    val imageId: Int,
    @SerializedName("product_ext_id")
    val productExtId: String,
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("unit_ext_id")
    val unitExtId: String,
    @SerializedName("id")
    val unitId: String,
    @SerializedName("unit_name")
    val unitName: String,
    @SerializedName("unit_position")
    val unitPosition: Int,
    @SerializedName("unit_price")
    val unitPrice: Double,
    @SerializedName("unit_price_string")
    val unitPriceString: String,
    @SerializedName("unit_url")
    val unitUrl: String,
    @SerializedName("unit_options_v2")
    val unitOptions: List<UnitOptionDto>,
    val optionMap: HashMap<String, String>
)
