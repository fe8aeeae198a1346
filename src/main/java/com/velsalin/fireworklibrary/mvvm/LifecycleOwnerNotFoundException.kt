/*
 * Thrown by MvvmFrameLayout when its context is not a LifecycleOwner.
 */
package com.velsalin.fireworklibrary.mvvm

class LifecycleOwnerNotFoundException(message: String? = null): Throwable(message)
