/*
 * Shows a non-cancelable, untitled progress dialog with a transparent window background, using one
 * shared fragment instance. show returns early while that instance is visible, added, or already
 * tied to a fragment manager. dismiss always acts on the same object.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R

class ProgressDialogFragment : DialogFragment() {

    companion object Controller {
        private val tag = Controller::class.java.name
        private val instance = ProgressDialogFragment()

        fun show(appCompatActivity: AppCompatActivity) {

            // Repeated show calls while the dialog is added, or its adding is pending, do not stack copies.
            if (instance.isVisible || instance.isAdded || instance.fragmentManager != null) return
            // Shown without a tag, so the fragment cannot be found later through
            // findFragmentByTag.
            instance
                .show(
                    appCompatActivity.supportFragmentManager,
                    null
                )
        }

        fun dismiss() {
            instance.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, which is why this happens here
        // and not in onCreateView.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Removes the default dialog frame so only the inflated progress layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_sugar_progressbar_dialog, container, false)
    }
}
