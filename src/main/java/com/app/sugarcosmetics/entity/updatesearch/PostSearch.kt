/*
 * Wraps one non-null UserSearch; the empty class body adds no members.
 */
package com.app.sugarcosmetics.entity.updatesearch

data class PostSearch(
    val userSearch: UserSearch
) {

}
