package com.velsalin.fireworklibrary.livestream.api.model

import ml.c_2

/**
 * The price is held both as a Double and as ready-made text. Only optionMap has no key annotation,
 * unlike every other field.
 */
data class ProductUnitDto(
    @c_2("image_ext_id")
    val imageExtId: String?,
    @c_2("image_id")
    val imageId: Int,
    @c_2("product_ext_id")
    val productExtId: String,
    @c_2("product_id")
    val productId: String,
    @c_2("unit_ext_id")
    val unitExtId: String,
    @c_2("id")
    val unitId: String,
    @c_2("unit_name")
    val unitName: String,
    @c_2("unit_position")
    val unitPosition: Int,
    @c_2("unit_price")
    val unitPrice: Double,
    @c_2("unit_price_string")
    val unitPriceString: String,
    @c_2("unit_url")
    val unitUrl: String,
    @c_2("unit_options_v2")
    val unitOptions: List<UnitOptionDto>,
    val optionMap: HashMap<String, String>
)
