/*
 * Starts the delete-search-history request through the activity's searchViewModel and attaches a
 * DeleteHistoryObserver, tied to the activity's lifecycle, that receives this handler and the
 * activity's progress bar.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DeleteHistoryHttpHandler(
    val activity: UpdateSearchScreenActivity
) : SugarHttpHandler(activity) {
    override fun execute() {
        // When deleteSearchHistory() returns null, the safe call skips observe, so no observer is
        // attached and nothing handles a result.
        activity.searchViewModel.deleteSearchHistory()?.observe(
            activity, DeleteHistoryObserver(
                activity,
                this,
                activity.findViewById(R.id.progressBar)
            )
        )
    }

}
