/*
 * Private function object that returns a fresh view id from View.generateViewId.
 */
package com.velsalin.fireworklibrary.views

import android.view.View

private object BaseVideoViewFragmentTestId : () -> Int {
    override fun invoke() = View.generateViewId()
}
