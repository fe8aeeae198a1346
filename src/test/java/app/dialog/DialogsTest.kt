/*
 * Drives the app's confirm, single-button, toast and progress dialogs inside a Robolectric-built
 * activity and checks what each one shows and how its buttons report back. The dialogs are reached
 * through calls on the dialog types themselves (show, setOkButton, setCancelButton, setButton,
 * dismiss). So each test registers listeners, shows the dialog, then idles the main looper before
 * reading the latest dialog from ShadowDialog. Clicks are simulated with performClick, and the
 * test's own listeners decide whether the dialog closes. The rotation test uses the order
 * show-then-buttons and expects the message and the OK listener to survive a recreate.
 */
package app.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.app.sugarcosmetics.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * Runs a plain AppCompatActivity through setup() to the resumed state so a dialog has a live
     * window to attach to; each call gives a fresh activity.
     */
    private fun host(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun confirmDialogShowsTheMessageAndReportsTheChoice() {
        val activity = host()
        val clicks = mutableListOf<String>()
        // The listeners are registered before show here; the OK listener dismisses the dialog
        // itself, and the final isShowing check relies on that.
        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
            override fun onButtonClick(view: View) { clicks += "ok"; ConfirmDialog.dismiss() }
        }, "Remove")
        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
            override fun onButtonClick(view: View) { clicks += "cancel" }
        })
        ConfirmDialog.show(activity, "Remove this item?")
        // Idling the main looper runs the posted work, so the dialog is on screen before
        // ShadowDialog is asked for it.
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Remove this item?", dialog.findViewById<TextView>(R.id.textview_content).text.toString())
        val ok = dialog.findViewById<AppCompatButton>(R.id.btn_ok)
        assertEquals("Remove", ok.text.toString())
        // No label is passed to setCancelButton here, so the cancel button is expected to show the
        // title_cancel string resource.
        assertEquals(activity.getString(R.string.title_cancel), dialog.findViewById<AppCompatButton>(R.id.btn_cancel).text.toString())

        // Clicking cancel, then OK, gives the expected list ["cancel", "ok"]; the cancel listener
        // never dismisses, so the dialog must still be showing between the two clicks.
        dialog.findViewById<AppCompatButton>(R.id.btn_cancel).performClick()
        assertTrue(dialog.isShowing)          // cancel only reports; the listener decides
        ok.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("cancel", "ok"), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun confirmDialogKeepsItsMessageAndItsOkAcrossARotation() {
        // The controller is kept, not just its activity, so that recreate() can run the
        // destroy-and-create cycle of a rotation.
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        var confirmed = false
        // as the app's screens do: show, then the buttons
        ConfirmDialog.show(screen.get(), "Your order is being processed. Cancel it?")
        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
            override fun onButtonClick(view: View) { confirmed = true; ConfirmDialog.dismiss() }
        }, "Proceed To Cancel")
        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
            override fun onButtonClick(view: View) { ConfirmDialog.dismiss() }
        }, "Don't Cancel")
        ShadowLooper.idleMainLooper()
        // recreate rebuilds the activity; the assertions below read the latest dialog, so they
        // pass only if the message and the OK listener given before recreation carry over to the
        // rebuilt screen.
        screen.recreate()
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Your order is being processed. Cancel it?", dialog.findViewById<TextView>(R.id.textview_content).text.toString())
        dialog.findViewById<AppCompatButton>(R.id.btn_ok).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun singleButtonDialogShowsAndItsButtonReports() {
        val activity = host()
        var clicked = false
        // Here show comes before setButton; the listener calls attach(activity), and the test
        // expects the dialog to be closed after the click.
        SingleButtonDialog.show(activity, "Please select a payment mode")
        SingleButtonDialog.setButton(object : SingleButtonDialog.OnButtonClickListener {
            override fun onButtonClick(view: View) { clicked = true; SingleButtonDialog.attach(activity) }
        }, "Dismiss")
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Please select a payment mode", dialog.findViewById<TextView>(R.id.textview_content).text.toString())
        dialog.findViewById<View>(R.id.btn_dismiss).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(clicked)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun toastShowsTheMessage() {
        // The toast uses its own layout, so the text is read from its textview_msg child.
        SugarToast(host()).showMessage("Please click BACK again to exit")
        val toast = ShadowToast.getLatestToast()
        assertNotNull(toast)
        assertEquals("Please click BACK again to exit", toast.view!!.findViewById<TextView>(R.id.textview_msg).text.toString())
    }

    @Test
    fun progressDialogShowsOnceAndHides() {
        val activity = host()
        ProgressDialogFragment.show(activity)
        ShadowLooper.idleMainLooper()
        // Counting ProgressDialogFragment instances in the support fragment manager must give 1
        // after both calls.
        ProgressDialogFragment.show(activity)   // a second call while it shows does not stack another
        ShadowLooper.idleMainLooper()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is ProgressDialogFragment })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // dismiss takes no activity; after idling, the same dialog must report that it is not
        // showing.
        ProgressDialogFragment.dismiss()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }
}
