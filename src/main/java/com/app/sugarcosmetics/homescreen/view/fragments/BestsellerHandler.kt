/*
 * Starts the cart fragment's bestseller load and sends its result to a BestsellerResponseObserver
 * tied to the fragment's view lifecycle.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class BestsellerHandler (val fragment: CartFragment) : SugarHttpHandler() {
    override fun execute() {
        fragment.getCartBestsellerViewModel().loadBestsellers()?.observe(fragment.viewLifecycleOwner,
        BestsellerResponseObserver(this, fragment, fragment.activity)
        )
    }
}
