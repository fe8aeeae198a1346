/*
 * Handles the notify-me reply from the home screen. It shows the server message as a toast on both
 * outcomes, and on success it also logs a notify-me analytics event built from the product and its
 * first variant's title and price.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.analytics.AnalyticsTracker
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.dialog.SugarToast

internal class OnClickHttpHandler1Observer(handler: OnClickHttpHandler1,  val fragment: HomeFragment_V2, val product :Product?, activity: FragmentActivity?): SugarBlockingUiNetworkObserver<NotifyProductResponse,RefreshTokenMainRespone>(appCompatActivity = activity as AppCompatActivity,sugarHttpHandler = handler) {
	override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
		super.responseIsOkWithSuccessFromSugarServer()
		// If the fragment is no longer attached to an AppCompatActivity, return after the base
		// handling and skip both the toast and the analytics.
		val hostActivity = fragment.activity as? AppCompatActivity ?: return
		SugarToast(hostActivity).showMessage(response?.message.toString())


		// Notify me
		AnalyticsTracker.notify_me_click(
			hostActivity,
			"Home screen",
			product?.title,
			product?.variants?.get(0)?.title,
			product?.id?.toLong(),
			product?.product_type,
			product?.image?.src,
			product?.variants?.get(0)?.price,
			product?.handle
		)
	}

	/**
	 * The failure path only shows a toast; it uses requireActivity, which throws when the fragment
	 * is not attached.
	 */
	override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
		super.responseIsOkWithFailFromSugarServer()
		SugarToast((fragment.requireActivity() as AppCompatActivity)).showMessage(response?.message.toString())
	}

}
