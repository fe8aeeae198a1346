/*
 * Requests a cart quantity update through the fragment's view model and observes the reply with a
 * CartQuantityUiObserver that drives the progress bar.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CartQuantityHandler(val fragment: CartFragment, activity: FragmentActivity?) :
    SugarHttpHandler(activity, R.id.progressBar) {
    override fun execute() {
        // A default CartQuantity() is sent; a null progress bar from findViewById still passes the
        // observer's nullable cast.
        fragment.getCartBestsellerViewModel().updateQuantity(CartQuantity())?.observe(
            fragment.viewLifecycleOwner,
            CartQuantityUiObserver(
                this,
                fragment,
                fragment.view?.findViewById(R.id.progressBar),
                fragment.activity
            )
        )
    }
}
