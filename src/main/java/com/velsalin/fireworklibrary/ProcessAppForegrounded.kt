/*
 * Reports the "system:activate_app" event on the IO dispatcher, passing null for its other
 * arguments.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun processAppForegrounded() {
   withContext(Dispatchers.IO) {
       FwSDK.reportEvent("system:activate_app", null, null)
   }
}
