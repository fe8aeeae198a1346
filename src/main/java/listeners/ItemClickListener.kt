package listeners

import android.view.View

/** Told when an item view is tapped. */
interface ItemClickListener {
    fun onTap(v: View)
}
