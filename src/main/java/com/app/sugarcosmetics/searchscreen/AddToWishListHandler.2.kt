/*
 * Sends a wish-list add through the activity's wish-list view model and observes the returned
 * value with an AddToWishListObserver, which also gets this handler and the search results.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToWishListHandler(private val wishListActivity: UpdateSearchScreenActivity, private val wishList: WishList, private val results: Results) : SugarHttpHandler(wishListActivity) {

    override fun execute() {
        // When addToWishList returns null, nothing is observed.
        wishListActivity.wishListViewModel().addToWishList(wishList)?.observe(wishListActivity,  AddToWishListObserver(wishListActivity,  this, results))
    }
}
