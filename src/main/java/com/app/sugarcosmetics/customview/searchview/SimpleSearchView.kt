/*
 * A FrameLayout around one EditText built in code, hidden until showSearch. showSearch shows it
 * and focuses the field, closeSearch clears the text and hides it, and isSearchOpen keeps either
 * from running twice. Each text change reaches the query listener as a change, or as a clear once
 * the text is empty; the keyboard's search key submits.
 */
package com.app.sugarcosmetics.customview.searchview

import android.content.Context
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout

/**
 * Search bar that opens over the toolbar from a menu item and reports the typed query to its
 * listeners; closing it clears the query.
 */
class SimpleSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnQueryTextListener {
        fun onQueryTextSubmit(query: String?): Boolean
        fun onQueryTextChange(newText: String?): Boolean
        fun onQueryTextCleared(): Boolean
    }

    interface OnSearchViewListener {
        fun onSearchOpened()
        fun onSearchClosed()
        fun onSearchAnimationStart()
        fun onSearchAnimationEnd()
    }

    /** Centre of the reveal animation, relative to this view. */
    val revealAnimationCenter = Point()
    private val searchEditText = EditText(context)
    private var queryTextListener: OnQueryTextListener? = null
    private var searchViewListener: OnSearchViewListener? = null
    var isSearchOpen = false
        private set

    init {
        addView(searchEditText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // closeSearch clears the text, so closing over a non-empty query calls
                // onQueryTextCleared before onSearchClosed.
                if (s.isNullOrEmpty()) queryTextListener?.onQueryTextCleared()
                else queryTextListener?.onQueryTextChange(s.toString())
            }
        })
        // The action is consumed only for IME_ACTION_SEARCH with a listener whose
        // onQueryTextSubmit returns true; otherwise the editor's default handling runs.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_SEARCH &&
                queryTextListener?.onQueryTextSubmit(searchEditText.text.toString()) == true
        }
    }

    fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        queryTextListener = listener
    }

    fun setOnSearchViewListener(listener: OnSearchViewListener?) {
        searchViewListener = listener
    }

    /** Opens the search when the item is tapped. */
    fun setMenuItem(menuItem: MenuItem) {
        // This replaces any click listener already set on the item; returning true marks the click
        // handled.
        menuItem.setOnMenuItemClickListener {
            showSearch()
            true
        }
    }

    fun showSearch() {
        // Calls while already open return early, so onSearchOpened fires once per opening.
        if (isSearchOpen) return
        isSearchOpen = true
        visibility = VISIBLE
        searchEditText.requestFocus()
        searchViewListener?.onSearchOpened()
    }

    /** Closes an open search and clears its query; false when it was not open. */
    fun closeSearch(): Boolean {
        // Returning false when already closed tells the caller nothing was hidden, and no second
        // onSearchClosed is sent.
        if (!isSearchOpen) return false
        isSearchOpen = false
        searchEditText.text.clear()
        visibility = GONE
        searchViewListener?.onSearchClosed()
        return true
    }
}
