package testing

import com.facebook.FacebookSdk
import org.robolectric.RuntimeEnvironment

/**
 * The Facebook SDK initialises itself through its FacebookInitProvider, which comes with the library's
 * manifest (not merged here) and reads the app id from the app's manifest; screens that set up
 * Facebook Login (LoginManager.getInstance) need it initialised. A test id, no event logging.
 */
object FacebookSdkInit {
    fun init() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.setApplicationId("0")
            FacebookSdk.setAutoLogAppEventsEnabled(false)
            FacebookSdk.setAdvertiserIDCollectionEnabled(false)
            @Suppress("DEPRECATION")
            FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication())
        }
    }
}
