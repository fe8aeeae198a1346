/*
 * Shows and hides one shared, non-cancelable bottom sheet with a progress layout. Callers use the
 * companion's show and dismiss rather than creating instances, so every screen works with the same
 * fragment object. show commits the sheet at once through the activity's supportFragmentManager.
 * The lifecycle overrides then set its theme, drop the dialog title and give the inflated view a
 * fixed height.
 */
package com.app.sugarcosmetics.sugar_customs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.sugarcosmetics.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@SuppressLint("StaticFieldLeak")
class SugarProgressBarBottomSheetDialogFragment : BottomSheetDialogFragment() {
    companion object {
        private val TAG = this::class.java.name
        /**
         * The single instance that both show and dismiss act on.
         */
        private val progressDialogFragment = SugarProgressBarBottomSheetDialogFragment()

        fun dismiss() = progressDialogFragment.dismiss()

        fun show(appCompatActivity: AppCompatActivity) {
            // Skips show while the sheet is already added, so repeated calls don't add the same
            // fragment twice.
            if (!progressDialogFragment.isAdded)
                progressDialogFragment.showNow(appCompatActivity.supportFragmentManager, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off back-press and outside-touch dismissal, so the sheet closes only through
        // dismiss.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.SugarBottomSheetDialogTheme)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature has to be requested before the dialog's content is set, so it is done
        // right after the dialog is built.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_sugar_progressbar_dialog, container, false)

        // Full width and a fixed height of 500, given in raw pixels because layout params do not
        // take dp.
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            500
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
