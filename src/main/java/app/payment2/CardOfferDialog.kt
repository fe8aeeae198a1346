/*
 * Shows a bottom sheet saying the cart's discount code is not applicable, with the amount to pay
 * and a button labelled with the coupon-removed amount. The cart comes from the fragment arguments
 * and is rendered once the view exists. The two buttons pass their clicks to listeners held in the
 * companion object, so a click does nothing while the matching listener is null. The toolbar's
 * close item dismisses the sheet.
 */
package app.payment2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CardOfferDialog : BottomSheetDialogFragment(),
    Toolbar.OnMenuItemClickListener,
    View.OnClickListener {


    interface ViewClickListener{
        fun onClicked(view:View)
    }

    /**
     * The view from onCreateView already exists here, so requireView succeeds and the text can be
     * filled in.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.apply {
            inflateMenu(R.menu.menu_close)
            setOnMenuItemClickListener(this@CardOfferDialog)
        }
        // If the argument or any nested field is missing, the string templates below print the
        // text null in its place.
        val cart:Cart? = arguments?.getParcelable(Constants.Bundle.cart)
        requireView().findViewById<AppCompatButton>(R.id.button_try_others)!!.setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.button_proceed_with_discount)!!.setOnClickListener(this)
        // append keeps the text the layout already gives this view and adds the code on a new
        // line.
        requireView().findViewById<TextView>(R.id.textview_error)!!.append("\n${cart?.invoice?.discount_code} is not applicable")
        requireView().findViewById<TextView>(R.id.textview_amount)!!.setText("To Pay Rs.${cart?.invoice?.total?.toDouble()}(${cart?.products?.size} items)")
        // The label is the string resource followed by the removed coupon amount in parentheses,
        // such as (Rs.450.0).
        requireView().findViewById<Button>(R.id.button_proceed_with_discount)!!.setText("${resources.getString(R.string.title_proceed_without_discount)} (Rs.${cart?.payment_mode?.removed_coupon_amt?.toDouble()})")
    }
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.button_try_others->{
                // A matched id means view is non-null here.
                clickListenerTryOthers?.onClicked(view!!)
            }
            R.id.button_proceed_with_discount->{
                clickListenerProceedWithoutDiscount?.onClicked(view!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches then leave the sheet open, so it closes only through
        // the close item or a dismiss from elsewhere.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_razorpay_card_offer, container, false)
    }


    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
                R.id.navigation_close -> {
                    dismiss()
                    return true
                }
            }
        // Every item, known or not, is reported as handled.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // During a rotation the listeners are kept, so the recreated dialog still passes on
        // clicks.
        if (activity?.isChangingConfigurations != true) {
            clickListenerTryOthers = null
            clickListenerProceedWithoutDiscount = null
        }
    }


    /**
     * These listeners are shared by all instances, so the last one set wins. They are cleared
     * when a dialog's view is destroyed other than for a configuration change.
     */
    companion object{
        private var clickListenerTryOthers:ViewClickListener? = null
        fun setClickListenerTryOthers(clickListener: ViewClickListener) {
            clickListenerTryOthers = clickListener
        }


        private var clickListenerProceedWithoutDiscount:ViewClickListener? = null
        fun setClickListenerProceedWithoutDiscount(clickListener: ViewClickListener) {
            clickListenerProceedWithoutDiscount = clickListener
        }
    }
}
