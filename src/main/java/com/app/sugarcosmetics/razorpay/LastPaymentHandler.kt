/*
 * Posts the chosen payment method for the user through the view model and hands the LiveData reply
 * to LastPaymentObserver.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class LastPaymentHandler (private val activity: NetBankingActivity, private val appPromo:LastPaymentDetails) : SugarHttpHandler() {

    override fun execute() {
        val liveData = activity.viewModel.fetchLastPaymentDetails(appPromo)
        liveData.observe(activity, LastPaymentObserver(activity, this))

    }

}
