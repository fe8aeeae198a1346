package com.app.sugarcosmetics.loyalty

import android.widget.TextView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.referral.NewRewardsActivity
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
}
