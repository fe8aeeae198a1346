package testing

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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

/** A finger's tap: DOWN and UP through [activity]'s window at the middle of [v], scrolled into sight first. */
fun touch(activity: Activity, v: View) {
    v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** A finger's tap on the one shown view reading [text]. */
fun Activity.tap(text: String) =
    touch(this, ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown })
