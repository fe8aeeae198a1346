package com.app.sugarcosmetics.searchscreen

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.HotPicksAdapter
import app.search.SearchResultAdapter
import app.search.WishListAdapter
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.updatesearch.HotPicks
import com.app.sugarcosmetics.entity.updatesearch.TrendingSearches
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.android.synthetic.main.activity_search_screen.editext_search

/**
 * The search screen with its landing sections (recent searches, trending searches, hot picks,
 * wishlisted items): IntentNavigator opens SearchScreenActivity under this name, and the handlers
 * and observers of these sections name it so. The functions below are the screen's helpers they call.
 */
typealias UpdateSearchScreenActivity = SearchScreenActivity

/** Recent searches as chips; tapping one searches its text again. */
fun showSearchHistory(activity: UpdateSearchScreenActivity, userSearch: String, history: MutableList<String>?) {
    fillChips(activity, activity.findViewById(R.id.recycler_view_history), history.orEmpty())
}

fun showTrendingSearches(activity: UpdateSearchScreenActivity, trending: String, list: MutableList<TrendingSearches>?) {
    fillChips(activity, activity.findViewById(R.id.recycler_view_frequently_searched), list.orEmpty().mapNotNull { it.product_text })
}

private fun fillChips(activity: UpdateSearchScreenActivity, chipGroup: ChipGroup, texts: List<String>) {
    chipGroup.removeAllViews()
    texts.forEach { text ->
        val chip = Chip(activity)
        chip.text = text
        chip.setOnClickListener { activity.editext_search.setText(text) }
        chipGroup.addView(chip)
    }
}

fun showHotPicks(activity: UpdateSearchScreenActivity, hotPicks: ArrayList<HotPicks>) {
    val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view_hot_picks)
    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    recyclerView.adapter = HotPicksAdapter(activity, hotPicks)
}

fun showWishlisted(activity: UpdateSearchScreenActivity, wishlisted: ArrayList<GetWishListResponseBody>?) {
    val recyclerView = activity.findViewById<RecyclerView>(R.id.recycler_view_wishlisted_item)
    recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    val adapter = WishListAdapter(activity)
    recyclerView.adapter = adapter
    adapter.submitList(wishlisted)
}

/** After the history is deleted both chip groups are redrawn from the cleared lists; the sections stay hidden. */
fun refreshAfterDelete(activity: UpdateSearchScreenActivity) {
    showSearchHistory(activity, "", activity.searchHistory())
    showTrendingSearches(activity, "", activity.trendingSearchList())
}

/** "search" makes the next successful response run the screen's first-search step once. */
fun setSearchScreenType(activity: UpdateSearchScreenActivity, type: String) {
    activity.searchState = type
}

fun setSearchSource(activity: UpdateSearchScreenActivity, type: String) = setSearchScreenType(activity, type)

fun createAdapter(activity: UpdateSearchScreenActivity): SearchResultAdapter = SearchResultAdapter(activity)

fun createSearchAdapter(activity: UpdateSearchScreenActivity): SearchResultAdapter = createAdapter(activity)

/** A fresh default query for the text, as each keystroke builds one. */
fun updateQueryText(activity: UpdateSearchScreenActivity, query: String) {
    activity.query = activity.buildDefaultQuery()
    activity.setQueryString(query)
}

/** The posted text goes to the front of the recent searches (once), then becomes the query. */
fun addToSearchHistory(activity: UpdateSearchScreenActivity, query: String) {
    val history = activity.searchHistory() ?: mutableListOf<String>().also { activity.setSearchHistory(it) }
    history.remove(query)
    history.add(0, query)
    updateQueryText(activity, query)
}

fun refreshSearchUi(activity: UpdateSearchScreenActivity) = activity.observeSearchData()

fun showSearchResults(activity: UpdateSearchScreenActivity) = refreshSearchUi(activity)

/** A signed-in user's search is posted, so that it is kept among the recent searches. */
fun onSearchTextChanged(activity: UpdateSearchScreenActivity, query: String) {
    PostSearchHttpHandler(activity, query).start()
}

fun updateSortLabel(selectedSortType: com.app.sugarcosmetics.entity.sort.SortType?, activity: UpdateSearchScreenActivity) =
    activity.applySort(selectedSortType)
