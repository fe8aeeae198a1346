/*
 * Shows the server's notify-me message as a toast on success or on failure, and logs no analytics.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.dialog.SugarToast

/**
 * The activity is cast to AppCompatActivity because the blocking-UI base observer requires one.
 */
internal class OnClickHttpHandler2Observer(handler: OnClickHttpHandler2,  val fragment: HomeFragment_V2, activity: FragmentActivity?): SugarBlockingUiNetworkObserver<NotifyProductResponse,RefreshTokenMainRespone>(appCompatActivity = activity as AppCompatActivity ,sugarHttpHandler = handler) {
	override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
		super.responseIsOkWithSuccessFromSugarServer()
		// Both paths return quietly after the base handling once the fragment has lost its
		// AppCompatActivity, so they avoid requireActivity's exception.
		val hostActivity = fragment.activity as? AppCompatActivity ?: return
		SugarToast(hostActivity).showMessage(response?.message.toString())
	}

	override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
		super.responseIsOkWithFailFromSugarServer()
		val hostActivity = fragment.activity as? AppCompatActivity ?: return
		SugarToast(hostActivity).showMessage(response?.message.toString())
	}

}
