package com.velsalin.fireworklibrary.mvvm

import androidx.lifecycle.LifecycleOwner

/**
 * An interface that custom views that follow the MVVM pattern can implement.
 */
interface MvvmCustomView<T> {
    /**
     * MvvmFrameLayout calls this on every window attach, passing its Context.
     */
    fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner)
}
