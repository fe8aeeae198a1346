package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Explains why a permission (camera or storage) is asked for. Proceed and cancel only run the
 * listeners set here; the callers dismiss the dialog themselves.
 */
class RationaleDialogFragment : DialogFragment() {

    private var proceedListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    fun setOnProceedClickListener(listener: View.OnClickListener) {
        proceedListener = listener
    }

    fun setOnCancelClickListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage("This permission is needed to add photos to your review.")
            .setPositiveButton("Allow", null)
            .setNegativeButton("Cancel", null)
            .create()
        // The buttons are wired after show so that the dialog stays until a listener dismisses it.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { proceedListener?.onClick(it) }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { cancelListener?.onClick(it) }
        }
        return dialog
    }
}
