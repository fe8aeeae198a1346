package com.app.sugarcosmetics.guest_checkout

import android.content.Intent
import android.widget.EditText
import com.app.sugarcosmetics.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.Screens
import testing.TestBackend

/** Guest checkout as the cart opens it for a shopper who is not signed in (IntentNavigator.openGuestCheckout). */
@RunWith(RobolectricTestRunner::class)
class GuestCheckoutTest {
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
}
