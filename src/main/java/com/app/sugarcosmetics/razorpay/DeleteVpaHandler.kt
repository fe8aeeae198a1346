/*
 * Sends a delete request for the given VPA through the draft-order view model. The response, when
 * a LiveData is returned, is observed by a DeleteVpaObserver bound to the activity.
 */
package com.app.sugarcosmetics.razorpay

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.placedorder.DeleteVpa
import com.app.sugarcosmetics.entity.placedorder.JustPayResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DeleteVpaHandler(private val activity: RazorPayActivityNew, private val vpaID: DeleteVpa) : SugarHttpHandler() {

    override fun execute() {
        val data: LiveData<JustPayResponse>? = activity.draftOrderViewModel.deleteVpa(vpaID)
        if (data != null) {
            data.observe(activity, DeleteVpaObserver(activity, this))
        }
    }
}
