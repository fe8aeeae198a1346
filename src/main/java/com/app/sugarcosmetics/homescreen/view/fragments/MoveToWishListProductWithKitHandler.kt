/*
 * Sends a kit product from the cart to the wish list and routes the server reply to
 * WishListProductWithKitObserver.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class MoveToWishListProductWithKitHandler (private val cartFragment : CartFragment, private val kit: WishListProductWithKit, private val product: Product) : SugarHttpHandler()
{
    override fun execute()
    {
        // If fetchKit returns null, nothing is observed and no observer runs; observation is tied
        // to the fragment's lifecycle.
        cartFragment.getWishListViewModel().fetchKit(kit)?.observe(cartFragment, WishListProductWithKitObserver(this,kit,product,cartFragment,cartFragment.activity))
    }
}
