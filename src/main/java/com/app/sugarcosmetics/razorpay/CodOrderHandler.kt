/*
 * Places a cash-on-delivery order by passing the DraftOrder to the draft-order view model's
 * createDraftOrder, then observes the response with a CodOrderObserver bound to the activity and
 * this handler.
 */
package com.app.sugarcosmetics.razorpay

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CodOrderHandler(private val activity: RazorPayActivityNew, private val draftOrder: DraftOrder) : SugarHttpHandler() {

    override fun execute() {
        val data: LiveData<PlacedOrderDetailsResponse>? = activity.draftOrderViewModel.createDraftOrder(draftOrder)
        // A null LiveData means no observer is attached and no callback follows.
        if (data != null) {
            data.observe(activity, CodOrderObserver(activity, this))
        }
    }
}
