package testing

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.Shadows.shadowOf

/** Observes [data] with [observer] and runs the main looper until [done] holds (network answers arrive on it). */
fun <T> awaitLive(data: LiveData<T>?, observer: Observer<T>, timeoutMs: Long = 10000, done: () -> Boolean) {
    data!!.observeForever(observer)
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    data.removeObserver(observer)
}
