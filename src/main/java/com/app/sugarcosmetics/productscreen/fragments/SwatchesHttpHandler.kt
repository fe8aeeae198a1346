/*
 * Starts a swatches add-to-cart request through the fragment's view model and attaches a
 * SwatchesResponseObserver to the returned observable, with the fragment as lifecycle owner.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * The activity must not be null, because the cast to Context throws otherwise.
 */
class SwatchesHttpHandler(private val fragment: ProductFragment, private val productWithSwatches: ProductWithSwatches, activity: FragmentActivity?) : SugarHttpHandler(activity as Context) {
    override fun execute() {
        val observable =
            fragment.productViewModel.addSwatchesToCart(productWithSwatches)
        observable?.observe(
            fragment,
            SwatchesResponseObserver(this, fragment, fragment.activity)
        )
    }
}
