/*
 * Sends the given last-payment details through the activity's draft-order view model, then
 * observes the returned LiveData with a LastPaymentObserver bound to the activity's lifecycle and
 * to this handler.
 */
package com.app.sugarcosmetics.razorpay

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddLastPaymentHandler(private val activity: RazorPayActivityNew,private val lastPaymentDetails: LastPaymentDetails) :
    SugarHttpHandler() {

    override fun execute() {
        val data: LiveData<LastPaymentModel> = activity.draftOrderViewModel.fetchLastPaymentDetails(lastPaymentDetails)
        data.observe(activity, LastPaymentObserver(activity,this))
    }

}
