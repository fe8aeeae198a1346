/*
 * Base response holding common status fields, all nullable and defaulting to null.
 */
package com.app.sugarcosmetics.sugar_customs

open class SugarResponse(
    var responseCode: Int? = null,
    var statusId: Int? = null,
    var message: String? = null,
    var statusCode: String? = null
)
