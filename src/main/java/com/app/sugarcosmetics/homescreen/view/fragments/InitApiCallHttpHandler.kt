/*
 * Starts the home-screen data request by attaching an InitApiCallObserver to the view model's home
 * LiveData, and passes connectivity changes on to the host SugarActivity's
 * notifyDataSetChangedForHomeScreenPager.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class InitApiCallHttpHandler(private val fragment : HomeFragment_V2, activity: FragmentActivity?) : SugarHttpHandler(activity,R.id.fragment_home){

	override fun execute() {
		// Observation is tied to the fragment's view lifecycle; if homeViewModel or homeLiveData
		// is null, nothing is observed.
		fragment.homeViewModel?.homeLiveData?.observe(
			fragment.viewLifecycleOwner,
			InitApiCallObserver(
				this,fragment,fragment.view?.findViewById(R.id.progressBar),fragment.activity
			)
		)
	}

	override fun notifyInternetChange() {
		(fragment.activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
	}
}
