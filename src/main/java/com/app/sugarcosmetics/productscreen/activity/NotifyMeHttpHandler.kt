/*
 * Sends a notify-me request for a product through the swatches activity's view model and observes
 * the reply with NotifyMeNetworkObserver.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class NotifyMeHttpHandler(
    private var activity: SwatchesShadeActivity,
    private var notifyProduct: NotifyProduct,
    private var variants: Variants?
) : SugarHttpHandler(activity) {

    override fun execute() {
        // If notifyMe returns null, nothing is observed.
        activity.viewModel
            .notifyMe(notifyProduct)
            ?.observe(activity, NotifyMeNetworkObserver(activity, this, variants))
    }

}
