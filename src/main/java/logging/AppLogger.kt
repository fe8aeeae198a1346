package logging

import android.util.Log

/** Debug log lines of the screens, under the tag given. */
object AppLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
