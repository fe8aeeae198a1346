/*
 * Shows a dialog confirming that an offer code was applied, with the discount price taken from the
 * fragment arguments. It uses a custom theme and the offers window animation, and the close icon,
 * the Love It text and the root layout each dismiss it.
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
import com.app.sugarcosmetics.constants.Constants

class OfferCodeAppliedDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_code_applied, container , false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation_offers

        val discountPrice: String? = arguments?.getString(Constants.Bundle.discount_Price)
        // Appends rather than replaces, so any text the layout gives this view stays in front of
        // the price.
        requireView().findViewById<TextView>(R.id.textViewDiscountPrice).append(discountPrice)

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener   {
            onCloseClicked(it)
        }

        requireView().findViewById<TextView>(R.id.textViewLoveIt).setOnClickListener  {
            onLoveItClicked(it)
        }

        // Taps on the background outside the two controls also dismiss the dialog.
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
