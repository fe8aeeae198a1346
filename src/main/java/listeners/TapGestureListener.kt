package listeners

import android.view.View

/** Told of the tap, double tap and long press on an item view. */
interface TapGestureListener {
    fun onTap(view: View)

    fun onDoubleTap(view: View)

    fun onLongPress(view: View)
}
