/*
 * Starts a notify-me request by asking the activity's search view model for LiveData and observing
 * it with a NotifyProductObserver bound to the activity's lifecycle.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class NotifyProductHttpHandler(
    private val activity: SearchScreenActivity,
    private val notifyProduct: NotifyProduct,
    private val results: Results?
): SugarHttpHandler(activity) {

    override fun execute() {

        val notifyProductLiveData = activity.searchViewModel.notifyProduct(notifyProduct)

        // If the view model returns null, nothing is observed.
        notifyProductLiveData?.observe(activity, NotifyProductObserver(activity , this , results))

    }
}
