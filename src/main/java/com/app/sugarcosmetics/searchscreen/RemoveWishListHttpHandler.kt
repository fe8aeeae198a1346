/*
 * Starts a wishlist removal: execute gets LiveData from the activity's wishlist view model and
 * observes it with a RemoveWishListObserver, passing along the clicked view.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListHttpHandler(
   private val activity: SearchScreenActivity,
   private val wishList: WishList,
   private val view: View,
) : SugarHttpHandler(activity) {
    override fun execute() {
        val removeWishList = activity.wishlistViewModel.removeWishList(wishList)

        removeWishList?.observe(activity,RemoveWishListObserver(activity,this,view))
    }
}
