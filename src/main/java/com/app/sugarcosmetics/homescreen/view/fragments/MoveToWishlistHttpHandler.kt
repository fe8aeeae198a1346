/*
 * Requests the gift card through the cart fragment's wishlist view model. It observes the result
 * with a MoveToWishlistObserver that is tied to the fragment's lifecycle. The product and variant
 * are not used here; they are only handed on to the observer for tracking. A null LiveData means
 * nothing is observed.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class MoveToWishlistHttpHandler constructor(
    private val fragment: CartFragment,
    private val card: WishListGiftCard,
    private val product: Product,
    private val variant: Variants
) : SugarHttpHandler() {

    override fun execute() {
        fragment.getWishListViewModel().fetchGiftCard(card)?.observe(
            fragment,
            MoveToWishlistObserver(
                this,
                card,
                product,
                fragment,
                variant,
                fragment.activity
            )
        )
    }

}
