package com.app.sugarcosmetics.homescreen.view.fragments

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.f0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.CartFragmentAdapter
import app.analytics.AnalyticsTracker
import app.analytics.AppUpdateChecker
import app.cart2.CartBestsellerViewModel
import app.dialog.SugarToast
import app.json.CodecContext
import app.navigation.IntentNavigator
import app.payment.PaymentViewModel
import app.session.SessionPreferences
import app.session2.ProductType
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.PaymentMode
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import f5.AddressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.json.JSONArray
import org.json.JSONObject
import refresh.Refreshable
import wishlist.WishListViewModel
import kotlin.math.roundToInt

/**
 * Coroutines launched from this fragment run on the main dispatcher of a MainScope, and they stay
 * alive until that scope is cancelled.
 */
class CartFragment : Fragment(), View.OnClickListener, f0_2,
        CartFragmentAdapter.ValueChangeListener, Refreshable,SwipeRefreshLayout.OnRefreshListener, AppUpdateChecker.UpdateListener,CoroutineScope by MainScope(){

    /**
     * Create Global Variables
     */
    private lateinit var cartViewModel: Lazy<PaymentViewModel>
    private lateinit var configHelper: Lazy<CartBestsellerViewModel>
    private lateinit var loginViewModel: Lazy<WishListViewModel>
    private lateinit var checkoutViewModel2: Lazy<ProductScreenViewModel>
    private lateinit var stockViewModel: Lazy<AddressViewModel>

    /**
     * Validate the address entered by the user
     */
    fun validateAddress(view: View, address: Address?,cart: Cart?) {
        // The selection is tracked before validation, so attempts that fail on zip or phone are
        // counted too.
        AnalyticsTracker.trackAddressSelection(activity as Context)
        // The zip is checked before the phone, so only the first missing field is reported;
        // whitespace-only values count as missing.
        if (address?.zip == null || address.zip.toString().trim().isEmpty()) {
            SugarToast(activity as AppCompatActivity).showMessage(resources.getString(R.string.title_valid_address_for_zip))
        } else if (address.phone == null || address.phone.toString().trim().isEmpty()) {
            SugarToast(activity as AppCompatActivity).showMessage(resources.getString(R.string.title_valid_address_for_mobile_no))
        } else {
            initPincodeCheck(address.zip?.toLong(), address, cart,null)
        }
    }

    /**
     * Sends the last payment details of the current user for this cart
     */
    fun updateLastPayment(cart: Cart) {
        val userObject = SessionPreferences.getUserObject(activity as AppCompatActivity)
        // A user with no stored object is sent with an empty customer id rather than being
        // rejected.
        var userCId = ""
        if (userObject != null) {
            userCId = userObject.customerId.toString()
        } else {
            userCId = ""
        }
        var lastPaymentDetails: LastPaymentDetails? = null
        val sugarHttpHandler = object : SugarHttpHandler() {
            override fun onHttpHandle() {
                lastPaymentDetails = LastPaymentDetails(userCId, cart)
            }
        }
        sugarHttpHandler.start()

    }

    private var childrensForMethods: ChildrensForMethods? = null
    private var paymentMode: PaymentMode? = null

    fun getConfigHelper(): CartBestsellerViewModel {
        return configHelper.value
    }

    fun getStockStatus(variant: Variants): String {
        // These two literal tokens are the only values returned; callers compare against them, so
        // they must not be renamed.
        return if (isVariantInStock(variant))
            "in stock"
        else
            "oos"
    }

    var appliedOfferCode = ""

    /**
     * Parse the String Value To Double
     */
    fun parseCompareAtPrice(compareAtPrice: String?): Double? {
        return if (compareAtPrice != null && compareAtPrice.trim().isNotEmpty()) {
            compareAtPrice.toDouble()
        } else null
    }

    private var discountPrice: String? = null


    fun getPaymentHelper(): PaymentViewModel {
        return cartViewModel.value
    }

    fun openCardlessEmi(resbody: JustpayDraftOrderResbody?, address: Address?, s1: String?) {

        // Any failure while building the payload or navigating is only printed, and no payment
        // screen opens.
        try {
            val payload = JSONObject()
            payload.put("currency", "INR")

            // The amount is sent in paise, so a total of "249.50" becomes 24950. toInt drops any
            // fraction, while the card and app builders round. If the order or its total is null,
            // the string "null" is sent as the amount.
            val amount = (resbody?.invoice?.total?.toDouble()?.times(100.toDouble()))?.toInt()
            payload.put("amount", amount.toString().trim())
            payload.put("order_id", resbody?.juspay_order_id)
            val userObject = SessionPreferences.getUserObject(requireContext())
            payload.put("email", userObject?.email)
            payload.put("contact", address?.phone)
            payload.put("method", "cardless_emi")
            // Cardless EMI takes its provider from the wallet key of the currently selected
            // method.
            payload.put("provider", childrensForMethods?.walletKey)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    // fromCart tells the payment screen that checkout started here. Every builder
                    // in this class sets it.
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    activity as AppCompatActivity,
                    bundle, s1,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Tags are matched by substring, and the first matching branch wins, so the order of these
     * checks decides the type when several tags are present.
     */
    fun getTagIcon(tags: String?) = if (tags != null) when {
        tags.contains(Constants.Tags.SINGLE_PRODUCT) -> ProductType.getSingleProductType()
        tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> ProductType.getProductWithSwatchesType()
        tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> ProductType.getProductWithSelectionType()
        tags.contains(Constants.Tags.GIFT_CARD) -> ProductType.getGiftCardType()
        else -> null
    } else null

    fun openAppPayment(resbody: JustpayDraftOrderResbody?, address: Address?, s1: String?) {
        try {
            // org.json parses this leniently, accepting an unquoted key and single quotes, so the
            // object starts as currency INR.
            val payload = JSONObject("{currency:'INR'}")
            // roundToInt takes the nearest paise value, so a product such as 24949.999… becomes
            // 24950.
            val amount = (resbody?.invoice?.total?.toDouble()?.times(100.toDouble()))?.roundToInt()
            payload.put("amount", amount.toString().trim())
            payload.put("order_id", resbody?.juspay_order_id)
            val userObject = SessionPreferences.getUserObject(requireContext())
            payload.put("email", userObject?.email)
            payload.put("contact", address?.phone)
            payload.put("method", "app")
            // The app flow is fixed to one provider and always declares the app as present.
            payload.put("provider", "cred")
            payload.put("app_present", true)

            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    requireActivity() as AppCompatActivity,
                    bundle, s1,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getUpiHelper(): WishListViewModel {
        return loginViewModel.value
    }



    fun getProductViewModel(): ProductScreenViewModel {
        return checkoutViewModel2.value
    }

    fun getWalletHelper(): AddressViewModel {
        return stockViewModel.value
    }

    /**
     * The action-based payloads (UPI, net banking, wallet, pay later) use the receipt as orderId
     * and authorize with client_auth_token, not the juspay_order_id used by the currency/amount
     * payloads.
     */
    fun openUpiPayment(resbody: JustpayDraftOrderResbody?, s1: String?) {
        try {
            val payload = JSONObject()
            payload.put("action", getString(R.string.payLoad_upi_action))
            payload.put("orderId", resbody?.receipt)
            payload.put("upiSdkPresent", true)
            payload.put("payWithApp", childrensForMethods?.packageName)
            // This note is shown to the user inside the UPI app.
            payload.put("displayNote", "Glow Store")
            payload.put("clientAuthToken", resbody?.juspay?.client_auth_token)
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            payload.put("endUrls", endUrls)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    // The draft order is passed along as a Parcelable so the payment screen can
                    // use it without fetching it again.
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart, true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    requireActivity() as AppCompatActivity,
                    bundle, s1,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    fun openCardPayment(resbody: JustpayDraftOrderResbody?, address: Address?, s1: String?) {
        try {
            val payload = JSONObject()
            payload.put("currency", "INR")
            val amount = (resbody?.invoice?.total?.toDouble()?.times(100.toDouble()))?.roundToInt()
            payload.put("amount", amount.toString().trim())
            payload.put("order_id", resbody?.juspay_order_id)
            val userObject = SessionPreferences.getUserObject(requireContext())
            payload.put("email", userObject?.email)
            payload.put("contact", address?.phone)
            payload.put("customer_id", resbody?.juspay_customer_id)
            payload.put("token", childrensForMethods?.token)
            payload.put("method", "card")
            payload.put("card[cvv]", appliedCoupon)

            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    requireActivity() as AppCompatActivity,
                    bundle, s1,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun openNetBankingPayment(resbody: JustpayDraftOrderResbody?, s1: String?) {
        try {
            val payload = JSONObject()
            val paymentMethod = childrensForMethods?.bankKey
            val orderId = resbody?.receipt
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            payload.put("action", getString(R.string.payLoad_nb_action))
            payload.put("orderId", orderId)
            payload.put("paymentMethod", paymentMethod)
            payload.put("clientAuthToken", resbody?.juspay?.client_auth_token)
            payload.put("endUrls", endUrls)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    // Bundle keys are unique, so the repeated payload and customer id puts below
                    // overwrite these values with identical ones.
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    requireActivity() as AppCompatActivity,
                    bundle, s1,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun openWalletPayment(resbody: JustpayDraftOrderResbody?, address: Address?, s1: String?) {
        try {
            val payload = JSONObject()
            val paymentMethod = childrensForMethods?.walletKey
            val orderId = resbody?.receipt
            val clientAuthToken = resbody?.juspay?.client_auth_token
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            payload.put("action", getString(R.string.payLoad_wallet_action))
            payload.put("orderId", orderId)
            payload.put("paymentMethod", paymentMethod)
            payload.put("clientAuthToken", clientAuthToken)
            payload.put("endUrls", endUrls)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    activity as AppCompatActivity,
                    bundle, s1,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openPayLaterPayment(resbody: JustpayDraftOrderResbody?, address: Address?, s1: String?) {
        try {
            val payload = JSONObject()
            val paymentMethod = childrensForMethods?.walletKey
            val orderId = resbody?.receipt
            val clientAuthToken = resbody?.juspay?.client_auth_token

            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            payload.put("action", getString(R.string.payLoad_payLater_action))
            payload.put("orderId", orderId)
            payload.put("paymentMethod", paymentMethod)
            payload.put("clientAuthToken", clientAuthToken)
            payload.put("endUrls", endUrls)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    activity as AppCompatActivity,
                    bundle, s1,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private var appliedCoupon: String? = null

    /**
     * On denial, the guest flag is set and checkout continues without location, so a denied
     * permission never blocks payment.
     */
    fun requestLocationPermission() {
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    val mCart = getCurrentCart()
                    val bundle = Bundle().apply {
                        putString(Constants.source_Screen_Name, "cart screen")
                        // getWishlisted() must not return null here, or the !! throws inside the
                        // permission callback.
                        putBoolean("GUEST_AVAILABLE", getWishlisted()!!)
                        putParcelable(Constants.Bundle.cart, mCart)
                    }
                    IntentNavigator.openCurrentLocation(activity as AppCompatActivity, bundle)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    setWishlisted(true)
                    Toast.makeText(
                        requireContext(),
                        "Permission required for showing location",
                        Toast.LENGTH_LONG
                    ).show()
                    proceedToPayment()
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    // The request continues straight to the system dialog without showing a
                    // rationale first; a null token would throw here.
                    token!!.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * This flag lives in the companion, so it is shared by every CartFragment instance and
     * outlives any single fragment.
     */
    companion object {
        private var isVisible: Boolean = false

        fun getFlag(): Boolean {
            return isVisible
        }

        fun setFlag(flag: Boolean) {
            isVisible = flag
        }
    }
}
