/*
 * Drives the home screen's loading UI from the home LiveData result. A shimmer placeholder shows
 * while loading, unless pull-to-refresh is already active. Every outcome hides the shimmer, stops
 * the swipe spinner and re-enables swipe_home. The outcome callbacks run the base observer's
 * handling before touching the fragment's views and its refreshing flag.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarSwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The progress bar may be null when the view has no progressBar, and the activity must be an
 * AppCompatActivity for the cast to succeed.
 */
internal class InitApiCallObserver(
	handler: InitApiCallHttpHandler,
	val fragment: HomeFragment_V2,
	view: View?,
	activity: FragmentActivity?
) : SugarNonBlockingUiNetworkObserver<HomeMainResponseBodyV2, RefreshTokenMainRespone>(
	view as ProgressBar?,
	activity as AppCompatActivity,
	handler
) {
	override fun responseIsOkWithFailFromSugarServer(response: HomeMainResponseBodyV2?) {
		super.responseIsOkWithFailFromSugarServer(response)
		// requireView throws if the fragment's view is gone, so these callbacks assume the view
		// still exists when the result arrives.
		fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility=View.GONE
		fragment.refreshing = false
		fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isRefreshing=false
		// Re-enabling swipe lets the user retry with pull-to-refresh after a failed load.
		fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isEnabled=true
	}

	override fun responseIsOkWithSuccessFromSugarServer(response: HomeMainResponseBodyV2?) {
		super.responseIsOkWithSuccessFromSugarServer(response)
		fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility=View.GONE
		// refreshing becomes true only on a successful response; fail and null responses both
		// set it to false.
		fragment.refreshing = true
		fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isRefreshing=false
		fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isEnabled=true

	}

	override fun loadingBeforeResponse() {
		// During pull-to-refresh the swipe spinner already shows that loading is under way, so the
		// shimmer appears only for loads that did not start from a swipe; this override does not
		// call super.
		if (!fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isRefreshing){
			fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility=View.VISIBLE
		}

	}

	override fun responseIsNull() {
		super.responseIsNull()
		// A null response gets the same UI reset as a failure response.
		fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility=View.GONE
		fragment.refreshing = false
		fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isRefreshing=false
		fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isEnabled=true

	}

}
