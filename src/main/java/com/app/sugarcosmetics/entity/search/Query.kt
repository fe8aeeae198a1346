/*
 * Holds a search request: the text, the fields, facets, a filter string, the sort keys and paging
 * through skip and count, optionally limited to a collection. Five more settings are declared in
 * the class body instead of the constructor.
 */
package com.app.sugarcosmetics.entity.search

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.JsonParcel
import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * A search: the text, the fields, facets, filters, sort and page.
 */
data class Query(
    var query: String? = null,
    var fields: ArrayList<String>? = null,
    var textFacets: ArrayList<String>? = null,
    var filter: String? = null,
    var sort: ArrayList<String>? = null,
    var skip: Int? = null,
    var count: Int? = null,
    var collection: String? = null
) : SugarRequest() {
    /**
     * Passes the whole object to JsonParcel.write; flags are not used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = JsonParcel.write(parcel, this)

    override fun describeContents(): Int = 0

    /**
     * Because these five properties live in the class body, the data-class equals, hashCode,
     * toString and copy ignore them, and copy() resets them to null.
     */
    var searchFields: ArrayList<String>? = null
    var facetCount: Int? = null
    var groupCount: Int? = null
    var typoTolerance: Int? = null
    var textFacetFilters: TextFacetFilters? = null

    companion object CREATOR : Parcelable.Creator<Query> {
        /**
         * Rebuilds a Query with JsonParcel.read and the class token, paired with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Query = JsonParcel.read(parcel, Query::class.java)
        override fun newArray(size: Int): Array<Query?> = arrayOfNulls(size)
    }
}
