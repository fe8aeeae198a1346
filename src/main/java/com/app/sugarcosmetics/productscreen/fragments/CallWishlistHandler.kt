/*
 * Fetches the user's wish list with a new SugarRequest and hands the result to
 * CallWishlistObserver, observed with the fragment as owner.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarRequest

class CallWishlistHandler(private val fragment: ProductFragment,
                          activity: FragmentActivity) : SugarHttpHandler(activity){

    override fun execute() {
        fragment.getWishListViewModel2()
            .fetchWishList(SugarRequest())?.observe(fragment,
            CallWishlistObserver(this, fragment, fragment.view?.findViewById<View>(
                R.id.progressBar
            ), fragment.getActivity()))
    }
}
