/*
 * Asks the draft-order view model to verify the given VPA ID and observes the result with a
 * VpaCheckObserver tied to the activity.
 */
package com.app.sugarcosmetics.razorpay

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CheckVpaIdHandler(private val activity: RazorPayActivityNew, private val vpaID: String) : SugarHttpHandler() {

    override fun execute() {
        val data: LiveData<SugarResponse>? = activity.draftOrderViewModel.verifyJustPayVpa(vpaID)
        // When no LiveData comes back, nothing is observed and the call ends silently.
        if (data != null) {
            data.observe(activity, VpaCheckObserver(activity, this))
        }
    }
}
