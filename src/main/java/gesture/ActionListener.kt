package gesture

import android.view.View

/** Told of the double tap and long press on an item view. */
interface ActionListener {
    fun onDoubleTap(view: View?)

    fun onLongPress(view: View?)
}
