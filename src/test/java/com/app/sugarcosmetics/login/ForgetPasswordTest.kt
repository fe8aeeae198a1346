package com.app.sugarcosmetics.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.app.sugarcosmetics.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.Screens
import testing.TestBackend

/** ForgetPasswordActivity (no screen of the program opens it; started here by its intent). */
@RunWith(RobolectricTestRunner::class)
class ForgetPasswordTest {
    private val backend = TestBackend.start()

    @Test
    fun forgotPasswordSendsTheResetLink() {
        backend.createCustomer("9812300020", "Isha")
        Screens.firebase()
        val activity = Robolectric.buildActivity(ForgetPasswordActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity::class.java)).setup().get()
        activity.findViewById<TextInputLayout>(R.id.textinput_email).editText!!.setText("isha@example.com")
        activity.findViewById<View>(R.id.button_submit).performClick()
        var shown: String? = null
        Screens.idleUntil {
            // the looper's clock moves on, so a bar an earlier screen left in the app-wide snackbar queue times out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString(); shown != null
        }
        assertEquals("A reset link has been sent to isha@example.com", shown)
    }
}
