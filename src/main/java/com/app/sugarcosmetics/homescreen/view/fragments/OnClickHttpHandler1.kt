/*
 * Sends a notify-me request for a product through productViewModel and hands the reply, together
 * with the product for analytics, to OnClickHttpHandler1Observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class OnClickHttpHandler1(private val fragment: HomeFragment_V2, private val notifyProduct: NotifyProduct, private val product: Product?, activity: FragmentActivity?) : SugarHttpHandler(context = activity as AppCompatActivity){

	override fun execute() {
		// The activity is the lifecycle owner here, so the reply can arrive even if the fragment's
		// view has already been torn down.
		fragment.productViewModel.notifyMe(notifyProduct)?.observe((fragment.requireActivity() as AppCompatActivity),OnClickHttpHandler1Observer(
			this@OnClickHttpHandler1,fragment,product, fragment.requireActivity()))
	}
}
