/*
 * Signs in a new customer, places one order through TestBackend, and checks the loyalty level on
 * the home screen's account fragment and on NewRewardsActivity, built from the intent the Rewards
 * menu item starts. It also checks that the rewards toolbar's cart action brings the home screen
 * back on its cart tab.
 */
package com.app.sugarcosmetics.loyalty

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.referral.NewRewardsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AccountTab
import testing.Screens
import testing.SignedIn
import testing.TestBackend
import testing.visibleText

/** The signed-in customer's loyalty level on the account tab, and the rewards screen the home screen's Rewards opens. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyRewardsTest {
    private val backend = TestBackend.start()

    @Test
    fun loyaltyRewardsShowTheLevelAndTheRewards() {
        val id = SignedIn.newCustomer()
        backend.placeOrder(id, 0)
        val home = AccountTab.home()
        // The level is read fresh on each call because the text stays empty until the customer's
        // data loads.
        val level = { home.list[3].requireView().findViewById<TextView>(R.id.textview_level).text.toString() }
        Screens.idleUntil { level().isNotEmpty() }
        assertEquals("Level 1", level())
        assertTrue(home.list[3].requireView().findViewById<TextView>(R.id.textview_coffer).text.isNotEmpty())

        shadowOf(home).clickMenuItem(R.id.navigation_rewards)
        val rewards = Robolectric.buildActivity(NewRewardsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        Screens.idleUntil { rewards.findViewById<TextView>(R.id.textViewLevel).text.startsWith("Level") }
        val text = rewards.visibleText()
        assertTrue(text, text.contains("Level 1") && text.contains("10% off on every order"))
    }

    @Test
    fun theRewardsScreensCartIconOpensTheCartTab() {
        SignedIn.newCustomer()
        // The controller is kept instead of the activity, so a new intent can be delivered to the
        // same home screen later.
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        shadowOf(home.get()).clickMenuItem(R.id.navigation_rewards)
        val rewards = Robolectric.buildActivity(NewRewardsActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup().get()
        // The cart item is an action view, so the click goes to its view instead of a menu
        // callback.
        rewards.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.offer_navigation_add_to_cart).actionView!!.performClick()
        // home is below the rewards screen, so its CLEAR_TOP | SINGLE_TOP intent reaches it as a new intent
        home.newIntent(shadowOf(rewards).nextStartedActivity)
        Screens.idleUntil { true }
        // Delivering that intent must switch the bottom navigation to the cart tab.
        assertEquals(R.id.navigation_cart, home.get().findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId)
    }
}
