/*
 * Toasts the notify-me server message on either outcome, using the activity it was built with
 * instead of looking one up through a fragment.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.dialog.SugarToast

class OnClickHttpHandler3Observer(val activity: AppCompatActivity, handler: OnClickHttpHandler3): SugarBlockingUiNetworkObserver<NotifyProductResponse,RefreshTokenMainRespone>(appCompatActivity = activity, sugarHttpHandler = handler){

	override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
		super.responseIsOkWithSuccessFromSugarServer()
		// Only the held activity is touched, so this does not depend on any fragment still being
		// attached.
		SugarToast(activity).showMessage(response?.message.toString())
	}

	override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
		super.responseIsOkWithFailFromSugarServer()
		SugarToast(activity).showMessage(response?.message.toString())
	}

}
