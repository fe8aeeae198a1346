/*
 * Adds a product to the wishlist from the search screen: execute observes the wishlist view
 * model's live result with an AddToWishListObserver carrying this handler and the possibly null
 * search result.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToWishListHandler(val activity: SearchScreenActivity, val wishList: WishList, val results: Results?) :
        SugarHttpHandler(activity) {

    override fun execute() {
        activity.wishlistViewModel.addWishList(wishList)?.observe(
            activity,
                AddToWishListObserver(
                    activity,
                    this,
                    results
                )
        )
    }
}
