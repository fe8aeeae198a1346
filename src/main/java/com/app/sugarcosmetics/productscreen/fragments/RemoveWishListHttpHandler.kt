/*
 * Sends a request to remove a wish-list entry from the product screen. execute hands the WishList
 * to the view model from getWishListViewModel2 and observes the answer with a
 * RemoveWishListObserver bound to the hosting activity.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListHttpHandler(
    private val fragment: ProductFragment,
    private val wishList: WishList,
    activity: FragmentActivity?
) : SugarHttpHandler(
    context = activity
) {
    override fun execute() {
        val recommendationsViewModel = fragment.getWishListViewModel2()
        // If this call returns null, nothing is observed and no result is shown.
        recommendationsViewModel.removeWishList(
            wishList
        )?.observe(
            fragment.activity as AppCompatActivity,
            RemoveWishListObserver(
                handler = this,
                fragment = fragment, activity = fragment.activity
            )
        )

    }
}
