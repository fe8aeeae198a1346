/*
 * Requests rating data for the given params through the fragment's cart view model and attaches a
 * RatingCountsObserver, which uses the fragment's progressBar view as its loading indicator.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RatingCountsHttpHandler(
    private val fragment: ProductFragment,
    private val params: Map<String, String>,
) : SugarHttpHandler() {
    override fun execute() {
        val getRatingCountsViewModel = fragment.getCartViewModel().fetchRating(params)
        // Bound to viewLifecycleOwner, so updates stop with the fragment's view; a null LiveData
        // means nothing is observed.
        getRatingCountsViewModel?.observe(
            fragment.viewLifecycleOwner,
            RatingCountsObserver(
                this,
                fragment,
                fragment.view?.findViewById<View>(R.id.progressBar),
                fragment.activity
            )
        )

    }
}
