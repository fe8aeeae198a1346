/*
 * Sends a request to add a wish-list entry and routes the result to AddToWishListObserver.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToWishListHandler(private val fragment: ProductFragment,
                           private val wishList: WishList?,
                           activity: FragmentActivity?) : SugarHttpHandler(activity as AppCompatActivity){

    override fun execute() {
        // Unlike the cart and wish-list fetch handlers, this one observes with the activity rather
        // than the fragment as lifecycle owner.
        fragment.getWishListViewModel2()
            .addWishList(wishList)?.observe(fragment.getActivity() as AppCompatActivity,
            AddToWishListObserver(this, fragment, fragment.getActivity()))
    }
}
