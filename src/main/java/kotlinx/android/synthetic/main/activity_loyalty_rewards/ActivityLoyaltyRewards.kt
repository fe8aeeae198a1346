/*
 * Extension properties on Activity for a loyalty rewards screen: points and level texts, journey
 * and points lists, views for users not logged in, and a terms section. Each getter runs
 * findViewById on every access, so nothing is cached.
 */
package kotlinx.android.synthetic.main.activity_loyalty_rewards

import android.app.Activity
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)
/**
 * progressbar, all lower case, is an id apart from progressBar above; each getter returns its own
 * view.
 */
val Activity.progressbar: ProgressBar get() = findViewById(R.id.progressbar)
val Activity.scroll_view_main: NestedScrollView get() = findViewById(R.id.scroll_view_main)
val Activity.layout_loyalty: LinearLayout get() = findViewById(R.id.layout_loyalty)
val Activity.layout_points: LinearLayout get() = findViewById(R.id.layout_points)
val Activity.textViewLevelMessage: TextView get() = findViewById(R.id.textViewLevelMessage)
val Activity.textViewPoints: TextView get() = findViewById(R.id.textViewPoints)
val Activity.textViewTotalShopping: TextView get() = findViewById(R.id.textViewTotalShopping)
val Activity.textViewTargetAmount: TextView get() = findViewById(R.id.textViewTargetAmount)
val Activity.textview_level_date: TextView get() = findViewById(R.id.textview_level_date)
/**
 * The NoLogin views, here and at layout_journey_NoLogin, are looked up like the rest; which set is
 * shown is up to the importing screen.
 */
val Activity.textViewCurrentRewardNoLogin: TextView get() = findViewById(R.id.textViewCurrentRewardNoLogin)
val Activity.layout_current_rewardNoLogin: LinearLayout get() = findViewById(R.id.layout_current_rewardNoLogin)
val Activity.textViewJourneySofar: TextView get() = findViewById(R.id.textViewJourneySofar)
val Activity.imageviewJourneySoFar: AppCompatImageView get() = findViewById(R.id.imageviewJourneySoFar)
val Activity.layoutJourneySofar: LinearLayout get() = findViewById(R.id.layoutJourneySofar)
val Activity.layout_journey_NoLogin: LinearLayout get() = findViewById(R.id.layout_journey_NoLogin)
/**
 * recyclerview_journey and recycler_view_points follow different naming, so each must be used
 * exactly as written.
 */
val Activity.recyclerview_journey: RecyclerView get() = findViewById(R.id.recyclerview_journey)
val Activity.recycler_view_points: RecyclerView get() = findViewById(R.id.recycler_view_points)
val Activity.text_view_title_terms_and_conditions: TextView get() = findViewById(R.id.text_view_title_terms_and_conditions)
/**
 * Typed WebView despite its text_view name, so callers use WebView methods on it, not TextView
 * ones.
 */
val Activity.text_view_terms_and_conditions: WebView get() = findViewById(R.id.text_view_terms_and_conditions)
val Activity.textViewShopNow: TextView get() = findViewById(R.id.textViewShopNow)
