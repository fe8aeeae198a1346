/*
 * Sends the kit to the cart through the fragment's view model and attaches an
 * AddToCartResponseObserver, tied to the hosting activity, to the returned result.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToCartHttpHandler(
    private val fragment: ProductFragment,
    private val kit: ProductWithKit
) : SugarHttpHandler() {
    override fun execute() {
        // Safe call: when addKitToCart returns null, no observer is attached and nothing follows.
        fragment.productViewModel.addKitToCart(kit)?.observe(
            fragment.activity as AppCompatActivity,
            AddToCartResponseObserver(
                o = this, fragment = fragment, activity = fragment.activity, kit = kit
            )
        )
    }
}
