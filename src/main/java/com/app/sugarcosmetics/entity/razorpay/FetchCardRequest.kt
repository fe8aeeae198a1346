/*
 * Request payload that carries an optional token_id, which is null by default, as a SugarRequest.
 */
package com.app.sugarcosmetics.entity.razorpay

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class FetchCardRequest(
 val token_id: String?=null,
) : SugarRequest()
