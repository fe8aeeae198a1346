/*
 * Sends a remove-from-wishlist request for one WishList item through the activity's
 * wishListViewModel, and attaches a RemoveWishListObserver scoped to the activity. The clicked
 * view goes to the observer, which reads the product from its tag.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListHttpHandler(
    val activity: UpdateSearchScreenActivity,
    private val item: WishList,
    private val view: View,
) : SugarHttpHandler(activity) {
    override fun execute() {
        activity.wishListViewModel.removeFromWishList(item)?.observe(
            activity, RemoveWishListObserver(
                activity,
                this,
                view
            )
        )
    }

}
