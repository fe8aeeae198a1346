/*
 * Response wrapping a nullable list of Resbody entries plus a mutable statusForUI value, built on
 * SugarResponse.
 */
package com.app.sugarcosmetics.entity.orders

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarResponse

@Keep
@SuppressLint("ParcelCreator")
data class OrdersResponse(val resbody: ArrayList<Resbody>? = null, var statusForUI: Constants.Status? = null) : SugarResponse()
