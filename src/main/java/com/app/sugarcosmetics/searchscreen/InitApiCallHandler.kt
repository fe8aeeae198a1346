/*
 * Loads search suggestions through the activity's search view model and observes them with an
 * InitApiCallObserver, which gets the activity's progressBar view.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class InitApiCallHandler(
    private val activity: UpdateSearchScreenActivity
) : SugarHttpHandler(activity) {
    override fun execute() {
        activity.searchViewModel
            .loadSuggestions()?.observe(
                activity, InitApiCallObserver(
                    activity,
                    this,
                    activity.findViewById(R.id.progressBar)
                )
            )
    }
}
