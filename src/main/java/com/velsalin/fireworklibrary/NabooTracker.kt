/*
 * Sends video engagement events to the web service in the background, without waiting for a
 * result. Each call starts a new coroutine that does the blocking HTTP post on the IO dispatcher.
 * Failures are only logged.
 */
package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworklibrary.api.FireworkWebService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object NabooTracker {

    /**
     * Catches any exception thrown by the request coroutine, so a failed post only writes a log
     * line.
     */
    private val nabooTrackingExceptionHandler = CoroutineExceptionHandler { _, exception ->
                Log.v("NabooTrackingLog" ," Failed -  "+exception)
    }

    fun trackEngagement(service: FireworkWebService?,videoId:String,body:JSONObject){
        // A null service means nothing is sent.
        service?.apply{
            // A fresh scope is created for every call and is never cancelled, so the request runs
            // until it finishes or fails.
            CoroutineScope(nabooTrackingExceptionHandler).launch {
                withContext(Dispatchers.IO) {
                    val jsonBody = body.toString()
                    // execute() is a synchronous call, which is why it runs on Dispatchers.IO. The
                    // response is discarded.
                    postEngageVideo(videoId,jsonBody,FwSDK.headers).execute()
                }
            }
        }
    }
}
