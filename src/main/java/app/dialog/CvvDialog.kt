/*
 * Asks for the CVV of a saved card in a non-cancelable dialog. show records the host activity and
 * the card's network and last four digits, then shows one shared instance unless it is already
 * added or visible. onCreateDialog inflates the layout, sets the card label and network icon, and
 * wires the continue and close controls only when their listeners are set. Continue passes the
 * typed text to cvvListener only when it has 3 or 4 characters. Close calls closeListener with an
 * empty string. The instance is a val that is never reassigned, so dismiss always targets that one
 * object.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import java.util.Locale

class CvvDialog : DialogFragment(), View.OnClickListener {

    interface CvvListener {
        fun onCvvSubmit(view: View, cvv: String)
    }

    companion object Builder {
        private var hostActivity: AppCompatActivity? = null
        private var cvvListener: CvvListener? = null
        /**
         * Reuses the CvvListener type. Its cvv argument is always the empty string.
         */
        private var closeListener: CvvListener? = null
        private var network: String? = ""
        private var last4: String = ""


        private val instance = CvvDialog()
        // Fragment tag is the class name of MessageDialog's companion
        private val tag = MessageDialog.javaClass.name

        fun setCvvListener(clickListenerWithCVV: CvvListener) {
            cvvListener = clickListenerWithCVV
        }

        fun setCloseListener(clickListenerWithCVV: CvvListener) {
            closeListener = clickListenerWithCVV
        }

        fun show(appCompatActivity: AppCompatActivity,
                 methods: ChildrensForMethods?) {
            hostActivity = appCompatActivity
            network = methods?.network
            // A null methods object or null last4 leaves an empty string, so the label shows the
            // prompt text with nothing after the space.
            last4 = methods?.last4?.toString() ?: ""

            if (instance.isVisible || instance.isAdded) return
            instance.show(appCompatActivity.supportFragmentManager, tag)
        }

        fun dismiss() {
            instance.dismiss()
        }
    }


    private var rootView: View? = null
    var cvv:String?= null

    /**
     * The label is built from the companion's last4, for example the card_cvv_dialog string, a
     * space, and then "1234". The network is lowercased with the default locale before matching,
     * so "Visa" selects the visa icon. A null or unlisted network leaves the layout's default
     * image.
     */
    fun bindCardNetwork(last4Digit: String, network: String?) {
        instance.rootView?.findViewById<TextView>(R.id.tv_card_last4digit_dialog_cvv)?.text =
            getString(R.string.card_cvv_dialog) + " " + last4

        when (network?.lowercase(Locale.getDefault())) {
            "mastercard" -> instance.rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                ?.setImageResource(R.drawable.mastercard)
            "american express" -> {instance.rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                ?.setImageResource(R.drawable.amex)
                // American Express CVVs have four digits, so the input is capped at 4 here. Other
                // networks keep whatever limit the layout sets.
                instance.rootView?.findViewById<EditText>(R.id.editTextCvv)?.filters =
                    arrayOf(
                        InputFilter.LengthFilter(4)
                    )
            }
            "unknown" -> instance.rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                ?.setImageResource(R.drawable.creditcard)
            "visa" -> instance.rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                ?.setImageResource(R.drawable.visa)
            "rupay" -> instance.rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                ?.setImageResource(R.drawable.rupay_icon)
            "discover" -> instance.rootView?.findViewById<ImageView>(R.id.image_view_card_network)
                ?.setImageResource(R.drawable.discover)
        }
    }
    /**
     * Only hooks up the click. The close icon's visibility is left as the layout defines it.
     */
    fun bindCloseButton(listener: CvvListener?) {
        if (listener != null) {
            rootView?.findViewById<ImageView>(R.id.close)
                ?.setOnClickListener(this)
        }
    }
    fun bindContinueButton(listener: CvvListener?) {
        if (listener != null) {
            rootView?.findViewById<AppCompatButton>(R.id.button_continue_save_card)
                ?.setOnClickListener(this)
            instance.rootView?.findViewById<AppCompatButton>(R.id.button_continue_save_card)
                ?.visibility = View.VISIBLE
        }
    }
    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.button_continue_save_card -> {
                val editTextCvv = rootView?.findViewById<EditText>(R.id.editTextCvv)
                cvv = editTextCvv?.text.toString()
                // Shorter or longer input, for example "12", is dropped without any feedback and
                // the dialog stays open. "123" or "1234" is forwarded.
                if (cvv?.length == 3 || cvv?.length == 4) {
                    cvvListener?.onCvvSubmit(v, cvv as String )
                }
            }
            R.id.close -> {
                closeListener?.onCvvSubmit(v, "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With back and outside taps disabled, the close icon and its listener are the only way
        // out apart from a dismiss call.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = requireActivity().layoutInflater
        rootView = inflater.inflate(R.layout.dialog_last_payment_card_cvv, null)

        bindCardNetwork(last4, network)
        bindContinueButton(cvvListener)
        bindCloseButton(closeListener)
        val builder =
            AlertDialog.Builder(hostActivity!!, R.style.CustomAlertDialog)
        builder.setView(rootView)
        return builder.create()
    }

}
