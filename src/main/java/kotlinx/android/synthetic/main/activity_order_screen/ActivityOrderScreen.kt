/*
 * Extension properties on Activity for an orders list screen: toolbar and title, holder frame,
 * swipe-to-refresh, order list, shimmer placeholder and empty state. Each getter runs findViewById
 * on every access.
 */
package kotlinx.android.synthetic.main.activity_order_screen

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.facebook.shimmer.ShimmerFrameLayout

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
val Activity.layout_holder_order_screen: FrameLayout get() = findViewById(R.id.layout_holder_order_screen)
val Activity.swipe_order: SwipeRefreshLayout get() = findViewById(R.id.swipe_order)
val Activity.recycler_view_orders: RecyclerView get() = findViewById(R.id.recycler_view_orders)
val Activity.shimmer_view_container: ShimmerFrameLayout get() = findViewById(R.id.shimmer_view_container)
/**
 * The empty state is typed LinearLayout; showing it in place of the list is left to the importing
 * screen.
 */
val Activity.layout_empty_state: LinearLayout get() = findViewById(R.id.layout_empty_state)
