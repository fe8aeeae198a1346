/*
 * Looks up VPAs that match the search string through the draft-order view model. A returned
 * LiveData is observed by a VpaListObserver, which fills the activity's VPA list and its recycler
 * view.
 */
package com.app.sugarcosmetics.razorpay

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.placedorder.JustPayResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class VpaAvailableHandler(private val activity: RazorPayActivityNew, private val vpaSearchString: String) : SugarHttpHandler() {

    override fun execute() {
        val data: LiveData<JustPayResponse>? = activity.draftOrderViewModel.fetchJustPayResponse(vpaSearchString)
        if (data != null) {
            data.observe(activity, VpaListObserver(activity, this))
        }
    }
}
