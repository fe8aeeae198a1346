/*
 * Walks the OTP sign-in activity through its fragments against TestBackend: asking for a code,
 * verifying it, resending after the countdown, registering an unknown number, handing off to
 * Google or Facebook, phone-number checks, logout and leaving as a guest. openOtpScreen builds
 * OTPActivity with the extras the account tab passes. requestOtp returns the code TestBackend
 * recorded for a number once the verify fragment is shown, so a test can type the issued code into
 * the next field. Each test that asks for a code uses a distinct number, and success is judged
 * from SessionPreferences and from the activity finishing.
 */
package com.app.sugarcosmetics.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.session.SessionPreferences
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.controller.LogoutController
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.time.Duration
import testing.tap
import testing.touch
import testing.Screens
import testing.TestBackend

/** The OTP sign-in screens (OTPActivity with OTPFragment, OtpRecFragment, SignUpFragment), opened as the account tab opens them. */
@RunWith(RobolectricTestRunner::class)
class OtpLoginScreenTest {
    /**
     * createCustomer makes a number known; numbers not created here lead to the sign-up form after
     * verification.
     */
    private val backend = TestBackend.start()

    /**
     * Screens.firebase() runs before the activity is built, so setup finds it done.
     */
    private fun openOtpScreen(): OTPActivity {
        Screens.firebase()
        // as MyAccountFragment.showLoginScreen opens it through IntentNavigator.openOtpScreenForResult
        val intent = Intent(RuntimeEnvironment.getApplication(), OTPActivity::class.java)
            .putExtra(Constants.Activity.ProceedToPreviousScreenAfterLogin, Constants.Activity.ProceedToPreviousScreenAfterLogin)
            .putExtra(Constants.source_Screen_Name, "my accounts")
        return Robolectric.buildActivity(OTPActivity::class.java, intent).setup().get()
    }

    /**
     * The phone number goes into the layout with id textinput_message and the code into
     * textinput_phone_number, as the layouts are named.
     */
    private fun OTPActivity.type(layout: Int, text: String) = findViewById<TextInputLayout>(layout).editText!!.setText(text)

    /** Enters [phone], asks for the OTP and waits for the stand-in to issue it. */
    private fun OTPActivity.requestOtp(phone: String): String {
        type(R.id.textinput_message, phone)
        findViewById<android.view.View>(R.id.button_send_me_otp).performClick()
        // Both conditions are needed: the backend must have issued a code, and the verify fragment
        // must be attached, since findViewById returns null until it is.
        Screens.idleUntil { backend.lastOtp(phone) != null && findViewById<android.view.View>(R.id.button_validate_this) != null }
        return backend.lastOtp(phone)
    }

    @Test
    fun signsInWithTheIssuedOtp() {
        val phone = "9812300001"
        // Because the number is known, a correct code signs the customer in instead of opening
        // sign-up.
        backend.createCustomer(phone, "Meera")
        val activity = openOtpScreen()
        activity.type(R.id.textinput_phone_number, activity.requestOtp(phone))
        activity.findViewById<android.view.View>(R.id.button_validate_this).performClick()
        // Finishing is the sign that verification succeeded and the screen returned to its caller.
        Screens.idleUntil { activity.isFinishing }
        assertTrue(SessionPreferences.isUserValid(activity))
        assertEquals("Meera", SessionPreferences.getUserObject(activity).firstName)
    }

    @Test
    fun aWrongOtpIsRefused() {
        val phone = "9812300002"
        backend.createCustomer(phone, "Ravi")
        val activity = openOtpScreen()
        val otp = activity.requestOtp(phone)
        // The wrong code always differs from the issued one: if the issued code is 000000, 111111
        // is typed; otherwise 000000.
        activity.type(R.id.textinput_phone_number, if (otp == "000000") "111111" else "000000")
        activity.findViewById<android.view.View>(R.id.button_validate_this).performClick()
        // The refusal is awaited as either a toast or a dialog; the screen must then stay open
        // with no user stored.
        Screens.idleUntil { ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog() != null }
        assertFalse(activity.isFinishing)
        assertFalse(SessionPreferences.isUserValid(activity))
    }

    @Test
    fun resendIssuesANewOtpThatSignsIn() {
        val phone = "9812300003"
        backend.createCustomer(phone, "Tara")
        val activity = openOtpScreen()
        val first = activity.requestOtp(phone)
        // the resend link waits for the 30-second countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        activity.findViewById<TextView>(R.id.resend_otp).performClick()
        // The wait ends only when the backend's latest code differs from the first one.
        Screens.idleUntil { backend.lastOtp(phone) != first }
        // the new transaction id reaches the screen with the stand-in's answer
        repeat(25) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // The newest code is typed, not the first.
        activity.type(R.id.textinput_phone_number, backend.lastOtp(phone))
        activity.findViewById<android.view.View>(R.id.button_validate_this).performClick()
        Screens.idleUntil { activity.isFinishing }
        assertEquals("Tara", SessionPreferences.getUserObject(activity).firstName)
    }

    @Test
    fun anUntickedWhatsAppBoxSignsInWithoutTheOptIn() {
        val phone = "9812300043"
        backend.createCustomer(phone, "Leela")
        val activity = openOtpScreen()
        val whatsapp = activity.findViewById<android.widget.CheckBox>(R.id.checkbox_whatsapp)
        // The box starts ticked, so this touch unticks it.
        touch(activity, whatsapp)
        assertFalse(whatsapp.isChecked)
        activity.type(R.id.textinput_phone_number, activity.requestOtp(phone))
        activity.findViewById<android.view.View>(R.id.button_validate_this).performClick()
        Screens.idleUntil { activity.isFinishing }
        // the verifyOtp request carries this flag as its whatsappOpt
        assertEquals(0, Constants.whatsappUpdateEnabled)
    }

    /** A number the shop does not know, through its OTP to the sign-up form. */
    private fun openSignUp(phone: String): OTPActivity {
        // No createCustomer call is made here, so verifying the code opens the sign-up fragment,
        // shown by its sign-up button appearing.
        val activity = openOtpScreen()
        activity.type(R.id.textinput_phone_number, activity.requestOtp(phone))
        activity.findViewById<android.view.View>(R.id.button_validate_this).performClick()
        Screens.idleUntil { activity.findViewById<android.view.View>(R.id.button_sign_me_up) != null }
        return activity
    }

    @Test
    fun aNewNumberRegistersWithNameAndEmail() {
        val activity = openSignUp("9812300004")
        activity.type(R.id.textinput_first_name, "Nila")
        activity.type(R.id.textinput_last_name, "Das")
        activity.type(R.id.textinput_email, "nila.das@example.com")
        activity.findViewById<android.view.View>(R.id.button_sign_me_up).performClick()
        Screens.idleUntil { activity.isFinishing }
        assertEquals("nila.das@example.com", SessionPreferences.getUserObject(activity).email)
    }

    @Test
    fun aNewNumberTurnsToGoogleOrFacebookSignIn() {
        val activity = openSignUp("9812300006")
        touch(activity, activity.findViewById(R.id.iv_google))
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
        touch(activity, activity.findViewById(R.id.iv_facebook))
        assertEquals("com.facebook.FacebookActivity", shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aShortPhoneNumberIsCheckedBeforeAnyOtpIsSent() {
        val activity = openOtpScreen()
        // Five digits is too short, so the screen must refuse before any code is asked for.
        activity.type(R.id.textinput_message, "98123")
        activity.findViewById<android.view.View>(R.id.button_send_me_otp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The error may be set on the EditText or on its layout; the elvis reads the EditText
        // first and falls back to the layout.
        assertEquals(activity.getString(R.string.title_phone_number_should_valid_error),
            activity.findViewById<TextInputLayout>(R.id.textinput_message).editText!!.error?.toString()
                ?: activity.findViewById<TextInputLayout>(R.id.textinput_message).error?.toString())
        assertEquals(null, activity.findViewById<android.view.View>(R.id.button_validate_this))
    }

    @Test
    fun signOutEndsTheSessionAndOpensHome() {
        val phone = "9812300005"
        backend.createCustomer(phone, "Zoya")
        val signIn = openOtpScreen()
        signIn.type(R.id.textinput_phone_number, signIn.requestOtp(phone))
        signIn.findViewById<android.view.View>(R.id.button_validate_this).performClick()
        Screens.idleUntil { signIn.isFinishing }
        // A second OTP screen is opened only as a host activity for LogoutController, after the
        // first sign-in has stored a user.
        val screen = openOtpScreen()
        // what a screen does when the server says the session is over, and the account tab's Logout
        LogoutController(screen).logout()
        // Logout is asynchronous, so the test waits until SessionPreferences no longer holds a
        // valid user before checking the home screen was started.
        Screens.idleUntil { !SessionPreferences.isUserValid(screen) }
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aShopperLeavesSignInAsAGuest() {
        Screens.firebase()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_my_account
        // peekNextStartedActivity waits without removing the intent; nextStartedActivity on the
        // next line pops it to build the sign-in screen.
        Screens.idleUntil { shadowOf(home).peekNextStartedActivity() != null }
        val signIn = Robolectric.buildActivity(OTPActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // tap finds the control by its visible text, the continue-as-guest string.
        signIn.tap(signIn.getString(R.string.account_continue_as_guest))
        assertTrue(signIn.isFinishing)
    }

}
