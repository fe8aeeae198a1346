package testing

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Helpers for screen tests that load from the backend stand-in on background threads. */
object Screens {
    /** The default FirebaseApp the screens' remote-config lookups need; made once per test application. */
    fun firebase() {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("sugar-test").setApiKey("test-key").build()
            )
        }
    }

    /** Runs the main looper until [done] holds, letting background loads post their results; fails after [ms]. */
    fun idleUntil(ms: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $ms ms")
            Thread.sleep(20)
        }
    }
}
