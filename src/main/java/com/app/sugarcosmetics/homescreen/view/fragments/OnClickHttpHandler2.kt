/*
 * Sends a notify-me request through productViewModel and routes the reply to
 * OnClickHttpHandler2Observer; no product is carried, so no analytics follow.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class OnClickHttpHandler2(private val fragment: HomeFragment_V2, private val notifyProduct: NotifyProduct, activity: FragmentActivity?) : SugarHttpHandler(context = activity as AppCompatActivity){

	override fun execute() {
		// If notifyMe returns null LiveData, no observer is attached.
		fragment.productViewModel.notifyMe(notifyProduct)?.observe((fragment.requireActivity() as AppCompatActivity),
			OnClickHttpHandler2Observer(this@OnClickHttpHandler2,fragment, fragment.requireActivity()))
	}
}
