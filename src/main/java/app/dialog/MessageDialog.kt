package app.dialog

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.R

/** Shows a message in an alert with one OK button, which closes it. */
class MessageDialog(val activity: AppCompatActivity) {

    fun showMessage(message: String?) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(activity.getString(R.string.title_ok)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object
}
