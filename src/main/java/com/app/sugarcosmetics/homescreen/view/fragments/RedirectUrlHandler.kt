/*
 * Asks the product view model to resolve a redirect URL and hands the reply to
 * RedirectUrlResponseObserver, which gets this handler for its base observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RedirectUrlHandler(private val homeFragment: HomeFragment_V2, private val url: Url?, activity: FragmentActivity?): SugarHttpHandler(activity as Context) {
    override fun execute() {
        // Using viewLifecycleOwner stops delivery once the fragment's view is destroyed, and a
        // null LiveData means nothing is observed.
        homeFragment.productViewModel
            .redirectUrl(this.url)?.observe(
                homeFragment.viewLifecycleOwner,
                RedirectUrlResponseObserver(
                    this,
                    homeFragment,url, homeFragment.activity
                )
            )
    }
}
