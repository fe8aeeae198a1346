/*
 * Holds one search reply: query, results, facets, selected filters, timing, hit count, stats and a
 * UI status, each nullable, mutable and null by default so an instance can start empty and be
 * filled later.
 */
package com.app.sugarcosmetics.entity.search

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.collection.SelectedTextFacets

import java.util.ArrayList

data class SearchResponse(
        var query: Query? = null,
        var results: ArrayList<Results>? = null,
        var textFacets: TextFacets? = null,
        var textFacetFilters: SelectedTextFacets? = null,
        var numericFacets: NumericFacets? = null,
        var responseTime: Int? = null,
        var totalHits: Int? = null,
        var uniqueId: String? = null,
        var stats: Stats? = null,
        var statusForUI: Constants.Status? = null
)
