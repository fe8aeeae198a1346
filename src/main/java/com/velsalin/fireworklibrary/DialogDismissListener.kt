/*
 * Declares a single no-argument callback, onDialogDismissed, for implementers.
 */
package com.velsalin.fireworklibrary

interface DialogDismissListener {
    fun onDialogDismissed()
}
