package com.velsalin.fireworklibrary.livestream.api.model

import ml.c_2

/**
 * A product with its store, vendor, images and purchasable units. Only payment settings,
 * description and shipping are nullable, so every other field must be supplied.
 */
data class ProductDto (
    @c_2("business_store_id")
    val businessStoreId: Int,
    @c_2("business_store_name")
    val businessStoreName: String,
    @c_2("payment_settings")
    val paymentSettings: PaymentSettingDto?,

    @c_2("product_currency")
    val currency: String,
    @c_2("product_currency_symbol")
    val currencySymbol: String,
    @c_2("product_description")
    val description: String?,
    @c_2("product_ext_id")
    val extId: String,
    @c_2("id")
    val id: String,
    @c_2("product_name")
    val name: String,

    @c_2("product_images")
    val productImages: List<ProductImageDto>,
    @c_2("product_options")
    val productOptions: List<String>,
    @c_2("product_shipping")
    val productShipping: String?,

    @c_2("vendor_id")
    val vendorId: String,
    @c_2("vendor_name")
    val vendorName: String,

    @c_2("product_units")
    val productUnits: List<ProductUnitDto>
)
