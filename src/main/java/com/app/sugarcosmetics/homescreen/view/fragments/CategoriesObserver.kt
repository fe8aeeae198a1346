/*
 * Reacts to each categories response on the CategoriesFragment view. Null, success and failure
 * responses all end the same way: the swipe layout stops refreshing, is enabled again and the
 * shared loading flag is cleared. Only success swaps the shimmer placeholder for the recycler list
 * with a new CategoryAdapter.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.animation.LayoutTransition
import android.util.Log
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.category.CategoryResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.facebook.shimmer.ShimmerFrameLayout

import app.adapters.CategoryAdapter

/**
 * CategoriesObserver
 *
 * Class will only used for getting live data updates from viewmodel
 * */

class CategoriesObserver
    (handler: CategoriesHttpHandler, private val fragment: CategoriesFragment,
     progressBar: View?,
     activity: FragmentActivity?) :
    SugarNonBlockingUiNetworkObserver<CategoryResponse, RefreshTokenMainRespone>(progressBar as
    ProgressBar?, activity as AppCompatActivity,handler) {


    override fun responseIsNull() {
        super.responseIsNull()
        // Without this, a null response would leave the spinner running and the pull gesture
        // disabled.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isRefreshing = false
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isEnabled = true
        CategoriesFragment.setLoading(false)

    }

    // The shimmer placeholder shows only while the shared loading flag is false; only the success
    // path hides it again.
    override fun loadingBeforeResponse() {
        if (!CategoriesFragment.isLoading()) {
            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_categories_container).setVisibility(
                View.VISIBLE)

        }
    }
    override fun responseIsOkWithSuccessFromSugarServer(response: CategoryResponse?) {
        // Set before the base call and the visibility changes below, so swapping shimmer for the
        // list is animated.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment_categories_holder).setLayoutTransition(LayoutTransition())
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_categories_container).setVisibility(
            View.GONE)
        Log.d("CategoriesResponse",response.toString());
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_categories).visibility =View.VISIBLE
        // Layout manager and adapter are rebuilt on every success, so a refresh replaces the whole
        // list.
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_categories).layoutManager = LinearLayoutManager(fragment.activity as AppCompatActivity, RecyclerView.VERTICAL, false)
        // A null response gives the adapter a null resbody.
        fragment.adapter = CategoryAdapter(fragment, response?.resbody)
        fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_categories).adapter = fragment.adapter
        // Re-enables the pull gesture that the fragment disabled when it started the request.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isRefreshing = false
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isEnabled = true
        CategoriesFragment.setLoading(false)

    }

    // Failure leaves the shimmer and any earlier list as they were.
    override fun responseIsOkWithFailFromSugarServer(response: CategoryResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isRefreshing = false
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_categories).isEnabled = true
        CategoriesFragment.setLoading(false)
    }



}
