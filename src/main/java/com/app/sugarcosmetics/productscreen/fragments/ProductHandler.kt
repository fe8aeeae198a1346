/*
 * Starts the product-screen fetch with the given parameters and routes the result to a
 * ProductResponseObserver, which gets this handler, the product handle and the progress bar.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class ProductHandler(
    private val fragment: ProductFragment,
    private val productParams: Map<String, String>,
    private val handle: String
) : SugarHttpHandler() {

    /**
     * requireView throws when the fragment has no view, so execute must run only after the view
     * exists.
     */
    override fun execute() {
        fragment.productViewModel
            .fetchProductScreen(productParams)
            ?.observe(fragment.viewLifecycleOwner, ProductResponseObserver(
                handler = this,
                fragment = fragment,
                handle = handle,
                view = fragment.requireView().findViewById<View>(R.id.progressBar),
                activity = fragment.activity
            ))
    }

}
