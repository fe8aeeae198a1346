/*
 * One referred entry: recipient id and name, cashback date, status, message, amount and status
 * image URL, all nullable.
 */
package com.app.sugarcosmetics.entity.referral

import java.util.Date

data class ReferredTo(val referredTo: Long?,
                      val referredToName: String?,
                      val cashback_date: Date?,
                      val razorpay_status: String?,
                      val message: String?,
                      val amount: String?,
                      val statusImageURL: String? )
