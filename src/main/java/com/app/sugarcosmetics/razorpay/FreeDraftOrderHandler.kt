/*
 * Issues the create-draft-order request through the activity's view model and observes the reply
 * with FreeDraftOrderObserver; both lateinit fields must be set before execute runs, or Kotlin
 * throws on first access.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class FreeDraftOrderHandler : SugarHttpHandler() {

    lateinit var activity: NetBankingActivity
    lateinit var draftOrder: DraftOrder

    override fun execute() {
        val liveData = activity.viewModel.createDraftOrder(draftOrder)
        liveData?.observe(activity, FreeDraftOrderObserver(activity, this))
    }
}
