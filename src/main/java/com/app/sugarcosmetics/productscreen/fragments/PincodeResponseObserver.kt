/*
 * Handles the pincode check response. On success it shows the server message as HTML in a web
 * view. On both success and server failure, it reports the product title, variant title and status
 * id to two analytics trackers.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2

class PincodeResponseObserver(
    o: PincodeHttpHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    o
) {
    override fun responseIsOkWithFailFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        // The failure path only tracks; this override shows nothing to the user.
        AnalyticsTracker2.trackPincodeCheck(
            appCompatActivity, fragment.binding().product?.title,
            fragment.binding().variants?.title, response?.statusId
        )
        AnalyticsTracker.trackPincodeCheckEvent(
            appCompatActivity,
            fragment.binding().product?.title,
            fragment.binding().variants?.title,
            response?.statusId
        )
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The message is trimmed and loaded only when present, with UTF-8 encoding and no base
        // URL.
        fragment.requireView().findViewById<WebView>(R.id.textview_pincode_message).let {
            it.settings?.javaScriptEnabled = true
            response?.message?.trim()?.let { message -> it.loadDataWithBaseURL(null, message,null,"UTF-8", null) }
        }
        // The web view is made visible even when no message was loaded into it.
        fragment.requireView().findViewById<WebView>(R.id.textview_pincode_message).visibility = View.VISIBLE

        // Tracking runs after the view update, with the same arguments as the failure path.
        AnalyticsTracker2.trackPincodeCheck(
            appCompatActivity, fragment.binding().product?.title,
            fragment.binding().variants?.title, response?.statusId
        )
        AnalyticsTracker.trackPincodeCheckEvent(
            appCompatActivity,
            fragment.binding().product?.title,
            fragment.binding().variants?.title,
            response?.statusId
        )
    }
}
