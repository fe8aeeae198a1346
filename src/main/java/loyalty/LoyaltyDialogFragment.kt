/*
 * Shows a non-cancelable loyalty dialog built from a Cart passed in the arguments: the current
 * reward's image, title and offer text, plus terms HTML in a WebView. The companion show method
 * creates a fresh fragment with the given bundle only when the last one is not visible. The dialog
 * closes through the toolbar close item or the know-more link, which first opens
 * NewRewardsActivity.
 */
package loyalty

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.referral.NewRewardsActivity
import com.bumptech.glide.Glide

class LoyaltyDialogFragment : DialogFragment(), Toolbar.OnMenuItemClickListener, View.OnClickListener {

    companion object {
        val TAG: String = LoyaltyDialogFragment::class.java.simpleName
        /**
         * The most recently shown instance. Each show call shows a new one with the given arguments.
         */
        private var instance = LoyaltyDialogFragment()

        fun show(
            appCompatActivity: AppCompatActivity,
            bundle: Bundle
        ) {
            // While the previous dialog is showing, the call is ignored and its bundle is dropped;
            // the initial instance is never added, so the first call always shows.
            if (!instance.isVisible) {
                instance = LoyaltyDialogFragment()
                instance.arguments = bundle
                instance.show(appCompatActivity.supportFragmentManager, TAG)
            }
        }
    }

    /**
     * Only the know-more link is handled; it opens the rewards screen and then closes this dialog.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.text_view_know_more -> {
                startActivity(Intent(context, NewRewardsActivity::class.java))
                dismiss()
            }
        }
    }

    /**
     * The dialog from super is discarded and an AlertDialog wrapping the inflated layout is
     * returned instead. The layout is inflated with no parent because no dialog exists yet.
     * Without a Cart in the arguments, the reward section and terms stay as the layout defines
     * them.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Back presses and taps outside do not close the dialog.
        isCancelable = false
        val cart = arguments?.getParcelable<Cart>(Constants.Bundle.cart)
        val inflater = requireActivity().layoutInflater
        val view =
            inflater.inflate(R.layout.fragment_loyalty_dialog, null, false)
        view?.findViewById<Toolbar>(R.id.toolbar)?.inflateMenu(R.menu.menu_skip_review)
        view?.findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener(this)
        // layout_loyalty becomes visible only when current_rewards is present.
        cart?.loyalty_details?.current_rewards?.let { current_rewards ->
            Glide.with(requireActivity())
                .load(current_rewards.images)
                .placeholder(R.drawable.ic_placeholder)
                .into(view.findViewById<AppCompatImageView>(R.id.ratingbar))
            view.findViewById<TextView>(R.id.textViewLevelMessage)?.text = current_rewards.title
            view.findViewById<TextView>(R.id.textViewOfferMessage)?.text =
                current_rewards.offerText

            view.findViewById<ConstraintLayout>(R.id.layout_loyalty)?.visibility = View.VISIBLE
        }
        view?.findViewById<TextView>(R.id.text_view_know_more)?.setOnClickListener(this)
        // JavaScript is enabled before the terms are loaded, so scripts in that HTML can run.
        view?.findViewById<WebView>(R.id.text_view_terms_and_conditions)?.settings?.also {
            it.javaScriptEnabled = true
        }
        // With a null base URL and null mime type, WebView treats the terms string as text/html.
        cart?.loyalty_details?.terms?.let {
            view?.findViewById<WebView>(R.id.text_view_terms_and_conditions)
                ?.loadDataWithBaseURL(null, it, null, "UTF-8", null)
        }
        val builder = AlertDialog.Builder(activity as AppCompatActivity)
        builder.setView(view)
        return builder.create()
    }

    /**
     * Returns true for every item, so each menu click counts as handled, but only the close item
     * dismisses.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.navigation_close -> {
                dismiss()
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
