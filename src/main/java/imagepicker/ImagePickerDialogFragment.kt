package imagepicker

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Asks where a review photo comes from: the camera or the gallery. The choice goes to the
 * listener set on the companion, the latest registration wins.
 */
class ImagePickerDialogFragment : DialogFragment() {

    interface Listener {
        fun onCameraSelected()
        fun onGallerySelected()
    }

    companion object {
        private var listener: Listener? = null

        fun setListener(listener: Listener?) {
            this.listener = listener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setTitle("Add photo")
            .setItems(arrayOf("Camera", "Gallery")) { _, which ->
                if (which == 0) listener?.onCameraSelected() else listener?.onGallerySelected()
                dismiss()
            }
            .create()
    }
}
