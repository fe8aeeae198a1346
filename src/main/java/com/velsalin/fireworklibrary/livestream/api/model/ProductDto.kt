/*
 * Holds one product as Gson reads it from JSON: its store, vendor, currency and optional payment
 * settings, plus nested lists of images and purchasable units. Each @SerializedName key must match
 * the JSON field exactly, while the Kotlin property name may differ, as with product_currency read
 * into currency.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only paymentSettings, description and productShipping are typed nullable, so only they are
 * declared as possibly absent from the JSON.
 */
data class ProductDto (
    @SerializedName("business_store_id")
    val businessStoreId: Int,
    @SerializedName("business_store_name")
    val businessStoreName: String,
    @SerializedName("payment_settings")
    val paymentSettings: PaymentSettingDto?,

    @SerializedName("product_currency")
    val currency: String,
    @SerializedName("product_currency_symbol")
    val currencySymbol: String,
    @SerializedName("product_description")
    val description: String?,
    @SerializedName("product_ext_id")
    val extId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("product_name")
    val name: String,

    @SerializedName("product_images")
    val productImages: List<ProductImageDto>,
    @SerializedName("product_options")
    val productOptions: List<String>,
    @SerializedName("product_shipping")
    val productShipping: String?,

    @SerializedName("vendor_id")
    val vendorId: String,
    @SerializedName("vendor_name")
    val vendorName: String,

    @SerializedName("product_units")
    val productUnits: List<ProductUnitDto>
)
