/*
 * Bundles the optional parts of an update-search reply; every field defaults to null when omitted.
 */
package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.entity.homeV2.Section

data class Resbody(
    val userSearch: UserSearch? = null,
    val trendingSearches: List<TrendingSearches>? = null,
    val hotPicks: List<HotPicks>? = null,
    val wishlist: Wishlist? = null,
    val banners: List<Section>? = null
)
