/*
 * Applies the VPA list that comes back after a delete, using a non-blocking UI observer. The
 * activity's list is replaced with the response body, the divider line is hidden once no VPAs
 * remain, and the VPA adapter is notified.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.placedorder.JustPayResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class DeleteVpaObserver(private val activity: RazorPayActivityNew, Handler: DeleteVpaHandler) :
    SugarNonBlockingUiNetworkObserver<JustPayResponse, RefreshTokenMainRespone>(null, activity, Handler) {

    override fun responseIsOkWithFailFromSugarServer(apiRespones: JustPayResponse?) {
        super.responseIsOkWithFailFromSugarServer(apiRespones)
    }

    override fun responseIsOkWithSuccessFromSugarServer(apiRespones: JustPayResponse?) {


        apiRespones?.resbody?.let {
            // The old list is emptied before the activity's reference is pointed at the new body.
            activity.justPayVpaList?.clear()
            activity.justPayVpaList = it
        }
        // Treats a null body and an empty list alike, so either one hides the divider.
        if (apiRespones?.resbody.isNullOrEmpty()) {
            activity.findViewById<View>(R.id.view_line2).visibility = View.GONE
        }

        activity.vpaAdapter.notifyDataSetChanged()
    }
}
