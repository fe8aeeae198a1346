/*
 * Shows a dialog confirming that an instant code was applied, using a custom theme and the offers
 * window animation. Tapping the close icon, the Love It text or the root layout dismisses the
 * dialog.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R

class InstantCodeAppliedDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_instant_code_applied, container , false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set here because the dialog window exists only after the dialog has been created.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation_offers

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener   {
            onCloseClicked(it)
        }

        requireView().findViewById<TextView>(R.id.textViewLoveIt).setOnClickListener  {
            onLoveItClicked(it)
        }

        // Clickable children handle their own taps first, so this fires only for taps on the rest
        // of the root.
        requireView().findViewById<ConstraintLayout>(R.id.root).setOnClickListener   {
            onRootClicked(it)
        }
    }

    private fun onCloseClicked(view: View)
    {
        this.dismiss()
    }

    private fun onLoveItClicked(view: View)
    {
        this.dismiss()
    }

    private fun onRootClicked(view: View)
    {
        this.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
