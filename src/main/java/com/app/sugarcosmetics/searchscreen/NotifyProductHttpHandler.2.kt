/*
 * Sends a notify-me request through the activity's notifyViewModel rather than its
 * searchViewModel, and attaches a NotifyProductObserver scoped to the activity. The home-screen
 * Product goes only to the observer, which uses it for analytics.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class NotifyProductHttpHandler(
    val activity: UpdateSearchScreenActivity,
    val notifyProduct: NotifyProduct,
    val product: Product?,

    ) : SugarHttpHandler(activity) {

    override fun execute() {
        activity.notifyViewModel.notifyProduct(notifyProduct)?.observe(
            activity,
            NotifyProductObserver(activity, this, product)
                                                                      )
    }
}
