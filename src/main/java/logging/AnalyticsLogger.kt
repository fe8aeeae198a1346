package logging

import android.content.Context
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's event logger: one per application, made from the application context of the first caller.
 * Each event goes to Firebase Analytics, and to Facebook App Events once the Facebook SDK has been
 * initialised (its fb_* events carry a value to sum). An event a service refuses is dropped;
 * analytics never stops a screen.
 */
class AnalyticsLogger private constructor(val context: Context) {

    fun logEvent(eventName: String) = logEvent(eventName, null)

    fun logEvent(eventName: String, params: Bundle?) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
            if (FacebookSdk.isInitialized()) AppEventsLogger.newLogger(context).logEvent(eventName, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logEvent(eventName: String, valueToSum: Double, params: Bundle?) {
        try {
            val bundle = Bundle(params ?: Bundle()).apply { putDouble(FirebaseAnalytics.Param.VALUE, valueToSum) }
            FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle)
            if (FacebookSdk.isInitialized()) AppEventsLogger.newLogger(context).logEvent(eventName, valueToSum, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @Volatile
        private var instance: AnalyticsLogger? = null

        @JvmStatic
        fun getInstance(context: Context): AnalyticsLogger {
            val app = context.applicationContext ?: context
            return instance?.takeIf { it.context === app } ?: synchronized(this) {
                instance?.takeIf { it.context === app } ?: AnalyticsLogger(app).also { instance = it }
            }
        }

        /** The logger made by an earlier call, for events that come without a context. */
        @JvmStatic
        fun current(): AnalyticsLogger? = instance
    }
}
