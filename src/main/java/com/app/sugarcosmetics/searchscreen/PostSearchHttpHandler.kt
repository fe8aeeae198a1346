/*
 * Posts the typed search query through the activity's searchViewModel and attaches a
 * PostSearchObserver scoped to the activity. The query goes to the observer so it can be saved to
 * search history after a successful response.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.updatesearch.PostSearchRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class PostSearchHttpHandler(
        val activity: UpdateSearchScreenActivity,
        val query: String,
) :
        SugarHttpHandler(activity) {

    override fun execute() {
        // findViewById returns null when the layout has no progressBar; the observer's base class
        // then gets a null progress bar.
        activity.searchViewModel.postSearch(PostSearchRequest(query))?.observe(
                activity, PostSearchObserver(
                activity,
                this,
                query,
                activity.findViewById(R.id.progressBar))
                                                                        )
    }

}
