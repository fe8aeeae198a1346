/*
 * Maps lifecycle start to FwSDK foregrounding and stop to backgrounding, then runs the default
 * observer behaviour.
 */
package com.velsalin.fireworklibrary

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ObserveLifecycleObserver : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        FwSDK.onAppBackgrounded()
        super.onStop(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        FwSDK.onAppForegrounded()
        super.onStart(owner)
    }
}
