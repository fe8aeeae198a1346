/*
 * Sends an add-to-wishlist request through the activity's cart view model and observes the reply
 * with AddToWishListResponseObserver, passing along the tapped view whose tags describe the
 * product.
 */
package com.app.sugarcosmetics.collections

import android.view.View
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToWishListHandler(private val activity: CollectionActivityV2, private val wishList: WishList, private val view: View) :
    SugarHttpHandler(activity) {

    override fun execute() {
        activity.getCartViewModel().addWishList(wishList)?.observe(
            activity,
            AddToWishListResponseObserver(activity, this, view)
        )
    }

}
