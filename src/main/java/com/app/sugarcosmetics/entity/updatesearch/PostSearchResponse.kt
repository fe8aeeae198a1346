/*
 * Wraps an optional PostSearch as resbody, so callers must handle a null body.
 */
package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class PostSearchResponse(
    val resbody: PostSearch?
) : SugarResponse() {

}
