package com.velsalin.fireworklibrary.mvvm

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/**
 * A reusable base class for custom views that follow the MVVM pattern, by managing binding
 * of LifecycleOwner to the [MvvmCustomView.bindLifecycleOwner] function.
 *
 * Underlying views and subclasses should be lifecycle-aware by observing LiveData held by
 * this class's [viewModel].
 */
abstract class MvvmFrameLayout<T>(context: Context, attr: AttributeSet?) : FrameLayout(context, attr),
    MvvmCustomView<T> {

    abstract val viewModel: T

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only the view's own Context is checked. A wrapper around a LifecycleOwner is not
        // unwrapped, so attaching throws LifecycleOwnerNotFoundException.
        val owner = when (context) {
            is LifecycleOwner -> context
            else -> null
        } ?: throw LifecycleOwnerNotFoundException()
        bindLifecycleOwner(owner as LifecycleOwner)
    }
}
