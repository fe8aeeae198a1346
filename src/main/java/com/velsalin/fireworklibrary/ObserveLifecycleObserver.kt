package com.velsalin.fireworklibrary

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Relays app lifecycle changes to FwSDK's background and foreground handlers.
 */
class ObserveLifecycleObserver : DefaultLifecycleObserver {
    override fun d(owner: LifecycleOwner) {
        FwSDK.onAppBackgrounded()
        super.d(owner)
    }

    override fun f(owner: LifecycleOwner) {
        FwSDK.onAppForegrounded()
        super.f(owner)
    }
}
