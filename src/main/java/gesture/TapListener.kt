package gesture

import android.view.View

/** Told when an item view is tapped. */
interface TapListener {
    fun onTap(view: View?)
}
