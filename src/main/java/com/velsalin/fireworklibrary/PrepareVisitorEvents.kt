/*
 * Sends a visitor event built from the app-launch fields on the IO dispatcher.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun prepareVisitorEvents(appLaunchFieldMap: MutableMap<String, String>) {
  withContext(Dispatchers.IO) {
      VisitorEvents.sendVisitorEvent(appLaunchFieldMap)
  }
}
