package testing

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes [data] with [observer] and runs the main looper until [done] holds (network answers arrive on it). */
fun <T> awaitLive(data: LiveData<T>?, observer: Observer<T>, timeoutMs: Long = 10000, done: () -> Boolean) {
    data!!.observeForever(observer)
    try {
        Screens.idleUntil(timeoutMs, done)
    } finally {
        data.removeObserver(observer)
    }
}
