/*
 * Holds an order-status result as plain nullable fields: order and customer ids, status strings,
 * the cod and giftCard flags, creation date, total price, message and success flag; any field may
 * be null.
 */
package com.app.sugarcosmetics.entity.orders

data class OrderStatusResponseBody(val orderId: Long?,
                                   val customerId: Long?,
                                   val orderStatus: String?,
                                   val shippingPackagesStatus: String?,
                                   val cod: Boolean?,
                                   val giftCard: Boolean?,
                                   val orderCreatedDate: String?,
                                   val orderTotalPrice: Double?,
                                   val message: String?,
                                   val successful: Boolean?)
