/*
 * Wraps an optional Resbody in a SugarResponse subclass for update-search replies.
 */
package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class UpdateSearchResponse(
    val resbody: Resbody?,
): SugarResponse()
