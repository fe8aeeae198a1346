/*
 * Sends a swatch product from the cart to the wish list; the chosen swatch, which may be null, is
 * passed on so the observer can report that exact variant.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class MoveToWishListProductWithSwatchesHandler (private val cartFragment : CartFragment, private val swatches: WishListProductWithSwatches, private val product: Product, private val swatch:Variants?) : SugarHttpHandler()
{
    override fun execute()
    {
        // A null result from fetchSwatches skips observation entirely, so no tracking, toast or
        // refresh happens.
        cartFragment.getWishListViewModel().fetchSwatches(swatches)?.observe(cartFragment, WishListProductWithSwatchesObserver(this,swatches,product,cartFragment,swatch,cartFragment.activity))
    }
}
