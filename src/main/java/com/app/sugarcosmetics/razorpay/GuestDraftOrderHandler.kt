/*
 * Sends the guest's draft order through the activity's view model and lets GuestDraftOrderObserver
 * handle the reply; a null LiveData means nothing is observed.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class GuestDraftOrderHandler(private val activity: NetBankingActivity, private val order:GuestDraftOrder) : SugarHttpHandler() {

    override fun execute() {
        val liveData = activity.viewModel.fetchGuestJustPayDraftOrder(order)
        liveData?.observe(activity, GuestDraftOrderObserver(activity, this))

    }

}
