/*
 * Starts removing one wishlist entry through the activity's cart view model and passes the result
 * to a RemoveWishListObserver tied to the tapped view.
 */
package com.app.sugarcosmetics.collections

import android.view.View
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListHandler(
	private val activity: CollectionActivityV2,
	private val wishList: WishList,
	private val view: View
) : SugarHttpHandler(activity) {

	override fun execute() {
		activity.getCartViewModel().removeWishList(wishList)?.observe(
			activity, RemoveWishListObserver(activity, this, view)
		)
	}
}
