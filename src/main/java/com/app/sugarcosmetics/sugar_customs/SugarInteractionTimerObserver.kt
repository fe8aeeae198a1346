/*
 * Measures how long a lifecycle owner stays started and logs it as an analytics event under
 * eventName. onStart records the wall-clock time and onStop sends the elapsed whole seconds to
 * FirebaseTracker.
 */
package com.app.sugarcosmetics.sugar_customs

import app.analytics.FirebaseTracker
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Calendar
import java.util.concurrent.TimeUnit

class SugarInteractionTimerObserver(eventName : String,context : Context): LifecycleObserver {
    var startTime: Long = 0
    var endTime: Long = 0
    val eventName: String = eventName
    val context: Context = context

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        startTime = Calendar.getInstance().getTimeInMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        endTime = Calendar.getInstance().getTimeInMillis()
        var delta = endTime - startTime
        // toSeconds truncates, so 2500 ms becomes 2 and the logged value is the text "2" followed
        // by a tab and "seconds".
        var seconds = TimeUnit.MILLISECONDS.toSeconds(delta)
        FirebaseTracker.logEvent(eventName, seconds.toString() + "\tseconds", context)
    }
}
