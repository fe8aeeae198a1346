package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SimilarProductsHttpHandler(
    private val productId: String?,
    private val fragment: ProductFragment,
    activity: FragmentActivity
) : SugarHttpHandler(activity) {

    override fun execute() {
        // A null productId sends nothing. The observer is bound to the fragment, so it goes with
        // the fragment.
        productId?.let {
            val similarProductViewModel = fragment.productViewModel.fetchSimilarProducts(productId)
            similarProductViewModel?.observe(
                fragment,
                SimilarProductsObserver(
                    this,
                    fragment,
                    fragment.requireActivity()
                )
            )
        }
    }
}
