/*
 * Opens the home screen on its account tab and finds an account row by its title. home() builds
 * HomeScreenActivity, selects the account item of the bottom navigation and waits until the
 * account rows list has children. open then scrolls that list one position at a time and clicks
 * the first row whose title equals the given text. It returns the intent the shadow activity
 * recorded as started.
 */
package testing

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The program's start, the home screen, on its account tab (the rows shown). */
object AccountTab {
    fun home(): HomeScreenActivity {
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_my_account
        Screens.idleUntil { (rows(home)?.childCount ?: 0) > 0 }
        return home
    }

    private fun rows(home: HomeScreenActivity) = home.list[3].view?.findViewById<RecyclerView>(R.id.recycler_view_customer_detail_section_two)

    /** Taps the account row titled [row] and returns the intent it starts. */
    fun open(row: String): Intent {
        val home = home()
        val list = rows(home)!!
        // first throws NoSuchElementException if no row has that title.
        val at = (0 until list.adapter!!.itemCount).first {
            list.scrollToPosition(it); Screens.idleUntil { true }
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.textview_customer_deatil)?.text == row
        }
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        Screens.idleUntil { true }
        return shadowOf(home).nextStartedActivity
    }
}
