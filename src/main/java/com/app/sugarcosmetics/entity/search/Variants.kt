/*
 * Holds one variant record as an immutable data class, with no behaviour beyond the generated
 * equals, hashCode, toString, copy and component functions.
 */
package com.app.sugarcosmetics.entity.search

/**
 * Only the Long ids, sku and weight accept null. Every other property is non-null, so Kotlin
 * rejects a null for any of them at construction.
 */
data class Variants(
    val inventory_management: String,
    val old_inventory_quantity: Int,
    val requires_shipping: Boolean,
    val created_at: String,
    val title: String,
    val updated_at: String,
    val inventory_item_id: Long?,
    val price: Double,
    val product_id: Long?,
    val option3: String,
    val option1: String,
    val id: Long?,
    val option2: String,
    val sku: String?,
    val grams: Int,
    val barcode: String,
    val inventory_quantity: Int,
    val compare_at_price: String,
    val fulfillment_service: String,
    val taxable: Boolean,
    val weight: Double?,
    val inventory_policy: String,
    val weight_unit: String,
    val position: Int,
    val image_id: String
)
