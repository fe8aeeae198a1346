package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Data class representing the API response for fetching the reasons for order cancellation.
 *
 * @property resbody The response body containing the reasons for order cancellation.
 * @property statusForUI The status used by the UI, null by default.
 */
data class CancelReasonsResponse(
    val resbody: ArrayList<Reason>? = null,
    var statusForUI: Constants.Status? = null,
): SugarResponse()
