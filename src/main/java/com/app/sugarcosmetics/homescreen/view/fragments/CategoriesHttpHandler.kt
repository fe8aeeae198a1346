/*
 * Runs one categories load. SugarHttpHandler gets the activity and the progressBar id, and execute
 * observes the view model's category data with a CategoriesObserver bound to the fragment's view
 * lifecycle, so updates stop when the view is destroyed.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 *
 * Class will only perform all http request-related work.
 *
 * */
class CategoriesHttpHandler(private val fragment: CategoriesFragment,
                            activity: FragmentActivity?
                            ) : SugarHttpHandler(activity as Context,R.id.progressBar){
    override fun execute() {
        fragment.viewModel.loadCategories()
            ?.observe(fragment.viewLifecycleOwner,
                CategoriesObserver(this,fragment,fragment.view?.findViewById<View>(R.id.progressBar),fragment.activity)
            )
    }


}
