package com.app.sugarcosmetics.referral

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.sugarcosmetics.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Screens
import testing.SignedIn

/** Referral and UPI screens of a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
class ReferralScreensTest {
    @Test
    fun theReferralScreenShowsTheCodeAndSharesIt() {
        SignedIn.newCustomer()
        val screen = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val code = { screen.findViewById<TextView>(R.id.text_view_referral_code).text.toString() }
        Screens.idleUntil { code().isNotEmpty() }
        screen.findViewById<View>(R.id.image_view_share).performClick()
        val shared = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, shared.action)
        assertTrue(shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code()))
    }

    @Test
    fun aUpiIdIsSaved() {
        SignedIn.newCustomer()
        val screen = Robolectric.buildActivity(UPIReferralActivity::class.java).setup().get()
        val field = screen.window.decorView.let { v -> firstEdit(v) }
        field.setText("meera@okaxis")
        screen.findViewById<View>(R.id.button_save_upi).performClick()
        Screens.idleUntil { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        Screens.idleUntil { screen.isFinishing }
    }

    private fun firstEdit(v: View): EditText =
        if (v is EditText) v else (0 until (v as android.view.ViewGroup).childCount).asSequence()
            .mapNotNull { runCatching { firstEdit(v.getChildAt(it)) }.getOrNull() }.first()
}
