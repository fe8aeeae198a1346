/*
 * Tests the referral, rewards and UPI screens of a signed-in customer, and the Facebook sign-out,
 * against the test backend. Each test signs in a new customer through SignedIn.newCustomer()
 * before building a screen. A non-empty referral code is used as the sign that the referral screen
 * has loaded.
 */
package com.app.sugarcosmetics.referral

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.tap
import testing.AccountTab
import testing.Screens
import com.app.sugarcosmetics.entity.firebase.FirebaseReferralConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import testing.SignedIn
import testing.TestBackend
import testing.visibleText
import app.session.SessionPreferences
import com.facebook.AccessToken
import com.facebook.FacebookSdk

/** Referral and UPI screens of a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
class ReferralScreensTest {
    /**
     * JUnit creates a new instance for each test, so the backend starts once per test.
     */
    private val backend = TestBackend.start()

    @Test
    fun theReferralScreenShowsTheCodeAndSharesIt() {
        SignedIn.newCustomer()
        val screen = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        // A lambda, so each call reads the view's current text rather than the empty text present
        // at creation.
        val code = { screen.findViewById<TextView>(R.id.text_view_referral_code).text.toString() }
        Screens.idleUntil { code().isNotEmpty() }
        screen.findViewById<View>(R.id.image_view_share).performClick()
        val shared = shadowOf(screen).nextStartedActivity
        // Sharing goes through a chooser; the code is read from the text of the wrapped intent in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        assertTrue(shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code()))
    }

    @Test
    fun theAccountListsInviteRowOpensTheReferralScreen() {
        SignedIn.newCustomer()
        val home = AccountTab.home()
        // the remote config's referral entry, as its fetch gives it
        home.referralConfig = FirebaseReferralConfig(true, "Invite friends")
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        // Switching to home and back to the account tab rebuilds that tab with the config set
        // above.
        nav.selectedItemId = R.id.navigation_home
        nav.selectedItemId = R.id.navigation_my_account
        // Reads the first row of the section-two list in the fragment at index 3 of home.list;
        // re-evaluated on each call, since the holder may not exist yet.
        val row = { home.list[3].requireView().findViewById<RecyclerView>(R.id.recycler_view_customer_detail_section_two).findViewHolderForAdapterPosition(0)?.itemView }
        Screens.idleUntil { row()?.findViewById<TextView>(R.id.textview_customer_deatil)?.text == "Invite friends" }
        row()!!.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(ReferralActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(ReferralActivity::class.java, started).setup().get()
        val code = { screen.findViewById<TextView>(R.id.text_view_referral_code).text.toString() }
        Screens.idleUntil { code().isNotEmpty() }
        screen.tap(screen.getString(R.string.account_share_code))
        assertTrue(shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code()))
    }

    @Test
    fun aUpiIdIsSaved() {
        SignedIn.newCustomer()
        val screen = Robolectric.buildActivity(UPIReferralActivity::class.java).setup().get()
        // Finds the first EditText in the window's view tree.
        val field = firstEdit(screen.window.decorView)
        field.setText("meera@okaxis")
        screen.findViewById<View>(R.id.button_save_upi).performClick()
        // Saving shows a dialog; confirming it finishes the screen.
        Screens.idleUntil { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        Screens.idleUntil { screen.isFinishing }
    }

    @Test
    fun theReferralsAndTheirRewardsAreListed() {
        // The phone number is "9" followed by nine digits from 100000000 to 999999998; only the
        // first of createCustomer's values, the id, is kept.
        val (friend) = backend.createCustomer("9" + (100000000 + (Math.random() * 899999999).toLong()), "Asha")
        backend.refer(SignedIn.newCustomer(), friend)
        val screen = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        Screens.idleUntil { screen.findViewById<TextView>(R.id.text_view_referral_code).text.isNotEmpty() }
        assertEquals("INR 100", screen.findViewById<TextView>(R.id.text_view_amount).text.toString())
        screen.findViewById<View>(R.id.content_referral_coupon).performClick()
        val rewards = Robolectric.buildActivity(RewardsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        Screens.idleUntil { rewards.findViewById<RecyclerView>(R.id.recycler_view_credits_reward).childCount == 1 }
        val text = rewards.visibleText()
        // The message shows the whole visible text on failure; the newline after "INR 100" stops a
        // longer amount such as "INR 1000" from matching.
        assertTrue(text, text.contains("INR 100\n") && text.contains("Asha"))
        // the pending referral's own row shows its reward, not only the header
        val row = rewards.findViewById<RecyclerView>(R.id.recycler_view_credits_reward).getChildAt(0)
        assertEquals("INR 100", row.findViewById<TextView>(R.id.text_view_price).text.toString())
    }

    @Test
    fun aFacebookSignOutStopsWatchingTheToken() {
        SignedIn.newCustomer()
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-user", null, null, null, null, null, null, null)
        AccessToken.setCurrentAccessToken(token)
        val controller = Robolectric.buildActivity(ReferralActivity::class.java).setup()
        val screen = controller.get()
        Screens.idleUntil { screen.findViewById<TextView>(R.id.text_view_referral_code).text.isNotEmpty() }
        (screen.supportFragmentManager.fragments.first { it is ReferralFragment } as ReferralFragment).signOutFacebook()
        // Waits until signing out of Facebook has also cleared the app's own session.
        Screens.idleUntil { !SessionPreferences.isUserValid(screen) }
        // The screen is destroyed before the next customer signs in.
        controller.pause().stop().destroy()
        // the next customer signs in, and a later Facebook sign-in and sign-out leaves that session alone
        SignedIn.newCustomer()
        AccessToken.setCurrentAccessToken(token)
        AccessToken.setCurrentAccessToken(null)
        // A condition that is already true gives one idle pass, so callbacks posted by the token
        // changes run before the check.
        Screens.idleUntil { true }
        // The check uses the application, since the screen has been destroyed.
        assertTrue(SessionPreferences.isUserValid(screen.application))
    }

    /**
     * Searches depth first. A view that is neither an EditText nor a ViewGroup throws
     * ClassCastException, which runCatching turns into a skipped branch; first() throws when the
     * tree has no EditText at all.
     */
    private fun firstEdit(v: View): EditText =
        if (v is EditText) v else (0 until (v as android.view.ViewGroup).childCount).asSequence()
            .mapNotNull { runCatching { firstEdit(v.getChildAt(it)) }.getOrNull() }.first()

}
