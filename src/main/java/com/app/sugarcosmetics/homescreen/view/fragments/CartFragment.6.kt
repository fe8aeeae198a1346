package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.f0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsTracker
import app.analytics.AppUpdateChecker
import app.analytics.CleverTapTracker
import app.adapters.CartFragmentAdapter
import app.dialog.SugarToast
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.CartMaxQty
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.addtocart.Loyalty_details
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import refresh.Refreshable
import kotlinx.coroutines.CoroutineScope

/**
 * Cart screen. The fragment is its own click, refresh and adapter value-change listener, so those
 * callbacks all land in this class.
 */
class CartFragment : Fragment(), View.OnClickListener, f0_2, CartFragmentAdapter.ValueChangeListener,
    Refreshable, SwipeRefreshLayout.OnRefreshListener, AppUpdateChecker.UpdateListener,
    CoroutineScope {

    var adapter2: CartFragmentAdapter? = null
    private var invoice: Invoice? = null

    private var giftCardPrice: Int? = null
    private var loyaltyDetails: Loyalty_details? = null
    private var appliedOfferCode: String = ""

    // Logs the applied discount code and opens the flow for the chosen payment method.
    fun onPaymentMethodSelected(
        resbody: JustpayDraftOrderResbody?,
        cart: Cart,
        paymentMethodType: String?,
        address: Address?
    ) {
        // The checkout-started event fires only for "AVAILABLE". It is sent before the dispatch
        // below, so it is logged ahead of the payment flow opening.
        if (paymentMethodType == "AVAILABLE") {
            AnalyticsTracker.trackCheckoutStarted(
                requireContext(),
                cart.bag_quantity,
                1,
                cart.invoice?.total
            );
        }
        // Every branch logs the invoice discount code when one is present, then opens its flow. A
        // null type or an unlisted type matches no branch, so nothing is logged or opened.
        when (paymentMethodType) {
            "AVAILABLE" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openCardPayment(resbody, address, paymentMethodType)
            }
            "CARD" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openCardPayment(resbody, address, paymentMethodType)
            }
            "PREFERRED_CARD" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openCardPayment(resbody, address, paymentMethodType)
            }
            "PREFERRED_UPI", "UPI" ->{
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openUpiPayment(resbody, paymentMethodType)
            }
            "NET BANKING" ->{
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openNetBankingPayment(resbody, paymentMethodType)
            }
            "PREFERRED_NET_BANKING" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openNetBankingPayment(resbody, paymentMethodType)
            }
            "WALLET" , "PREFERRED_WALLET"->{
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openWalletPayment(resbody, address, paymentMethodType)
            }
            "CRED_PAY" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openAppPayment(
                    resbody,
                    address,
                    paymentMethodType
                )
            }
            "PAY_LATER" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openPayLaterPayment(resbody, address, paymentMethodType)
            }
            "CARDLESS_EMI" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openCardlessEmi(resbody, address, paymentMethodType)
            }
            "VPA" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
            }
        }
    }


    fun setGiftCardPrice(giftCardPrice: Int?) {
        this.giftCardPrice = giftCardPrice
    }

    /**
     * requireView throws unless the fragment's view exists, so call this only after the view is
     * created. This fragment is the listener for every control bound here.
     */
    fun bindClickListeners() {
        requireView().findViewById<Button>(com.app.sugarcosmetics.R.id.button_apply_offers).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(com.app.sugarcosmetics.R.id.cl_view_all_offers).setOnClickListener(this)
        requireView().findViewById<ImageButton>(com.app.sugarcosmetics.R.id.button_remove_offer_cart).setOnClickListener(this)
        requireView().findViewById<CardView>(com.app.sugarcosmetics.R.id.button_checkout).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(com.app.sugarcosmetics.R.id.button_shop_now).setOnClickListener(this)
        // Pull-to-refresh calls back into this fragment through
        // SwipeRefreshLayout.OnRefreshListener.
        requireView().findViewById<SwipeRefreshLayout>(com.app.sugarcosmetics.R.id.swipe_cart)
            .setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(com.app.sugarcosmetics.R.id.swipe_cart)
            .setColorSchemeColors(resources.getColor(com.app.sugarcosmetics.R.color.colorAccent))
        requireView().findViewById<AppCompatImageView>(com.app.sugarcosmetics.R.id.imageViewInfo).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(com.app.sugarcosmetics.R.id.ll_lastPayment).setOnClickListener(this)
        requireView().findViewById<ImageButton>(com.app.sugarcosmetics.R.id.button_change).setOnClickListener(this)
        requireView().findViewById<View>(com.app.sugarcosmetics.R.id.address_view_details).setOnClickListener(this)
    }

    /**
     * Any non-null list, even an empty one, shows the coupon section. showOfferDetails, by
     * contrast, needs at least one product.
     */
    fun setApplyCouponVisibility(products: ArrayList<Product>?) {
        if (products != null) {
            requireView().findViewById<View>(com.app.sugarcosmetics.R.id.content_apply_coupon).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<View>(com.app.sugarcosmetics.R.id.content_apply_coupon).visibility =
                View.GONE
        }
    }

    fun initPincodeWebserviceCall(
        pincode: Long?,
        selectedAddress: Address?,
        cart: Cart?,
        address_type: String?
    ) {
        // Without a pincode, no request is made and the user is asked to select an address.
        if (pincode != null) {
            // Checks the pincode, then continues with the order or reports the failure.
            val httpHandler = object : SugarHttpHandler() {
                override fun onRequest() {
                    checkPincodeServiceability(pincode)
                }

                override fun onSuccess() {
                    setUpOrderDetail(selectedAddress, cart)
                }

                override fun onError() {
                    handleUnprocessablePincodeError(selectedAddress, cart)
                }
            }
            httpHandler.start()
        } else {
           // The host activity must be an AppCompatActivity for the toast cast to succeed.
           SugarToast(activity as AppCompatActivity).showMessage(resources.getString(R.string.title_select_address))
        }
    }

    fun showOfferDetails(products: ArrayList<Product>?) {

        // Only the first product and its first variant are shown. The price gets two decimals, so
        // 199.5 displays as "₹199.50".
        if (!products.isNullOrEmpty()) {
            requireView().findViewById<View>(com.app.sugarcosmetics.R.id.content_apply_coupon).visibility =
                View.VISIBLE
            requireView().findViewById<View>(com.app.sugarcosmetics.R.id.content_view_all_offers).visibility =
                View.GONE
            requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.textview_customer_deatil_offer).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.textview_customer_deatil_offer).text =
                products[0].title
            requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.tv_offer_price).text =
                "₹" + String.format("%.2f", products[0].variants?.get(0)?.price)
            Glide.with(this).load(products[0].image?.src)
                .into(requireView().findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_view_customer_detail_offer))

        }
    }

    fun setupVariantsRecycler(products: ArrayList<Product>?, maxCartQty: CartMaxQty?) {
        // A null list leaves the recycler and adapter2 as they were.
        if (products != null) {
            requireView().findViewById<RecyclerView>(com.app.sugarcosmetics.R.id.recycler_view_variants).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(com.app.sugarcosmetics.R.id.recycler_view_variants).layoutManager =
                LinearLayoutManager(
                    activity,
                    RecyclerView.VERTICAL,
                    false
                )
            // The host activity must be a HomeScreenActivity, or this cast throws.
            adapter2 = CartFragmentAdapter(
                activity as HomeScreenActivity,
                maxCartQty,
                products
            )
            adapter2?.setCartFragment(this)
            requireView().findViewById<RecyclerView>(com.app.sugarcosmetics.R.id.recycler_view_variants).adapter =
                adapter2
        }
    }

    fun showInvoice(invoice: Invoice?) {
        if (invoice == null) {
            // With no invoice, the all-offers section is hidden and nothing else in the offer area
            // changes.
            if (requireView().findViewById<View>(com.app.sugarcosmetics.R.id.content_view_all_offers).visibility == View.VISIBLE) {
                requireView().findViewById<View>(com.app.sugarcosmetics.R.id.content_view_all_offers).visibility =
                    View.GONE
            }
        } else if (invoice.discount_code != null) {
            // A code that is only whitespace counts as no coupon, so the offers view is set up
            // instead of the applied-coupon view.
            if ("${invoice.discount_code}".trim().isNotEmpty()) {
                showAppliedCoupon(invoice)
            } else {
                setupOffersView(invoice.discount_price)
            }

        } else {
            setupOffersView(invoice.discount_price)
        }

        if(invoice!=null){
            // The invoice is stored only when one arrives. A null call keeps the previously stored
            // invoice.
            this.invoice = invoice
            // The lookup is nullable here, so a layout without the invoice section is skipped
            // instead of throwing.
            val content: View? = requireView().findViewById(com.app.sugarcosmetics.R.id.content_invoice)
            content?.visibility = View.VISIBLE
            // A null subtotal or one that is blank after trimming leaves the row empty rather than
            // showing a bare rupee sign.
            if (invoice.subtotal != null) {
                if ("${invoice.subtotal}".trim().isNotEmpty()) {
                    requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_sub_total).text =
                        "₹" + invoice.subtotal.toString()
                } else {
                    requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_sub_total).text =
                        ""
                }
            } else {
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_sub_total).text =
                    ""
            }
            // A null value interpolates to the text "null", which is not blank. The separate null
            // test is what keeps null out of the rupee label.
            if ("${invoice.taxes}".trim().isNotEmpty() && invoice.taxes != null) {
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_tax).text =
                    "₹" + invoice.taxes.toString()
            } else {
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_tax).text =
                    ""
            }

            if ("${invoice.discount_price}".trim().isNotEmpty() && invoice.discount_price != null) {
                // The amount is truncated to a whole number before the zero test. For example,
                // 0.75 becomes 0 and hides the dash view, while 1.2 becomes 1 and shows it.
                if (invoice.discount_price != null && invoice.discount_price?.toDouble()?.toInt() == 0) {
                    requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_dash_view_discount).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_dash_view_discount).visibility =
                        View.VISIBLE
                }
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_discount).text =
                    "₹" + invoice.discount_price.toString()
            } else {
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_discount).text =
                    ""
            }

            // When there is no loyalty discount, the whole loyalty row is hidden rather than left
            // with an empty value.
            if ("${invoice.loyalty_discount}".trim().isNotEmpty() && invoice.loyalty_discount != null) {
                if (invoice.loyalty_discount != null && invoice.loyalty_discount?.toDouble()?.toInt() == 0) {
                    requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_dash_view_loyalty_discount).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_dash_view_loyalty_discount).visibility =
                        View.VISIBLE
                }
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_loyalty_discount).text =
                    "₹" + invoice.loyalty_discount.toString()
                // The value text and its row are made visible explicitly, because an earlier call
                // without a loyalty discount may have hidden them.
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_loyalty_discount).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(com.app.sugarcosmetics.R.id.layout_text_view_loyalty_discount).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(com.app.sugarcosmetics.R.id.layout_text_view_loyalty_discount).visibility =
                    View.GONE
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_loyalty_discount).visibility =
                    View.GONE
            }

            if ("${invoice.shipping}".trim().isNotEmpty() && invoice.shipping != null) {
                // Any shipping amount under 1.0 shows "Free". For example, 0.99 reads "Free" and
                // 1.0 shows a rupee amount.
                if (invoice.shipping!!.toDouble() < 1.0) {
                    requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_shipping).text =
                        "Free"
                } else {
                    requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_shipping).text =
                        "₹" + invoice.shipping.toString()
                }
            } else {
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_shipping).text =
                    ""
            }

            if ("${invoice.total}".trim().isNotEmpty() && invoice.total != null) {
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_Total).text =
                    "₹" + invoice.total.toString()
            } else {
                requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.value_text_view_Total).text =
                    ""
            }
            } else {
            requireView().findViewById<View>(com.app.sugarcosmetics.R.id.content_invoice)?.visibility =
                View.GONE
        }
        // This runs for both null and non-null invoices, after the breakdown rows are updated.
        showInvoiceTotal(invoice)
    }

    /**
     * Switches the offer card to its applied-coupon state. The card shows the code and discount
     * price, and the product title text is cleared.
     */
    fun showAppliedCoupon(invoice: Invoice?) {
        requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.text_header_offers).text =
            "Applied COUPON"
        requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.textview_customer_deatil_two).text =
            invoice?.discount_code
        requireView().findViewById<View>(com.app.sugarcosmetics.R.id.content_apply_coupon).visibility =
            View.VISIBLE
        requireView().findViewById<View>(com.app.sugarcosmetics.R.id.content_view_all_offers).visibility =
            View.GONE
        requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.textview_customer_deatil_offer).text =
            ""
        // The remove-offer button is bound again here, so it responds even if bindClickListeners
        // has not run yet.
        requireView().findViewById<ImageButton>(com.app.sugarcosmetics.R.id.button_remove_offer_cart)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.tv_offer_price).text =
            "₹" + "${invoice?.discount_price}"
        requireView().findViewById<ImageView>(com.app.sugarcosmetics.R.id.image_view_customer_detail_offer).setImageResource(
            com.app.sugarcosmetics.R.drawable.ic_offer_pink
        )
        // The code and the applied flag are stored as view tags keyed by string resource ids. Code
        // that reads them must use the same keys.
        requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.textview_customer_deatil_offer)
            .setTag(com.app.sugarcosmetics.R.string.tag_coupon_code, invoice?.discount_code)
        requireView().findViewById<TextView>(com.app.sugarcosmetics.R.id.textview_customer_deatil_offer)
            .setTag(com.app.sugarcosmetics.R.string.tag_applied, true)
    }

    fun setLoyaltyDetails(loyaltyDetails: Loyalty_details) {
        this.loyaltyDetails = loyaltyDetails
    }

    companion object {
        /**
         * Lives in the companion object, so one value is shared by all instances and is not reset
         * when the fragment is recreated.
         */
        var flag: Boolean = false
    }
}
