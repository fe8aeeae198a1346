package listeners

import android.view.View

/** Told when an item view is double-tapped. */
interface DoubleTapClickListener {
    fun onDoubleTap(v: View)
}
