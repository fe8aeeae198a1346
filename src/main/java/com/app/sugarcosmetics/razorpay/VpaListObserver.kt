/*
 * Shows VPA search results in a non-blocking UI observer. It makes the VPA recycler view visible
 * with a vertical layout and swaps the activity's VPA list for the response body. It then binds a
 * new VpaAdapter over that list to the recycler view.
 */
package com.app.sugarcosmetics.razorpay

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.placedorder.JustPayResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import app.payment2.VpaAdapter

class VpaListObserver(private val  activity: RazorPayActivityNew,Handler: VpaAvailableHandler) : SugarNonBlockingUiNetworkObserver<JustPayResponse, RefreshTokenMainRespone>(null, activity, Handler) {

    override fun responseIsOkWithFailFromSugarServer(apiRespones: JustPayResponse?) {
        super.responseIsOkWithFailFromSugarServer(apiRespones)
    }

    override fun responseIsOkWithSuccessFromSugarServer(apiRespones: JustPayResponse?) {

        activity.findViewById<RecyclerView>(R.id.recyclerview_vpa).visibility = View.VISIBLE
        activity.findViewById<RecyclerView>(R.id.recyclerview_vpa).layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Only a non-null body replaces the list and shows the divider, so otherwise the adapter
        // below is built on the previous list.
        apiRespones?.resbody?.let {
            activity.justPayVpaList?.clear()
            activity.justPayVpaList = it
            activity.findViewById<View>(R.id.view_line2).visibility = View.VISIBLE
        }
        // A new adapter is built on every success, leaving activity.vpaAdapter and the recycler
        // view holding the same instance afterwards.
        activity.vpaAdapter = VpaAdapter(activity,activity.justPayVpaList,18)
        activity.findViewById<RecyclerView>(R.id.recyclerview_vpa).adapter = activity.vpaAdapter
    }
}
