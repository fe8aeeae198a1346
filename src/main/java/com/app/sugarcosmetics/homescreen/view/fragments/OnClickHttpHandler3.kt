/*
 * Issues a notify-me request through homeViewModel rather than productViewModel, and observes the
 * reply on the activity it was given.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class OnClickHttpHandler3(private val activity: AppCompatActivity, private val fragment: HomeFragment_V2, private val notifyProduct: NotifyProduct) : SugarHttpHandler(activity){

	override fun execute() {
		// Nothing is observed when homeViewModel or its LiveData is null.
		fragment.homeViewModel?.notifyMe(notifyProduct)?.observe(activity,
			OnClickHttpHandler3Observer(activity,this@OnClickHttpHandler3))
	}

}
