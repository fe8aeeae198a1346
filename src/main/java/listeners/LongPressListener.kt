package listeners

import android.view.View

/** Told when an item view is long-pressed. */
interface LongPressListener {
    fun onLongPress(v: View)
}
