/*
 * Fragment properties for the categories screen's progress bar, refresh layout, pager and tabs.
 * Each is found through requireView() on every read, so each is valid only while the fragment's
 * view exists.
 */
package kotlinx.android.synthetic.main.fragment_categories_v2

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.R
import com.google.android.material.tabs.TabLayout

/** The views of layout/fragment_categories_v2.xml that the importing files use (stands in for the synthetic-views plugin). */
val Fragment.progressBar2: ProgressBar get() = requireView().findViewById(R.id.progressBar2)
val Fragment.swipe2_categories: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipe2_categories)
/**
 * This is the androidx.viewpager ViewPager, not ViewPager2, so the layout must hold that class.
 */
val Fragment.viewPager_2: ViewPager get() = requireView().findViewById(R.id.viewPager_2)
val Fragment.tabs: TabLayout get() = requireView().findViewById(R.id.tabs)
