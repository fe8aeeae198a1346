package imagepicker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Explains why the camera permission is needed before it is asked for again. Allow runs the
 * positive action, Not now the negative one.
 */
class ConfirmDialogFragment : DialogFragment() {

    private var onPositiveClick: (() -> Unit)? = null
    private var onNegativeClick: (() -> Unit)? = null

    fun setOnPositiveClick(action: () -> Unit) {
        onPositiveClick = action
    }

    fun setOnNegativeClick(action: () -> Unit) {
        onNegativeClick = action
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setMessage("The camera is needed to add a photo to your review.")
            .setPositiveButton("Allow") { _, _ -> onPositiveClick?.invoke() }
            .setNegativeButton("Not now") { _, _ -> onNegativeClick?.invoke() }
            .create()
    }
}
