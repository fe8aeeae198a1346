package com.app.sugarcosmetics.homescreen.view.fragments

import app.adapters.CartFragmentAdapter
import app.adapters.GwpProductAdapter
import app.adapters.UpsellAdapter
import analytics.AuthHelper
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.f0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.CartMaxQty
import com.app.sugarcosmetics.entity.addtocart.PaymentMode
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.UpSell
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.bumptech.glide.Glide
import com.razorpay.ApplicationDetails
import com.razorpay.BaseRazorpay
import decorations.UpsellItemDecoration
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import app.navigation.IntentNavigator
import org.json.JSONObject
import refresh.Refreshable
import app.session.SessionPreferences

class CartFragment : Fragment(), View.OnClickListener, f0_2,
    CartFragmentAdapter.ValueChangeListener, Refreshable,
    SwipeRefreshLayout.j_2, AuthHelper.AuthHelperListener, CoroutineScope {

    var appliedOfferCode = ""

    companion object {
        /**
         * Held in the companion, so this flag is shared by every CartFragment instance rather than
         * kept per fragment.
         */
        private var isVisible: Boolean = false
        fun getFlag(): Boolean = isVisible
        fun setFlag(flag: Boolean) {
            isVisible = flag
        }
    }
    private var adapter2: CartFragmentAdapter? = null
    private var adapter3: GwpProductAdapter? = null
    private var childrensForMethods: ChildrensForMethods? = null
    private var isPaymentInProgress = false
    private var credPayEnabled = false
    private var clearCouponOnResume = false
    var gwpProducts: ArrayList<Product>? = null
    @SuppressLint("SetTextI18n")
    fun proceedToPayment() {
        val bundle = Bundle()

        // The cart and user go into the bundle before branching, so guest and signed-in checkout
        // both receive them.
        val cart = buildCart()
        val user = SessionPreferences.getUserObject(requireContext())

        bundle.putParcelable(Constants.Bundle.cart, cart)
        bundle.putParcelable(Constants.Bundle.user, user)

        if (user == null) {
            IntentNavigator.openGuestCheckout(this.requireActivity() as AppCompatActivity, bundle)
        } else {
            // These two flags are added only for signed-in users, whose flow goes through address
            // selection and returns a result under the shared request code.
            bundle.putBoolean(Constants.Bundle.LOCATION_DENIED_ADDRESS_SAVE, true)
            bundle.putBoolean(Constants.Bundle.Proceed_To_Payment, true)
            IntentNavigator.openAddressForResultWithBundle(this.requireActivity() as AppCompatActivity, Constants.RequestCode.requestCode, bundle)
        }
    }

    fun showUpsellItems(upSells: ArrayList<UpSell>?) {
        // A null or empty list hides both the upsell list and its heading.
        if (!upSells.isNullOrEmpty()) {
            val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).layoutManager =
                layoutManager
            val upsellAdapter = UpsellAdapter(upSells, requireActivity() as AppCompatActivity, this)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).adapter = upsellAdapter
            requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).addItemDecoration(UpsellItemDecoration())
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).visibility = GONE
            requireView().findViewById<TextView>(R.id.text_bonus_offer).visibility = GONE
        }
    }

    /**
     * The card is shown first and hidden again only when neither discount is positive.
     */
    fun showDiscountSummary(cart: Cart?) {
        requireView().findViewById<View>(R.id.content_discount_card).visibility = VISIBLE
        val df = DecimalFormat("#.##")
        val basicDiscount = cart?.invoice?.discount_price?.toDouble()
        val loyaltyDiscount = cart?.invoice?.loyalty_discount?.toDouble()
        // Loyalty takes precedence: basic 100.0 plus loyalty 50.5 renders "₹150.50 total savings"
        // with the loyalty part named underneath.
        if (loyaltyDiscount != null && loyaltyDiscount > 0) {
            requireView().findViewById<TextView>(R.id.tv_discount_price).text =
                "₹" + String.format("%.2f", basicDiscount?.plus(loyaltyDiscount)) + " total savings"
            requireView().findViewById<TextView>(R.id.tv_discount_offer_text)
                .text = "including  ₹${loyaltyDiscount} loyalty reward"
        } else if (basicDiscount != null && basicDiscount > 0) {
            requireView().findViewById<TextView>(R.id.tv_discount_price).text =
                "₹${String.format("%.2f", basicDiscount)} total savings"
            // With only a basic discount the secondary line is hidden, since it exists to itemise
            // the loyalty share.
            requireView().findViewById<TextView>(R.id.tv_discount_offer_text).visibility = GONE
        } else {
            requireView().findViewById<View>(R.id.content_discount_card).visibility = GONE
        }
    }
    @SuppressLint("SetTextI18n")
    fun showLastPayment(lastPaymentDetails: LastPaymentDetails?) {
        // Set on every call, including when no last payment exists.
        clearCouponOnResume = true
        var iconToRender: String? = null

        // Method strings are matched exactly, including the space in "NET BANKING"; any value not
        // listed leaves the views untouched.
        when (lastPaymentDetails?.method) {
            "COD" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                Glide.with(requireView().findViewById<ImageView>(R.id.image_view_lastPayment)).load(R.drawable.ic_cod_logo)
                    .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    lastPaymentDetails?.method
            }

            "CARDLESS_EMI" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    childrensForMethods?.walletKey
                if (childrensForMethods?.walletKey == "zestmoney"){
                    requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(
                        R.drawable.ic_zest_money)
                }

            }

            "PAY_LATER" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    childrensForMethods?.walletKey
                // customerAddress is read as a JSON object keyed by wallet or bank key; getString
                // throws JSONException if the key is absent, and a null address or key leaves the
                // icon URL null.
                iconToRender = lastPaymentDetails?.childrensForMethods?.walletKey?.let { key ->
                    customerAddress?.let {
                        JSONObject(it).getString(
                            key
                        )
                    }
                }
                // Overwrites the wallet key set just above, so the method name is what stays
                // shown.
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    lastPaymentDetails?.method
                Glide.with(requireContext()).load(iconToRender)
                    .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
            }

            "WALLET" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                iconToRender = lastPaymentDetails?.childrensForMethods?.walletKey?.let { key ->
                    customerAddress?.let {
                        JSONObject(it).getString(
                            key
                        )
                    }
                }
                Glide.with(requireContext()).load(iconToRender)
                    .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    lastPaymentDetails?.method
            }

            "UPI" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                // The UPI row appears only when an installed UPI app's name equals the saved
                // appName; otherwise the icon is hidden and a prompt to pick a method is shown.
                val apps =
                    BaseRazorpay.getAppsWhichSupportUpi(requireContext()) as? ArrayList<ApplicationDetails>
                val app =
                    apps?.firstOrNull { it.appName.equals(childrensForMethods?.appName.toString()) }
                if (app != null) {
                    requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                    isPaymentInProgress = true
                    // The inline base64 icon takes precedence over the looked-up URL.
                    Glide.with(requireContext()).load(lastPaymentDetails?.childrensForMethods?.iconBase64 ?: iconToRender)
                        .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                    requireView().findViewById<TextView>(R.id.text_view_method).text =
                        lastPaymentDetails?.method
                } else {
                    requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = GONE
                    requireView().findViewById<TextView>(R.id.text_view_method).text =
                        "Select Payment Method"
                }
            }

            "CRED_PAY" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                // With CRED pay disabled the image view is made visible but nothing is loaded into
                // it and the label is unchanged.
                if (credPayEnabled) {
                    Glide.with(requireContext()).load(R.drawable.ic_cred)
                        .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                    requireView().findViewById<TextView>(R.id.text_view_method).text = "CRED PAY"
                }
            }

            "NET BANKING" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                iconToRender = lastPaymentDetails?.childrensForMethods?.bankKey?.let { key ->
                    customerAddress?.let {
                        JSONObject(it).getString(
                            key
                        )
                    }
                }
                Glide.with(requireView().findViewById<ImageView>(R.id.image_view_lastPayment)).load(iconToRender)
                    .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    lastPaymentDetails?.method
            }
            "AVAILABLE" ->{
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                var network=childrensForMethods?.network
                requireView().findViewById<TextView>(R.id.text_view_method).text ="XXXX "+ childrensForMethods?.last4
                // Networks are compared in lower case, so "VISA" and "Visa" match; an unlisted
                // network keeps whatever image was already set.
                when (network?.lowercase(Locale.getDefault())) {
                    "rupay" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.rupay_icon)
                    "visa" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.visa)
                    "mastercard" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.mastercard)
                    "american express" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.amex)
                    "discover" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.discover)
                    "unknown" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.creditcard)

                }

            }

            null -> {}
        }
    }
    /**
     * The cart argument is not read; the limit comes from cartMaxQty.overall and the count from
     * the displayed item count text.
     */
    fun isValidQuantity(cartMaxQty: CartMaxQty?, cart: Cart?): Boolean {
        val itemMaxQuantity = cartMaxQty?.overall
        val itemInCartQuantity = getCartItemCountText()
        if (itemMaxQuantity == null)
            return false
        if (itemInCartQuantity == null)
            return false
        // A missing limit, missing text or blank text all count as invalid rather than unlimited.
        if (itemInCartQuantity.trim().isEmpty())
            return false
        // Text is parsed as a double and truncated, so "2.0" against an overall limit of 2 passes,
        // since equal to the limit is allowed.
        return itemInCartQuantity.toDouble().toInt() <= itemMaxQuantity
    }

    private var backorderProducts: ArrayList<Product>? = null
    private var paymentMode: PaymentMode? = null
    fun setPaymentMode(paymentMode: PaymentMode) {
        this.paymentMode = paymentMode
    }
    private var customerAddress: String? = null
    fun addProductWithSwatchesToCart(selectedSwatches:ProductWithSwatches,activeProduct: Product) {
        val sugarHttpHandler = AddProductWithSwatchesToCartHandler(this,selectedSwatches,activeProduct,activity)
        sugarHttpHandler.start()
    }
    /**
     * Returns true only when neither list holds an out-of-stock item, and as a side effect
     * replaces gwpProducts and backorderProducts with the lists it builds.
     */
    fun hasNoDeliverableProducts(): Boolean {
        val cartGwpProducts = ArrayList<Product>()
        // Both adapters must be set; casting a null list to ArrayList throws before any product is
        // read.
        val list = adapter3?.currentList?.toMutableList() as ArrayList<Product>
        val iterator3 = list.iterator()
        while (iterator3.hasNext()) {
            val next = iterator3.next()
            // collect out-of-stock products
            if (next.variants?.get(0)?.inventory_quantity?.toInt()!! <= 0) {
                cartGwpProducts.add(next)
            }
        }
        gwpProducts = cartGwpProducts
        val list1 = ArrayList<Product>()
        val list2 = adapter2?.getProductList()?.toMutableList() as ArrayList<Product>
        val iterator1 = list2.iterator()
        while (iterator1.hasNext()) {
            val next = iterator1.next()
            // In-stock lines, and out-of-stock lines that still carry a dispatch date, are left
            // out, so only lines with neither land in backorderProducts.
            val qtyAvailable = next.variants?.get(0)?.inventory_quantity?.toInt()!! > 0
            val hasDispatchDate = !next.variants?.get(0)?.dispatch_date.isNullOrEmpty()

            // skip products that are in stock or have a dispatch date
            if (qtyAvailable || hasDispatchDate) {
                continue
            }

            // out of stock and no dispatch date
            list1.add(next)
        }
        backorderProducts = list1
        return backorderProducts!!.isEmpty() && gwpProducts!!.isEmpty()
    }

}
