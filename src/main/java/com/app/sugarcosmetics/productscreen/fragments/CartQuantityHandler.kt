/*
 * Sends a cart-quantity update through the fragment's view model and hands itself, as the HTTP
 * handler, to the CartCountObserver that receives the result.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class CartQuantityHandler(
    private val fragment: ProductFragment,
    private val quantity: CartQuantity,
    activity: FragmentActivity?
) : SugarHttpHandler(activity as Context) {

    override fun onPreExecute() {}

    /**
     * A null LiveData skips observation; otherwise results stop arriving once the fragment's view
     * is destroyed.
     */
    override fun execute() {
        fragment.productViewModel
            .updateCartQuantity(quantity)
            ?.observe(fragment.viewLifecycleOwner, CartCountObserver(this, fragment, fragment.activity))
    }

}
