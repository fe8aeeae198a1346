/*
 * Fetches similar products for one product id and observes the result with a
 * SimilarProductsByIdObserver bound to the fragment's own lifecycle.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SimilarProductsHandler (
    private val productId: String?,
    private val fragment: ProductFragment,
    activity: FragmentActivity?
) : SugarHttpHandler(activity) {

    override fun execute() {
        // A null id ends execute with no request or observer, and a null LiveData from the view
        // model likewise observes nothing.
        if (productId == null) return
        // The fragment, not its view, owns this observation; requireActivity throws if the
        // fragment is detached.
        fragment.productViewModel
            .fetchSimilarProductsV2(productId)
            ?.observe(
                fragment,
                SimilarProductsByIdObserver(
                    handler = this,
                    fragment = fragment,
                    activity = fragment.requireActivity()
                )
            )
    }

}
