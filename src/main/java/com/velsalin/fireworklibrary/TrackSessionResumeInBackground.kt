/*
 * Reports a session_resume event through FwSDK.reportEvent on the IO dispatcher, with no instance
 * or properties.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun trackSessionResumeInBackground() {
    return withContext(Dispatchers.IO){
        FwSDK.reportEvent("session:session_resume", null, null)
    }
}
