/*
 * Sends a notify-me request for a product through the activity's searchViewModel and attaches a
 * LoginNotifyProductObserver for the result; the optional search Results is passed along only so
 * the observer can read the product title.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class LoginNotifyProductHttpHandler(
    val activity: UpdateSearchScreenActivity,
    val product: NotifyProduct,
    val results: Results?,

) :
        SugarHttpHandler(activity) {

    override fun execute() {
        // The observer is scoped to the activity's lifecycle, and a null LiveData from
        // notifyProduct leaves it unattached.
        activity.searchViewModel.notifyProduct(product)?.observe(
            activity,
            LoginNotifyProductObserver(activity, this,results)
                                                          )
    }
}
