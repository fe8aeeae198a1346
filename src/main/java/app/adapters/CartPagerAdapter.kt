package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pages of the home screen's bottom navigation (home, categories, cart, account, offers), each
 * kept alive while the activity lives.
 */
class CartPagerAdapter(
    fragmentManager: FragmentManager,
    val fragments: ArrayList<Fragment>,
    private val viewPager: ViewPager
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    // A page is found again by its instance: pages built anew (setupFragments after the login screen) replace
    // the ones the FragmentManager still keeps under the same position.
    override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

    // notifyDataSetChanged rebuilds the view of the page shown, so a tab reloads when it is selected.
    override fun getItemPosition(obj: Any): Int =
        if (fragments.indexOf(obj) == viewPager.currentItem) POSITION_NONE else POSITION_UNCHANGED
}
