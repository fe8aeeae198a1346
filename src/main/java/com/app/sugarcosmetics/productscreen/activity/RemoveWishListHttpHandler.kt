/*
 * Sends a wish-list removal through the activity's wish-list view model and observes the reply
 * with RemoveWishListNetworkObserver, passing itself as the handler.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListHttpHandler(private var activity: SwatchesShadeActivity,
                                private var wishList: WishList
) : SugarHttpHandler(activity)
{
    override fun execute() {
        activity.wishListViewModel.removeWishList(wishList)
            ?.observe(activity, RemoveWishListNetworkObserver(activity,this))
    }
}
