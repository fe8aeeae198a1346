/*
 * Extension properties on Activity for an offers screen: two offer lists with their layouts, a
 * shimmer placeholder, a progress bar, an empty state and a ribbon. Each getter runs findViewById
 * on every access, so nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_new_offers

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.facebook.shimmer.ShimmerFrameLayout

/** The views of layout/activity_new_offers.xml that the importing files use (stands in for the synthetic-views plugin). */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbar_title: TextView get() = findViewById(R.id.toolbar_title)
/**
 * The swipe-to-refresh container, typed SwipeRefreshLayout so its refresh listener and state can
 * be set.
 */
val Activity.swipe_newOffers: SwipeRefreshLayout get() = findViewById(R.id.swipe_newOffers)
val Activity.recycler_view_offers_for_you: RecyclerView get() = findViewById(R.id.recycler_view_offers_for_you)
val Activity.recycler_view_other_offers: RecyclerView get() = findViewById(R.id.recycler_view_other_offers)
/**
 * A ShimmerFrameLayout from the shimmer library; starting and stopping its effect is left to the
 * importing screen.
 */
val Activity.shimmer_view_offer_container: ShimmerFrameLayout get() = findViewById(R.id.shimmer_view_offer_container)
val Activity.new_offer_page_Progress_bar: ProgressBar get() = findViewById(R.id.new_offer_page_Progress_bar)
val Activity.layout_other_offers: View get() = findViewById(R.id.layout_other_offers)
val Activity.layout_offers_for_you: View get() = findViewById(R.id.layout_offers_for_you)
val Activity.layout_new_empty_state: View get() = findViewById(R.id.layout_new_empty_state)
val Activity.layout_offers_for_you_content: View get() = findViewById(R.id.layout_offers_for_you_content)
val Activity.new_layout_content: View get() = findViewById(R.id.new_layout_content)
/**
 * Typed TextView, so only text methods apply.
 */
val Activity.ribbonView: TextView get() = findViewById(R.id.ribbonView)
