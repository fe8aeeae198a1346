/*
 * Private function object that returns the current wall-clock time in milliseconds.
 */
package com.velsalin.fireworklibrary.views

private object BaseVideoViewFragmentAdId : () -> Long {
    override fun invoke() = System.currentTimeMillis()
}
