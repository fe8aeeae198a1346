/*
 * Tests GuestCheckoutActivity under Robolectric: a pincode lookup fills the city, a completed form
 * opens RazorPayActivityNew with the guest flag, the address and the guest details, and a
 * malformed email stops the flow with an error on the email field. The fill extension, which other
 * tests share, types the pincode first and waits until the lookup has filled the state before it
 * types the rest and taps continue.
 */
package com.app.sugarcosmetics.guest_checkout

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.tap
import testing.Screens
import testing.TestBackend

/** Fills the guest form with a Bengaluru address and the email given, then taps continue to pay (also PaymentTest). */
internal fun GuestCheckoutActivity.fill(email: String) {
    fun type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    type(R.id.edittext_pincode, "560001")
    // The lookup fills city and state asynchronously; the payment test expects both in the
    // address, so the form waits for them before continuing.
    Screens.idleUntil { findViewById<EditText>(R.id.edittext_state).text.isNotEmpty() }
    type(R.id.edittext_first_name, "Gita")
    type(R.id.edittext_last_name, "Nair")
    type(R.id.edittext_phone_number, "9812377001")
    type(R.id.edittext_email_id, email)
    type(R.id.edittext_address1, "Flat 4")
    type(R.id.edittext_address2, "MG Road")
    tap(getString(R.string.account_continue_to_pay))
}

/**
 * Guest checkout as CurrentLocationActivity opens it for a shopper who is not signed in (IntentNavigator.openGuestCheckoutAndFinish).
 * The cart opens that screen for a guest only when CartFragment.flag is set, which no line of the code does.
 */
@RunWith(RobolectricTestRunner::class)
class GuestCheckoutTest {
    /**
     * The backend is started in the initializer so that it is running before any activity is
     * built; its handle is not kept.
     */
    init { TestBackend.start() }

    private fun open(): GuestCheckoutActivity {
        Screens.firebase()
        val intent = Intent(RuntimeEnvironment.getApplication(), GuestCheckoutActivity::class.java)
        return Robolectric.buildActivity(GuestCheckoutActivity::class.java, intent).setup().get()
    }

    @Test
    fun thePincodeLookupFillsTheGuestAddressCity() {
        val activity = open()
        activity.findViewById<EditText>(R.id.edittext_pincode).setText("560001")
        Screens.idleUntil { activity.findViewById<EditText>(R.id.edittext_city).text.isNotEmpty() }
        assertEquals("Bengaluru", activity.findViewById<EditText>(R.id.edittext_city).text.toString())
    }

    @Test
    fun aGuestWithPhoneAndAddressReachesThePaymentScreen() {
        val activity = open()
        activity.fill("gita.nair@example.com")
        // The payment screen is started after asynchronous work, so the test idles until a start
        // is queued; peek leaves it queued for nextStartedActivity to take.
        Screens.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val payment = shadowOf(activity).nextStartedActivity
        assertEquals(RazorPayActivityNew::class.java.name, payment.component!!.className)
        assertTrue(payment.getBooleanExtra("GUEST_AVAILABLE", false))
        // The address parcel must hold the typed fields plus the city and state that the lookup
        // filled.
        val address = payment.getParcelableExtra<Address>(Constants.Bundle.selectAddress)!!
        assertEquals(listOf("Gita", "Nair", "9812377001", "Flat 4", "Bengaluru", "Karnataka", "560001"),
            listOf(address.first_name, address.last_name, address.phone, address.address1, address.city, address.province, address.zip))
        // The DRAFT_TOKEN extra carries a GuestUserDetails parcel, whose email must be the one
        // typed.
        assertEquals("gita.nair@example.com", payment.getParcelableExtra<GuestUserDetails>(Constants.Bundle.DRAFT_TOKEN)!!.email)
    }

    @Test
    fun aMalformedEmailIsCheckedBeforeTheGuestIsCreated() {
        val activity = open()
        activity.fill("gita.nair@")
        // Idling once lets any posted work run, so the null check below shows that no start was
        // queued, not that one was still pending.
        shadowOf(Looper.getMainLooper()).idle()
        // The malformed email is reported with the same string resource as an empty email.
        assertEquals(activity.getString(R.string.title_email_is_empty_error),
            activity.findViewById<TextInputLayout>(R.id.textinput_email_id).error?.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }

}
