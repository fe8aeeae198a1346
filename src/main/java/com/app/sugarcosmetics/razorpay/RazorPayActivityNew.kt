/*
 * Runs the checkout payment screen. It loads payment options from the Juspay hyper service and a
 * remote-config list, shows them in a RecyclerView, creates a draft order and hands the chosen
 * method to a web view screen opened for a result. onCreate sets up the clients, reads the cart,
 * address and guest details from the intent, and sends the getPaymentMethods request; its
 * process_result event feeds parsePaymentMethods, which shows the list and places the draft order.
 * Row clicks arrive in onClick, which stores the chosen child in childrensForMethods and a method
 * label in paymentType, and placeOrder, initGuestDraftOrderService and handlePaymentMethod all
 * branch on that label through availability. When the cart carries an offer, most click paths
 * first ask the user to drop it, rewrite the cart to the pre-coupon amount and reload. Cash on
 * delivery, free orders and Paytm each go through their own draft-order handler instead of the
 * payment web view.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.connectivity.ExtensionsKt
import app.dialog.SugarToast as MessageToast
import app.json.CodecContext
import app.navigation.IntentNavigator
import app.payment.PaymentViewModel
import app.payment2.MethodSelectionListener
import app.payment2.PaymentCardViewModel
import app.payment2.PaymentMethodsAdapter
import app.payment2.VpaAdapter
import app.session.SessionPreferences
import app.session.UserObject
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.JustPayVpa
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.Method
import com.razorpay.ApplicationDetails
import com.razorpay.PaymentMethodsCallback
import com.razorpay.Razorpay
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject
import android.util.Log
import android.widget.Toast
import auth.AuthHelper
import com.app.sugarcosmetics.constants.Constants.Bundle.DRAFT_ORDER
import com.app.sugarcosmetics.constants.Constants.Bundle.DRAFT_TOKEN
import com.app.sugarcosmetics.constants.Constants.Bundle.Customer_Id
import com.app.sugarcosmetics.constants.Constants.Bundle.payload
import com.app.sugarcosmetics.constants.Constants.RazorPay
import mostafa.ma.saleh.gmail.com.editcredit.EditCredit
import org.json.JSONArray
import android.widget.CheckBox
import com.app.sugarcosmetics.entity.placedorder.DeleteVpa
import com.app.sugarcosmetics.guest_checkout.OtpBottomSheetDialogFragment
import app.dialog.SingleButtonDialog
import app.payment2.AvailableMethodsAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.session2.UserSession
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.reflect.TypeToken
import `in`.juspay.hypersdk.core.MerchantViewType
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallback
import `in`.juspay.services.HyperServiceHolder
import com.google.gson.GsonBuilder
import app.payment2.CardOfferDialog
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.razorpay.BaseRazorpay
import app.dialog.ConfirmDialog
import net.cachapa.expandablelayout.ExpandableLayout
import java.util.ArrayList
import java.util.Calendar
import app.session.UserObject as User
import app.analytics.CleverTapTracker
import app.connectivity.ModelMapper
import app.dialog.SugarToast
import app.payment.PaymentConfig
import app.paytm.PaytmCallback
import app.paytm.PaytmRequest
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import java.util.UUID






/**
 * Sent as merchantId in hyperInitiatePayload and as merchant_id in requestPaymentMethods, so both
 * requests name the same merchant from this one constant.
 */
const val MERCHANT_ID               = "your-merchant-id"
/**
 * Action name put in requestPaymentMethods' payload. The service's answer is handled in
 * createPaymentCallback as a process_result event, which is what fills the method list.
 */
const val ACTION_GET_PAYMENT_METHOD = "getPaymentMethods"

/** The session start the payment service needs before it takes any process call. */
fun hyperInitiatePayload(): JSONObject = JSONObject()
    .put("requestId", UUID.randomUUID().toString())
    .put("service", "in.juspay.hyperapi")
    .put("payload", JSONObject().put("action", "initiate").put("merchantId", MERCHANT_ID)
        .put("clientId", "YOUR_CLIENT_ID").put("environment", "prod"))

/**
 * The activity implements the click, check-change, method-selection, update and auth listener
 * interfaces itself. The adapter, the dialogs and the update checker therefore call back into this
 * one object and its shared fields.
 */
class RazorPayActivityNew : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, MethodSelectionListener, AppUpdateChecker.UpdateListener, AuthHelper.AuthHelperListener {
    // Read from the intent in readIntentExtras. The offer-removal dialogs rewrite its invoice
    // total, discount code and payment_mode in place, so every later total calculation in
    // placeOrder, initGuestDraftOrderService and the COD paths sees the changed values.
    var cart: Cart? = null
    // Delivery address from the intent. It is sent as both shipping and billing address in every
    // draft order, and its phone is the contact in the payment payloads.
    var address: Address? = null
    // Activity-scoped view model, also handed to PaymentMethodsAdapter. readAddressValues,
    // readSessionValues and readTokenValue pull the card and VPA entry from its live data.
    // draftOrderModel below also resolves a PaymentViewModel through this activity's
    // ViewModelStore with the default key, so both names reach the same instance.
    val draftOrderViewModel: PaymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    // Set in onCreate from SessionPreferences. The start methods read its customerId for the
    // last-payment record; when it is null the !! throws into their catch, which shows a generic
    // error and opens no web view.
    var userSession: UserObject? = null

    // Replaced each time initPaymentMethods runs. showPaymentMethods passes whichever client is
    // current to the adapter.
    var razorpayClient: Razorpay? = null

    lateinit var paymentSession: VpaAdapter
    // Holds the raw card expiry text read by readAddressValues or readSessionValues, before it is
    // split on "/" into cardExpMonth and cardExpYear.
    var callbackUrl: String? = null
    // Set in onUpdateAvailable from the COD_MSG remote-config string and passed to
    // PaymentMethodsAdapter.
    var customerToken: String? = null
    // UPI-capable apps reported by BaseRazorpay.getAppsWhichSupportUpi. filterUpiApps writes its
    // filtered list back here, so an app it removes stays removed for later calls.
    var applicationDetailsList : ArrayList<ApplicationDetails>? = null
    // Created and initiated in onCreate before requestPaymentMethods uses it. Reading it before
    // onCreate assigns it throws UninitializedPropertyAccessException.
    lateinit var hyperServiceHolder: HyperServiceHolder
    // The adapter built by showPaymentMethods. The offer-removal dialogs remove its first method
    // and rebind the list through this field.
    var paymentMethodsAdapter: PaymentMethodsAdapter? = null
    // From the intent. isCodAvailable reads its pincode_cod flag to decide whether Cash On
    // Delivery is listed.
    var pincodeResponse: PincodeVerifyResponse? = null
    // The child option the user last picked. onClick sets it from the clicked view's tag, and the
    // start methods read its bankKey, walletKey, packageName or token from it.
    var childrensForMethods: ChildrensForMethods? = null
    // Read-only alias of paymentType. Every branch on the chosen method reads this, so setting
    // paymentType in onClick is what selects the payment path.
    val availability: String? get() = paymentType
    // Passed to PaymentMethodsAdapter by parsePaymentMethods; nothing in this class assigns it
    // after construction.
    var orderId: String? = null
    // True for guest checkout, from the GUEST_AVAILABLE extra. It routes placeOrder to the guest
    // draft order, skips last-payment records and sends COD through the OTP sheet.
    var guestAvailable: Boolean = false
    // Guest details read from the DRAFT_TOKEN extra. Its token, emailId and phone go into guest
    // requests and web view bundles.
    var guestUser: GuestUserDetails? = null
    private var draftOrderResponse: JustpayDraftOrderResbody? = null
    var justPayVpaList: ArrayList<JustPayVpa>? = null
    private var paymentMethodNames: ArrayList<String>? = null

    // Requires a non-null ArrayList, since the unchecked cast fails on null or on another list
    // type. It is called from the UPI-app callback set up in onCreate.
    fun setApplicationDetails(applicationDetails: MutableList<ApplicationDetails>?) {
        applicationDetailsList = applicationDetails as ArrayList<ApplicationDetails>
    }
    /**
     * Creates the Razorpay client and requests its payment methods.
     */
    fun initPaymentMethods() {
        // Every call builds a new client and replaces razorpayClient. The offer-removal dialogs
        // and onActivityResult call this to reload after the cart has changed.
        val client = Razorpay(this)
        razorpayClient = client
        client.getPaymentMethods(object : PaymentMethodsCallback {
            override fun onPaymentMethodsReceived(result: String) {
            }

            // Errors from getPaymentMethods are shown as a toast with the raw error text.
            override fun onError(error: String) {
                MessageToast(this@RazorPayActivityNew).showMessage(error)
            }
        })
    }

    /**
     * Initializes UI views, RecyclerView, and binds the adapter.
     */
    private fun showPaymentMethods(
        methodList: ArrayList<Method>, isPrefill: Boolean,
        orderId: String?,
    ) {
        // Called from parsePaymentMethods each time a process_result event arrives, so every call
        // replaces the layout manager and adapter with new ones.
        findViewById<RecyclerView>(R.id.expandble_listview_methods).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The string is built by concatenation, so a null cart or total shows as "₹null". For a
        // total of "499.0" the text is "₹499.0".
        val totalPrice = "₹" + cart?.invoice?.total
        findViewById<TextView>(R.id.textview_total_price).text = totalPrice

        // The activity appears twice among the arguments, with the view model, the cart and
        // customerToken. The rows therefore share the same cart object that the activity later
        // edits.
        paymentMethodsAdapter = PaymentMethodsAdapter(
            methodList,
            this, razorpayClient,this, draftOrderViewModel,cart,customerToken,orderId
        )

        findViewById<RecyclerView>(R.id.expandble_listview_methods).adapter =
            paymentMethodsAdapter

        // The secure-payment footer is made visible only once the list is bound.
        findViewById<ConstraintLayout>(R.id.layout_secure).visibility = View.VISIBLE
    }

    /**
     * Logs analytics data for the given cart.
     *
     * @param cart     Cart object containing cart details such as products, invoice, etc.
     * @param source   Source of the event
     * @param screen   Current screen name for analytics context
     */
    private fun logPaymentAnalytics(
        cart: Cart?,
        source: String?,
        screen: String?
    ) {
        // Reads up to the first four products. getOrNull gives null past the end, so a cart of two
        // products leaves the third and fourth sets of variables null. Only the subtotal and
        // coupon code reach the trackers below.
        val first = cart?.products?.getOrNull(0)
        val second = cart?.products?.getOrNull(1)
        val third = cart?.products?.getOrNull(2)
        val product4Th = cart?.products?.getOrNull(3)
        val productTitle1 = first?.title
        val productCategory1 = first?.product_type
        val productPrice1 = first?.price
        val productQuantity1 = first?.quantity
        val productTitle2 = second?.title
        val productCategory2 = second?.product_type
        val productPrice2 = second?.price
        val productQuantity2 = second?.quantity
        val productTitle3 = third?.title
        val productPrice3 = third?.price
        val productQuantity3 = third?.quantity
        val productCategory3 = third?.product_type
        val productTitle4 = product4Th?.title
        val productPrice4 = product4Th?.price
        val productQuantity4 = product4Th?.quantity
        val productCategory4 = product4Th?.product_type
        val productCount = cart?.products?.size
        val price = cart?.invoice?.total?.let { ExtensionsKt.toDoubleOrZero(it) }
        val cartSubtotal: Double? = cart?.invoice?.subtotal?.let { ExtensionsKt.toDoubleOrZero(it) }
        // toString on a null discount code yields the text "null", so a cart without a code is
        // tracked with that string.
        val cartCouponCode = cart?.invoice?.discount_code.toString()
        val discountedAmount = cart?.invoice?.discount_price?.let { ExtensionsKt.toDoubleOrZero(it) }

        // Both trackers get screen before source. Callers pass the payment source, such as "new"
        // or "saved", as source and the method, such as "cod" or "card", as screen.
        AnalyticsTracker2.trackCartAddSecondary(
            this,
            screen,
            source,
            cartSubtotal,
            cartCouponCode
        )
        AnalyticsTracker.trackCartAdd(
            this,
            screen,
            source,
            cartSubtotal,
            cartCouponCode
        )
    }

    /**
     * Parses the payment method JSON and selectively presents UI options.
     */
    @Throws(JSONException::class)
    private fun parsePaymentMethods(paymentMethods: ArrayList<String>, methodRelatedMessage: String) {
        // Expects the event JSON with payload.paymentMethods as an array. A missing key throws
        // JSONException, which reaches the catch in onEvent, so no list is shown.
        val payload = JSONObject(methodRelatedMessage).getJSONObject("payload")
        val paymentMethodsArray = payload.getJSONArray("paymentMethods")

        val methodList = ArrayList<Method>()

        // Iterates the remote-config names, not the service's list, so PAYMENT_LIST decides which
        // methods appear and in what order. Names not matched by the when, such as a misspelled
        // one, are skipped. The names CARDS and NET_BANKING become the titles "CARD" and "NET
        // BANKING".
        for (methodName in paymentMethods) {

            when (methodName) {
                "UPI" -> {
                    // UPI is always added when named, even if filterUpiApps returns null, whereas
                    // wallet, net banking and pay later are dropped when their child lists are
                    // empty.
                    val upiChildren = filterUpiApps(
                        cart?.payment_mode?.data?.paymentMode,
                        cart?.payment_mode?.data?.subPaymentMode
                    )
                    methodList.add(Method("UPI", upiChildren, 8))
                }
                "CARDS" -> {
                    methodList.add(Method("CARD", null, 9))
                }
                "WALLET" -> {
                    // The wallets come from the service's paymentMethods array, filtered by
                    // parseWalletMethods.
                    val walletMethods = parseWalletMethods(paymentMethodsArray)
                    if (walletMethods.size > 0)
                        methodList.add(Method("WALLET", walletMethods, 13))
                }

                "NET_BANKING" -> {
                    // Only the featured banks are shown here; the full list is kept in
                    // childMethods for View More.
                    val netBankingMethods = filterNetBankingMethods(paymentMethodsArray)
                    if (netBankingMethods.size > 0)
                        methodList.add(Method("NET BANKING", netBankingMethods, 10))
                }

                "PAY_LATER" -> {
                    // Added only when at least one CONSUMER_FINANCE entry exists.
                    val consumerFinanceMethods = parseConsumerFinanceMethods(paymentMethodsArray)
                    if (consumerFinanceMethods != null && consumerFinanceMethods.size > 0) {
                        methodList.add(Method("PAY_LATER", consumerFinanceMethods, 12))
                    }
                }

                "COD" -> {
                    // COD is listed only when the pincode, the cart's COD threshold and the cart's
                    // payment option all allow it.
                    val canShowCOD = isCodAvailable(pincodeResponse, cart)
                    if (canShowCOD) {
                        methodList.add(Method("Cash On Delivery", null, 12))
                    }
                }
            }
        }

        // After the list is shown, saved VPAs are fetched and a draft order is placed straight
        // away, so each process_result event starts a new placeOrder.
        showPaymentMethods(methodList,false,orderId)
        getVpaAvailable()
        placeOrder()
    }

    private fun launchCredApp(razorpayResponse : JustpayDraftOrderResbody?) {
        try {
            // Create options JSONObject
            var options = JSONObject("{currency:'INR'}")

            // Add amount and order details
            val amountInPaise = razorpayResponse?.run {
                // The total string is parsed, scaled to paise and rounded: "499.99" gives about
                // 49999.0 and then 49999. A non-numeric total throws into the catch, and a null
                // total leaves the amount null, which toString turns into "null".
                invoice?.total?.toDouble() ?. times(100.0)
            } ?.roundToInt()
            options.put("amount", amountInPaise.toString().trim())
            options.put("order_id", razorpayResponse?.juspay_order_id)

            // Add customer details
            val userSession = SessionPreferences.getUserObject(this)
            // Guests use the email from guestUser, signed-in users the one from session
            // preferences. Email is left out when null.
            val customerEmail = if(guestAvailable) guestUser?.emailId else userSession?.email
            if (customerEmail != null) {
                options.put("email", customerEmail)
            }
            // contact is always put; with a null phone, JSONObject.put removes the key instead of
            // storing null.
            options.put("contact",address?.phone)

            // Add payment flow configuration
            options.put("method", "app")
            options.put("provider", "cred")
            options.put("app_present", true)

            // Like payWithCardToken and unlike the other launchers, the payload handed to the web
            // view here is the CodecContext encoding of the options rather than their plain JSON
            // text.
            val securityToken = CodecContext().encode(options)

            val bundle:Bundle = Bundle().apply {
                putString(Constants.Bundle.payload, securityToken)
                putString(Constants.Bundle.Customer_Id, razorpayResponse?.juspay_customer_id)
                putBoolean("GUEST_AVAILABLE",guestAvailable)
                putString(Constants.Bundle.DRAFT_TOKEN,guestUser?.token)
            }

            // The last-payment record for this path carries a child built here, with only its
            // sixth constructor argument set, to "1", rather than a child picked from the list.
            val wallet = ChildrensForMethods(null, null, null, null, null, "1", null, null, null)

            // Only signed-in users get a last-payment record. If the customer id or availability
            // is null, the !! throws, the catch shows a generic error, and the web view is never
            // opened.
            if(!guestAvailable) {
               addLastPayment(
                    LastPaymentDetails(
                        userSession?.customerId!!.toLong(),
                        availability!!,
                        wallet
                    )
                )
            }
            // Opened with RazorPay.requestCode, so the result comes back through the matching
            // branch of onActivityResult.
            IntentNavigator.openRazorPayWebViewForResult(
                this@RazorPayActivityNew,
                bundle,
                availability,
                Constants.RazorPay.requestCode
            )

        } catch (e: Exception) {
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }

    private fun launchCardlessEmi(razorpayResponse: JustpayDraftOrderResbody?) {
        try {
            val options = JSONObject()
            options.put("currency", "INR")
            val amountInPaise = razorpayResponse?.run {
                // The total is scaled to paise and truncated with toInt; a total of "120.50" gives
                // 12050.0 and then 12050.
                invoice?.total?.toDouble() ?. times(100)
            } ?.toInt()
            options.put("amount", amountInPaise.toString().trim())
            options.put("order_id", razorpayResponse?.juspay_order_id)

            // Add customer details
            val userSession = SessionPreferences.getUserObject(this)
            val customerEmail = if(guestAvailable) guestUser?.emailId else userSession?.email
            // email is put even when null, in which case JSONObject.put removes the key.
            options.put("email", customerEmail)
            options.put("contact",address?.phone)
            // Add payment flow configuration
            options.put("method", "cardless_emi")
            // The provider is the walletKey of the child chosen from the row tagged 17 in onClick.
            options.put("provider", childrensForMethods?.walletKey)
            CodecContext().encode(options)
            val bundle: Bundle = Bundle().apply {
                // The payload is the plain JSON text of the options.
                putString(Constants.Bundle.payload, options.toString())
                putString(Constants.Bundle.Customer_Id, razorpayResponse?.juspay_customer_id)
                putBoolean("GUEST_AVAILABLE",guestAvailable)
                putString(Constants.Bundle.DRAFT_TOKEN,guestUser?.token)
            }

            // Only signed-in users get a last-payment record, built from the chosen child; a null
            // customerId or paymentType throws into the catch before the web view opens.
            if(!guestAvailable) {
               addLastPayment(
                    LastPaymentDetails(
                        userSession?.customerId!!.toLong(),
                        availability!!,
                        childrensForMethods
                    ))
            }

            IntentNavigator.openRazorPayWebViewForResult(
                this@RazorPayActivityNew,
                bundle,
                availability,
                Constants.RazorPay.requestCode
            )


        } catch (e: Exception) {
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }

    // Card entry copied from the view model by readAddressValues or readSessionValues just before
    // startCardPayment builds its payload. These fields keep their last values until one of those
    // methods runs again.
    var cardNumber: String? = null
    var cardNickName: String? = null
    var cardName: String? = null
    var cardSecurityCode: String? = null
    var cardExpMonth: String? = null
    var cardExpYear: String? = null
    // Save-card flag set by onCheckedChanged from the save-card boxes. A value of 1 makes
    // startCardPayment ask for locker storage and tokenization; 0 or null turns both off.
    var requestCode: Int? = 0

    fun startCardPayment(resbody: JustpayDraftOrderResbody?){

        try {
            // Needs both a client auth token and a receipt on the draft order. Otherwise it only
            // prints which one was null, masking the token, and opens nothing.
            if (( resbody?.juspay?.client_auth_token != null) && ( resbody?.receipt != null)){
                val payLoad = JSONObject()
                val bankKey = childrensForMethods?.bankKey
                val orderID = resbody?.receipt
                // The card network comes from the EditCredit field's cardType, and its toString is
                // sent as paymentMethod.
                var cardType = findViewById<EditCredit>(R.id.editTextCardNumber).cardType
                val endURLArray = JSONArray()
                endURLArray.put("https:\\/\\/shop\\.example/payments")

                payLoad.put("action", getString(R.string.payLoad_card_action))
                payLoad.put("orderId", orderID)
                payLoad.put("paymentMethod", cardType.toString())
                // Spaces are stripped, so "4111 1111" becomes "41111111". A null cardNumber
                // becomes the text "null" through toString.
                payLoad.put("cardNumber", cardNumber.toString().replace(" ", "").trim())
                payLoad.put("cardExpMonth", cardExpMonth)
                payLoad.put("cardExpYear", cardExpYear)
                payLoad.put("cardSecurityCode", cardSecurityCode)
                payLoad.put("clientAuthToken", resbody.juspay?.client_auth_token)
                payLoad.put("cardNickName", cardNickName)
                payLoad.put("endUrls", endURLArray)
                Log.d("END_URLS", endURLArray.toString())

                // Only a requestCode of exactly 1 turns on saveToLocker and tokenize.
                if (requestCode != null && requestCode == 1){
                    payLoad.put("saveToLocker", true)
                    payLoad.put("tokenize", true)
                } else {
                    payLoad.put("saveToLocker", false)
                    payLoad.put("tokenize", false)
                }


                // Only the keys are logged; the values hold card data and tokens
                Log.d("JusPay", " Card PayLoad: ${payLoad.names()}")

                // The card bundle carries the draft order itself but no Customer_Id, and this path
                // writes no last-payment record.
                var bundle : Bundle? = Bundle()
                bundle?.putParcelable(DRAFT_ORDER, resbody)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(payload, payLoad.toString())
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)
                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${resbody?.receipt}")

        } catch (e: java.lang.Exception){
            // Any exception, including a null hit by the !! checks, is printed and a generic error
            // is shown, and no web view is opened.
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }

    fun startNetBanking(resbody: JustpayDraftOrderResbody?){
        try {
            if (( resbody?.juspay?.client_auth_token != null) && ( resbody?.receipt != null)) {
                val payLoad = JSONObject()
                // The bankKey of the chosen child is sent as paymentMethod, from either a featured
                // bank row or the preferred net banking row.
                val bankKey = childrensForMethods?.bankKey
                val orderID = resbody?.receipt
                val endURLArray = JSONArray()
                endURLArray.put("https:\\/\\/shop\\.example/payments")

                payLoad.put("action", getString(R.string.payLoad_nb_action))
                payLoad.put("orderId", orderID)
                // A null bankKey makes put remove the key, so the payload goes out without
                // paymentMethod.
                payLoad.put("paymentMethod", bankKey)
                payLoad.put("clientAuthToken", resbody?.juspay?.client_auth_token)
                payLoad.put("endUrls", endURLArray)
                Log.d("END_URLS", endURLArray.toString())
                CodecContext()

                Log.d("JusPay", "NetBanking PayLoad: ${payLoad.names()}")

                val bundle = Bundle()
                bundle?.putString(payload, payLoad.toString())
                bundle?.putParcelable(DRAFT_ORDER, resbody)
                bundle?.putString(Customer_Id, resbody?.juspay_customer_id)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)
                // A signed-in user's last-payment record is written before the web view opens, so
                // it is recorded whatever the payment's outcome.
                if (!guestAvailable) {
                    addLastPayment(
                        LastPaymentDetails(userSession?.customerId!!.toLong(), availability!!, childrensForMethods)
                    )
                }

                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${resbody?.receipt}")

        } catch (e: java.lang.Exception){
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }

    fun startPayLater(resbody: JustpayDraftOrderResbody?){

        try {
            if (( resbody?.juspay?.client_auth_token != null) && ( resbody?.receipt != null)) {
                CodecContext()
                val payLoad = JSONObject()
                // The chosen plan's walletKey is sent as paymentMethod, with the pay-later action
                // string from resources.
                val walletKey = childrensForMethods?.walletKey
                val orderID = resbody?.receipt
                val endURLArray = JSONArray()
                endURLArray.put("https:\\/\\/shop\\.example/payments")

                payLoad.put("action", getString(R.string.payLoad_payLater_action))
                payLoad.put("orderId", orderID)
                payLoad.put("paymentMethod", walletKey)
                payLoad.put("clientAuthToken", resbody?.juspay?.client_auth_token)
                payLoad.put("endUrls", endURLArray)

                Log.d("JusPay", "Paylater PayLoad: ${payLoad.names()}")

                // The bundle has the same keys as the net banking one: draft order, payload,
                // customer id, guest flag and guest token.
                val bundle = Bundle()
                bundle?.putParcelable(DRAFT_ORDER, resbody)
                bundle?.putString(payload, payLoad.toString())
                bundle?.putString(Customer_Id, resbody?.juspay_customer_id)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)
                if (!guestAvailable) {
                    addLastPayment(
                        LastPaymentDetails(userSession?.customerId!!.toLong(), availability!!, childrensForMethods)
                    )
                }

                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${resbody?.receipt}")

        } catch (e: java.lang.Exception){
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }

    //Saved Method
    fun payWithCardToken(resbody: JustpayDraftOrderResbody?){

        try {
            // Saved-card path: there is no auth-token check here. The payload carries the stored
            // card token from the chosen child and the CVV read by loadSecurityCode.
            val payLoad = JSONObject()
            // Amount in paise, rounded: "250.5" gives 25050.0 and then 25050.
            val amount = resbody?.invoice?.total?.toDouble()?.times(100)?.roundToInt()
            payLoad.put("currency", "INR")
            payLoad.put("amount", amount.toString().trim())
            payLoad.put("order_id", resbody?.juspay_order_id)
            val userObj = SessionPreferences.getUserObject(this)
            // The email always comes from the session user, since this path does not branch on
            // guestAvailable.
            payLoad.put("email", userObj?.email)
            payLoad.put("contact", address?.phone)
            payLoad.put("customer_id", resbody?.juspay_customer_id)
            payLoad.put("token", childrensForMethods?.token)
            payLoad.put("method", "card")
            payLoad.put("card[cvv]", cardSecurityCode)

            // Inside apply, encode resolves to this CodecContext, so the payload bundle holds the
            // encoded text.
            CodecContext().apply {

                // This bundle has no GUEST_AVAILABLE, DRAFT_ORDER or DRAFT_TOKEN entries, unlike
                // the other launchers.
                var bundle: Bundle? = Bundle()
                bundle?.putString(payload, encode(payLoad))
                bundle?.putString(Customer_Id, resbody?.juspay_customer_id)
                // The last-payment record is built for every caller and also handed to
                // openRazorPayWebViewWithPayment. A null customerId or paymentType throws into the
                // catch before the web view opens.
                val details = LastPaymentDetails(userObj?.customerId!!.toLong(), availability!!, childrensForMethods)
                addLastPayment(details)
                IntentNavigator.openRazorPayWebViewWithPayment(this@RazorPayActivityNew, bundle, availability, RazorPay.requestCode, details)
            }

        } catch (e: java.lang.Exception){
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }

    fun startUpiCollect(resbody: JustpayDraftOrderResbody?, vpa: String?){
        try {
            // Needs both the client auth token and the receipt; otherwise it prints the masked
            // values and shows a short "Token Null" toast.
            if (( resbody?.juspay?.client_auth_token != null) && ( resbody?.receipt != null)) {
                val payLoad = JSONObject()
                val bankKey = childrensForMethods?.bankKey
                val orderID = resbody?.receipt
                val endURLArray = JSONArray()
                endURLArray.put("https:\\/\\/shop\\.example/payments")

                payLoad.put("action", getString(R.string.payLoad_upi_action))
                payLoad.put("orderId", orderID)
                // The VPA comes from the argument, which onClick takes from a saved-VPA row.
                // upiSdkPresent is false, so no app is named.
                payLoad.put("custVpa", vpa)
                payLoad.put("upiSdkPresent", false)
                payLoad.put("displayNote", "Example Store")
                payLoad.put("clientAuthToken", resbody?.juspay?.client_auth_token)
                payLoad.put("endUrls", endURLArray)
                Log.d("END_URLS", endURLArray.toString())
                CodecContext()

                Log.d("JusPay", "UPI PayLoad: ${payLoad.names()}")

                // Unlike startUpiIntent, this path writes no last-payment record.
                var bundle: Bundle? = Bundle()      // UPI Collect
                bundle?.putParcelable(DRAFT_ORDER, resbody)
                bundle?.putString(payload, payLoad.toString())
                bundle?.putString(Customer_Id, resbody?.juspay_customer_id)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)
                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else {println("UPI Check if null : Client_Auth_token: ${resbody?.juspay?.client_auth_token?.let { "***" }} OrderID : ${resbody?.receipt}")
                Toast.makeText(this, "Token Null", Toast.LENGTH_SHORT).show() }

        } catch (e: java.lang.Exception){
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }

    //FOR UPI INTENT
    fun startUpiIntent(resbody: JustpayDraftOrderResbody?){

        try {
            if (( resbody?.juspay?.client_auth_token != null) && ( resbody?.receipt != null)) {
                val payLoad = JSONObject()
                val orderID = resbody?.receipt
                CodecContext()

                val endURLs = arrayOf("https:\\/\\/shop\\.example\\/payments")

                println("EndURLArray : ")
                println(endURLs[0])

                var endURLArray = JSONArray()
                endURLArray.put("https:\\/\\/shop\\.example\\/payments")

                payLoad.put("action", getString(R.string.payLoad_upi_action))
                payLoad.put("orderId", orderID)
                // upiSdkPresent is true and payWithApp is the package name of the chosen UPI app,
                // taken from the child that filterUpiApps built for it.
                payLoad.put("upiSdkPresent", true)
                payLoad.put("payWithApp", childrensForMethods?.packageName)
                payLoad.put("displayNote", "Example Store")
                payLoad.put("clientAuthToken", resbody?.juspay?.client_auth_token)
                payLoad.put("endUrls", endURLArray)
                Log.d("END_URLS", endURLArray.toString())

                Log.d("JusPay", "UPI PayLoad: ${payLoad.names()}")

                var bundle = Bundle()
                bundle?.putString(payload, payLoad.toString())
                bundle?.putParcelable(DRAFT_ORDER, resbody)
                bundle?.putString(Customer_Id, resbody?.juspay_customer_id)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)

                // Signed-in users get a last-payment record built from the chosen app's child
                // before the web view opens.
                if (!guestAvailable) {
                    addLastPayment(
                        LastPaymentDetails(userSession?.customerId!!.toLong(), availability!!, childrensForMethods)
                    )
                }
                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${resbody?.receipt}")

        } catch (e: java.lang.Exception){
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }
   
    var draftOrder: JustpayDraftOrderResbody? = null
    var customerVpa: String? = null
    var childMethods: ArrayList<ChildrensForMethods>? = null
    fun startUpiPayment(resbody: JustpayDraftOrderResbody?) {
        try {
            // Typed-VPA path for the "VPA" label. custVpa below is customerVpa, which
            // readTokenValue took from the view model.
            if (resbody != null && resbody?.juspay?.client_auth_token != null && resbody.receipt != null) {

                val bankKey = childrensForMethods?.bankKey

                val receipt = resbody.receipt
                val renderUrl = "https:\\/\\/store\\.example/payments"
                val endUrlArray = JSONArray()

                endUrlArray.put(renderUrl)
                val upiPayload = JSONObject().apply {
                    put("action", getString(R.string.payLoad_upi_action))
                    put("orderId", receipt)
                    put("custVpa", customerVpa)
                    put(
                        "upiSdkPresent",
                        false
                    )
                    put("displayNote", "Example Store")
                    put("clientAuthToken", resbody.juspay?.client_auth_token)
                    put("endUrls", endUrlArray)
                }
                Log.d("END_URLS", endUrlArray.toString())
                CodecContext()

                // The logged copy is made by reparsing the text, so removing clientAuthToken
                // leaves upiPayload untouched.
                Log.d("JusPay", "UPI PayLoad: ${JSONObject(upiPayload.toString()).apply { remove("clientAuthToken") }}")

                val bundle = Bundle().apply {
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.payload, upiPayload.toString())
                    putString(Constants.Bundle.Customer_Id, resbody.juspay_customer_id)
                    putBoolean("GUEST_AVAILABLE", guestAvailable)

                    // Signed-in users have no guestUser, so DRAFT_TOKEN is null for them.
                    putString(
                        Constants.Bundle.DRAFT_TOKEN,
                        if (guestUser == null) null else guestUser!!.token
                    )
                    // The VPA is added under VPA_ID only when the save-VPA box is ticked.
                    if (findViewById<CheckBox>(R.id.checkbox_save_vpa).isChecked) {
                        putString(Constants.Bundle.VPA_ID, customerVpa)
                    }
                }

                IntentNavigator.openRazorPayWebViewForResult(
                    this,
                    bundle,
                    availability,
                    Constants.RazorPay.requestCode
                )


            } else {
                println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${if (resbody == null) null else resbody.receipt}")
            }
        } catch (e: Exception) {
            // Any exception here is printed and a generic error is shown, and no web view is
            // opened.
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }


    private fun isCodAvailable(pinCodeVerifyRespone: PincodeVerifyResponse?, cart: Cart?): Boolean {
        // pincode_cod must equal 1; a null response or resbody makes the comparison false.
        val availPincode = 1 == pinCodeVerifyRespone?.resbody?.pincode_cod

        // COD is allowed only when the invoice total does not exceed the COD threshold
        val availOrderAmount = if (cart?.cartAmountThreshold?.cod?.toString()?.trim()?.isNotEmpty() == true) {
            // Example: threshold "1000" and total "999" give 999.0 <= 1000.0, true; a total of
            // "1000.01" gives false. A non-numeric threshold or total throws NumberFormatException
            // out of this method and up through parsePaymentMethods.
            val codThreshold = cart?.cartAmountThreshold?.cod?.toString()?.trim()?.toDouble()
            if (codThreshold != null) {
                (cart?.invoice?.total?.trim()?.toDouble() as Double) <= codThreshold
            } else false
        } else false

        // The cart's own paymentOption.cod must be true as well; all three checks must pass for
        // COD to be listed.
        val availCod= cart?.paymentOption?.cod == true
        return availPincode && availOrderAmount && availCod
    }
    private fun startWalletPayment(resbody: JustpayDraftOrderResbody?) {
        try {
            if (resbody != null && resbody?.juspay?.client_auth_token != null && resbody.receipt != null) {
                // The walletKey of the child chosen from a wallet row becomes paymentMethod.
                val walletKey = childrensForMethods?.walletKey
                val endUrlArray = JSONArray()



                val renderUrl = "https:\\/\\/store\\.example/payments"
                endUrlArray.put(renderUrl)

                val upiPayload = JSONObject().apply {
                    put("action", getString(R.string.payLoad_wallet_action))
                    put("orderId", resbody.receipt)
                    put("paymentMethod", walletKey)
                    put("clientAuthToken", resbody.juspay?.client_auth_token)
                    put("endUrls",endUrlArray)
                }
                Log.d("END_URLS", endUrlArray.toString())
                CodecContext()

                Log.d("JusPay", "Wallet PayLoad: ${JSONObject(upiPayload.toString()).apply { remove("clientAuthToken") }}")

                // No DRAFT_TOKEN is added here, unlike the UPI, card and net banking bundles.
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, upiPayload.toString())
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.Customer_Id, resbody.juspay_customer_id)
                    putBoolean("GUEST_AVAILABLE", guestAvailable)
                }

                // Signed-in users get a last-payment record before the web view opens.
                if (!guestAvailable) {
                    val lastPayments = LastPaymentDetails(
                        userSession?.customerId!!.toLong(),
                        availability!!,
                        childrensForMethods
                    )
                    addLastPayment(lastPayments)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    this,
                    bundle,
                    availability,
                    Constants.RazorPay.requestCode
                )


            } else {
                println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${if (resbody == null) null else resbody.receipt}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SugarToast(this).showMessage(resources.getString(R.string.title_something_went_wrong))
        }
    }

    // Each call starts a new AddLastPaymentHandler with the record; the launchers call it just
    // before opening the payment web view.
    fun addLastPayment(lastPayments: LastPaymentDetails) {
        AddLastPaymentHandler(this, lastPayments).start()
    }





    // A null message shows nothing. The dialog's OK button sends the user home, tagged with this
    // activity's name.
    fun showMessageDialog(message: String?) {
        message?.let {
            SingleButtonDialog.show(this, it)
            SingleButtonDialog.setButton(object : SingleButtonDialog.OnButtonClickListener {
                override fun onButtonClick(view: View) {
                    IntentNavigator.startHomeWithActivityName(
                        this@RazorPayActivityNew,
                        Constants.Activity.razorPayActivity
                    )
                }
            }, resources.getString(R.string.title_ok))
        }
    }

    // Only registers the listener, through the fragment class's setListener, which is why onCreate
    // calls it; the sheet itself is shown by the COD button for guests. Submitting places the
    // guest COD order with the OTP and transaction id.
    private fun showOtpDialog() {
        OtpBottomSheetDialogFragment.setListener(object :
            OtpBottomSheetDialogFragment.OtpListener {
            override fun onSubmit(view: View?, message: String, transactionId: String) {
                // message is a non-null String, so let always runs.
                message?.let { otp ->
                    initCODGuestDraftOrderService(otp, transactionId)
                }
            }
        })
    }

    fun checkVpaId(vpa: String) {
        // Start CheckVpaIdHandler
        CheckVpaIdHandler(this, vpa).start()
    }

    // Called from onSelect, which passes the saved method's token in the customerId position along
    // with the adapter.
    private fun deleteTokens(customerId: String?, callback: AvailableMethodsAdapter?) {
        DeleteTokensHandler(this, customerId, callback).start()
    }

    // Copies id, customer_id and vpa_id of the saved VPA into a DeleteVpa request.
    private fun deleteVpa(justPayVpa: JustPayVpa) {
        val deleteVpa = DeleteVpa(justPayVpa.id, justPayVpa.customer_id, justPayVpa.vpa_id)
        DeleteVpaHandler(this, deleteVpa).start()
    }

    private fun filterNetBankingMethods(paymentMethods: JSONArray): ArrayList<ChildrensForMethods> {

        val listOfBanks = ArrayList<ChildrensForMethods>()
        for (i in 0 until paymentMethods.length()) {
            // Keeps entries whose paymentMethodType contains "NB". Each becomes a child with
            // description as bankTitle and paymentMethod as bankKey, the seventh and eighth
            // constructor arguments.
            val paymentGroup = (paymentMethods[i] as JSONObject).getString("paymentMethodType")
            if (paymentGroup.contains("NB")) {
                val bankKey = (paymentMethods[i] as JSONObject).getString("paymentMethod")
                val bankTitle = (paymentMethods[i] as JSONObject).getString("description")
                listOfBanks.add(ChildrensForMethods(null, null, null, null, null, null , bankTitle, bankKey,))
                // Entries whose description contains "Bharat" are only printed with their key;
                // they are kept like any other bank.
                var bharatCode = (paymentMethods[i] as JSONObject).getString("description")
                if (bharatCode.contains("Bharat")) {
                    bharatCode = (paymentMethods[i] as JSONObject).getString("paymentMethod")
                    bharatCode = "BankKey $bharatCode : BankTitle ${(paymentMethods[i] as JSONObject).getString("description")}"
                    println(bharatCode)
                }
            }
        }
        // childMethods keeps the full bank list, before the featured filter, for the View More
        // screen.
        childMethods = listOfBanks
        for (bank in listOfBanks) {
            println("Bank : ${bank.bankKey} + ${bank.bankTitle}");
        }
        // Keep only the banks whose key exactly matches one of the featured banks
        return listOfBanks.filter { childrensForMethods ->
            val key = childrensForMethods.bankKey?.trim()
            key?.let {
                // Exact, case-sensitive match after trimming: "NB_HDFC" and " NB_HDFC " pass,
                // "nb_hdfc" does not, and a null key is dropped.
                listOf("NB_HDFC", "NB_SBI", "NB_AXIS", "NB_ICICI", "NB_KOTAK").any { filter ->
                    it == filter
                }
            } ?: false
        }.let {
            // Copied into a new ArrayList because filter returns a read-only List.
            ArrayList(it)
        }
    }




    // Keeps entries whose paymentMethodType contains "CONSUMER_FINANCE". paymentMethod goes in the
    // sixth argument and description in the tenth; an empty result means PAY_LATER is not shown.
    private fun parseConsumerFinanceMethods(paymentMethods: JSONArray): ArrayList<ChildrensForMethods> {
        val financePlans = ArrayList<ChildrensForMethods>()
        for (i in 0 until paymentMethods.length()) {
            val paymentGroup = (paymentMethods[i] as JSONObject).getString("paymentMethodType")
            if (paymentGroup.contains("CONSUMER_FINANCE")) {
                val key = (paymentMethods[i] as JSONObject).getString("paymentMethod")
                val title = (paymentMethods[i] as JSONObject).getString("description")
                financePlans.add(ChildrensForMethods(null, null, null, null, null,  key , null, null, null, title,))
            }
        }
        return financePlans
    }

    // Drops the app matching the sub payment mode and maps the remaining UPI apps to payment children
    private fun filterUpiApps(
        paymentMode: String?,
        subPaymentMode: String?
    ): ArrayList<ChildrensForMethods>? {
        // Compared ignoring case, so a subPaymentMode of "abc" removes an app named "Abc". The
        // filtered list is written back to the field, so later calls start from the narrowed list.
        applicationDetailsList = applicationDetailsList?.filter {
            !it.appName.equals(subPaymentMode, ignoreCase = true)
        } as ArrayList<ApplicationDetails>?
      applicationDetailsList?.let {
          // A null or empty list returns null, and parsePaymentMethods still adds UPI with that
          // null child list.
          if (it.size > 0){
              val upiApps = ArrayList<ChildrensForMethods>()
              for (appDetails in applicationDetailsList!!) {
                  println("AppName : ${appDetails.appName}\tPackage : ${appDetails.packageName}")
                  // Each child carries the app's package name, base64 icon and name;
                  // startUpiIntent later sends the package name as payWithApp.
                  upiApps.add(
                      ChildrensForMethods(appDetails.packageName, appDetails.iconBase64, appDetails.appName, null, null, null,  null, null, null)
                  )


              }
              return upiApps
          }
      }
        return null

    }

    private val paymentCardModel: PaymentCardViewModel by viewModels()
    private val draftOrderModel: PaymentViewModel by viewModels()
    // Method names parsed from the PAYMENT_LIST remote-config value. parsePaymentMethods runs only
    // when this is non-null.
    private var selectedMethodNames: ArrayList<String>? = null
    lateinit var vpaAdapter: VpaAdapter
    lateinit var hyperInstance: HyperServiceHolder
    // Read from the IMAGE_JSON extra and passed to the net banking screen.
    var currentOrderId: String? = null

    // Keeps entries whose paymentMethodType contains "WALLET", built with named walletKey and
    // description arguments. A walletKey of exactly "paytm" later sends that row to the Paytm
    // flow.
    private fun parseWalletMethods(paymentMethods: JSONArray): ArrayList<ChildrensForMethods> {
        var childObject: JSONObject

        val walletsMethods = ArrayList<ChildrensForMethods>()

        val totalPayments = paymentMethods.length()

        for (i in 0 until totalPayments) {
            childObject = paymentMethods.get(i) as JSONObject
            // The entry is read again into the same variable, so childObject holds the same entry.
            if (childObject.getString("paymentMethodType").contains("WALLET")) {
                childObject = paymentMethods.get(i) as JSONObject
                walletsMethods.add(ChildrensForMethods(walletKey = childObject.getString("paymentMethod"), description= childObject.getString("description")))
            }
        }

        return walletsMethods
    }
    // Builds the hyper service callback. It supplies no web view client or merchant view, and only
    // onEvent acts.
    private fun createPaymentCallback() = object : HyperPaymentsCallback {
        override fun createJuspaySafeWebViewClient(): WebViewClient? {
            return null;
        }

        override fun getMerchantView(
            parent: ViewGroup?,
            viewType: MerchantViewType?
        ): View? {
            return null
        }

        override fun onStartWaitingDialogCreated(view: View?) {
        }

        // hide_loader is ignored and initiate_result is only logged. Only process_result leads on:
        // its JSON is reparsed and fed to parsePaymentMethods.
        override fun onEvent(data: JSONObject?, handler: JuspayResponseHandler?) {

            try {
                // A null data skips everything; a missing event key throws into the catch below.
                val event = data?.getString("event")
                if (event != null) {
                    when (event) {
                        "hide_loader" -> {
                        }
                        "initiate_result" -> {
                            Log.wtf("initiate_result", data.toString())
                        }
                        "process_result" -> {
                            Log.wtf("process_result", data.toString())
                            val jusPaySdkJson = JSONObject(data.toString())

                            // Without the remote-config names nothing is parsed and the list stays
                            // empty.
                            selectedMethodNames?.let { methodNames ->
                                parsePaymentMethods(methodNames, jusPaySdkJson.toString())
                            }

                            Log.d("JusPay Response ", selectedMethodNames.toString())
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure here, including JSON errors and a bad COD threshold, is logged and
                // swallowed, so the screen simply shows no list.
                Log.d("Came here", e.toString())
                e.printStackTrace()
            }
        }
    }
    // Forces font scale 1.0 so the system text size does not change this screen's layout. The
    // override is applied here because it must happen before the resources are first used.
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val newOverride = Configuration(newBase?.resources?.configuration)
        newOverride.fontScale = 1.0f
        applyOverrideConfiguration(newOverride)
    }


    // Called directly from onCreate with the current remote-config instance, and also as the
    // update checker's listener.
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {

        // customerToken receives the COD message text, not a token from a payment service.
        customerToken = firebaseRemoteConfig.getString(Constants.FirebaseRemoteConfig.COD_MSG)
        val checkCodeConfigString = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.PAYMENT_LIST)


        // PAYMENT_LIST must be a JSON array of strings, such as ["UPI","CARDS","COD"]. An empty
        // value gives null and no methods are parsed later; malformed JSON throws out of this
        // method.
        selectedMethodNames = GsonBuilder()
            .create()
            .fromJson(checkCodeConfigString.asString(), object : TypeToken<ArrayList<String>>() {}.type)
        // Recreates the Razorpay client every time the config is applied.
        initPaymentMethods()

    }

    // The session object read on the next line is not kept; only the session token matters.
    private fun getVpaAvailable() {
        SessionPreferences.getUserObject(this)
        val sessionToken = UserSession.sessionToken

        // The VPA lookup runs only when a session token exists, so a session without one skips it.
        if (sessionToken != null) {
            val httpHandler = VpaAvailableHandler(
                this@RazorPayActivityNew,
                sessionToken,
            )
            httpHandler.start()
        }
    }

    // Selecting a saved method deletes its token: payment.token is passed in the customerId
    // position of deleteTokens.
    override fun onSelect(callback: AvailableMethodsAdapter, payment: ChildrensForMethods) {
        deleteTokens(payment?.token, callback)
    }


    // Signed-in COD order. Analytics is logged with source "new" and method "cod" before the
    // amount is worked out.
    fun initCODDraftOrderService() {
        logPaymentAnalytics(cart, "new", "cod")
        // With razorpay_offers true the amount is removed_coupon_amt, otherwise the invoice total;
        // a total of "650.0" with offers false sends "650.0".
        val discountAmount: String? =
            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!)
                cart?.payment_mode?.removed_coupon_amt
            else cart?.invoice?.total

        // Only the exact text "0.0" counts as free; "0" or "0.00" still go on as a COD order.
        if (discountAmount == "0.0") {
            initFreeDraftOrderService()
        } else {
            val user = SessionPreferences.getUserObject(this)

            // Sets the shared Constants.PaymentType.paymentType before building the order, which
            // then reads it back as payment_type.
            Constants.PaymentType.paymentType = Constants.PaymentType.COD
            val advertisingId = SessionPreferences.getAdvertisingId(this)
            // offerId is always empty here, and a null amount becomes the text "null" through
            // toString.
            val draftOrder = DraftOrder(
                customer_email = user?.email,
                payment_type = Constants.PaymentType.paymentType,
                payment_gateway =  Constants.PaymentType.paymentGateWay,
                txn_amount = discountAmount.toString(),
                offerId = "",
                mobile_no = address?.phone.toString(),
                shipping_address = address,
                billing_address = address,
                aa_id = advertisingId,
                appInstanceId = installationId
            )
            val httpHandler = CodOrderHandler(
                this@RazorPayActivityNew,
                draftOrder,
            )
            httpHandler.start()
        }
    }

    // Guest COD order, placed after the OTP sheet submits. There is no zero-total check on this
    // path.
    fun initCODGuestDraftOrderService(otp: String?, guestToken: String?) {
        logPaymentAnalytics(cart, "new", "cod")
        val discountAmount: String? =
            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!)
                cart?.payment_mode?.removed_coupon_amt
            else cart?.invoice?.total

        SessionPreferences.getUserObject(this)

        Constants.PaymentType.paymentType = Constants.PaymentType.COD
        val advertisingId = SessionPreferences.getAdvertisingId(this)
        // customer_id and guest_customer_id both carry the device's android id, and the guest
        // token goes with the order.
        val draftOrder = GuestDraftOrder(
            customer_email = guestUser?.emailId,
            payment_type = Constants.PaymentType.paymentType,
            payment_gateway =  Constants.PaymentType.paymentGateWay,
            txn_amount = discountAmount.toString(),
            offerId = "",
            mobile_no = address?.phone.toString(),
            shipping_address = address,
            billing_address = address,
            customer_id = UserSession.androidId,
            guest_customer_id = UserSession.androidId,
            token = guestUser?.token
        )

        // The guest phone is prefixed with +91, so "9876543210" becomes "+919876543210"; a null
        // phone gives "+91null".
        val guestDraftOrderMobile = "+91${guestUser?.phone}"
        // The OTP request wraps the mobile number, OTP, device id, transaction id and the order,
        // plus the advertising and installation ids.
        var orderBody = GuestVerifyOtp(
            guestDraftOrderMobile,
            otp,
            UserSession.androidId,
            guestToken,
            draftOrder,
            advertisingId = advertisingId,
            guidId = installationId
        )
        val httpHandler = CodGuestDraftOrderHttpHandler(
            this@RazorPayActivityNew,
            orderBody
        )
        httpHandler.start()
    }

    // The CVV for saved and preferred cards comes from tokenLiveData; it is null if nothing was
    // entered.
    private fun loadSecurityCode() {
        cardSecurityCode = draftOrderModel.tokenLiveData.value
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only RESULT_OK with RazorPay.requestCode is handled; every other result only reaches
        // super.
        if (resultCode == RESULT_OK && requestCode == RazorPay.requestCode) {
            // errorType defaults to 0 when the extra is missing.
            val errorType = intent?.getIntExtra(RazorPay.Error, 0)
            if (errorType != null && errorType == RazorPay.RazorPayOfferError) {
                val paymentMethodType = intent?.getStringExtra(RazorPay.Method)
                // Only the CARD method gets the offer dialog; other methods fall through without
                // one.
                when (paymentMethodType) {
                    "CARD" -> {
                        val args = Bundle()
                        args.putParcelable(Constants.Bundle.cart, cart)
                        val dialog = CardOfferDialog()
                        dialog.arguments = args
                        dialog.show(supportFragmentManager, "javaClass")

                        // The dialog's two buttons get listeners that hold a reference to the
                        // dialog, and the proceed listener also holds this activity.
                        CardOfferDialog.setClickListenerTryOthers(DialogDismissListener2(dialog))
                        CardOfferDialog.setClickListenerProceedWithoutDiscount(ConfirmPaymentListener(dialog, this))
                    }
                }
            }
            if (intent != null) {
                val previousPaymentVerify = intent.getBooleanExtra(Constants.Bundle.razorPayOffer, false)
                // When the result says the offer was not kept, the local cart's razorpay_offers is
                // turned off, so later totals use the invoice total.
                if (previousPaymentVerify.not()) {
                    cart?.payment_mode?.apply { razorpay_offers = false }
                }
            }
            // Then the Razorpay client is recreated, whatever the error type.
            initPaymentMethods()
        }
    }

    // Back and the toolbar up button both go to the home screen instead of the previous screen.
    override fun onBackPressed() {
        IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
    }

    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        when (v?.id) {
            R.id.checkbox_save_card_actual, R.id.checkbox_save_card_preferred -> {
                // The card rows' save-card boxes. Checked sets 1 and unchecked sets 0.
                requestCode = if (isChecked) 1 else 0
            }
        }
    }

    // Must run before the guest and COD logic in onCreate, since those read guestAvailable,
    // address and cart.
    private fun readIntentExtras() {
        intent?.let { mIntent ->
            mIntent.extras?.let { bundle ->

                //DRAFT_TOKEN
                guestUser = bundle.getParcelable(Constants.Bundle.DRAFT_TOKEN)
                guestAvailable = bundle.getBoolean("GUEST_AVAILABLE")
                address = bundle.getParcelable(Constants.Bundle.selectAddress)
                cart = bundle.getParcelable(Constants.Bundle.cart)
                pincodeResponse = bundle.getParcelable(Constants.Bundle.PIN_CODE_RESPONSE)
                // currentOrderId comes from the IMAGE_JSON extra.
                currentOrderId = bundle.getString(Constants.Bundle.IMAGE_JSON)
            }
        }
    }
    // Method label set by onClick, such as "UPI", "VPA", "PREFERRED_CARD" or "AVAILABLE". It is
    // null until a row is clicked, which sends placeOrder and initGuestDraftOrderService down
    // their default branches and makes handlePaymentMethod do nothing.
    var paymentType: String? = null
    // Value of the clicked view's tag_method tag; onClick branches on it within each view id.
    var methodType: Int? = null
    // JvmName renames the accessors because RequestCode and requestCode would otherwise both
    // compile to getRequestCode and setRequestCode on the JVM.
    @get:JvmName("getRequestCodeCapital") @set:JvmName("setRequestCodeCapital")
    var RequestCode: Int? = 0
    var pendingRequestCode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = resources.configuration
        val densityDpi = config.fontScale
        setContentView(R.layout.activity_razor_pay_new)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setTitle("Payment Methods")
        // This client is replaced when onUpdateAvailable calls initPaymentMethods a few lines
        // later.
        razorpayClient = Razorpay(this)
        // The hyper service must be created and initiated here, before requestPaymentMethods calls
        // process at the end of onCreate.
        hyperServiceHolder = HyperServiceHolder(this)
        hyperServiceHolder.initiate(hyperInitiatePayload())
        // installationId is filled in by a callback, so draft orders built before it runs send
        // null for it.
        FirebaseInstallations.getInstance().id.addOnSuccessListener { installationId = it }
        // The UPI app list also arrives by callback; if filterUpiApps runs before it, the list is
        // null and UPI has no children.
        BaseRazorpay.getAppsWhichSupportUpi(this) {res ->
            setApplicationDetails(res)
        }
        AppUpdateChecker.Builder(this).setUpdateListener(this).buildAndCheck()
        // Called directly so selectedMethodNames is set before the payment-method request below.
        onUpdateAvailable(FirebaseRemoteConfig.getInstance())
        readIntentExtras()
        userSession = SessionPreferences.getUserObject(this)
        // Guests get a draft order right away while paymentType is still null, so
        // initGuestDraftOrderService takes its default branch: the invoice total with no offer.
        if (guestAvailable) {
            initGuestDraftOrderService()
        }
        checkCardNetworks()
        showOtpDialog()
        // Sent last, after the callbacks, remote-config names and intent extras are in place.
        requestPaymentMethods()
    }


    // Only the home item is handled, the same way as back; other items return false.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }


    // Clears any OTP text left in the layout when the user returns; the view may be absent, hence
    // the null check.
    override fun onRestart() {
        super.onRestart()
        val otpText = findViewById<EditText>(R.id.layout_otp_edit_text)
        if (otpText != null) {
            otpText.text.clear()
        }

    }

    // Handles every click from the adapter rows by view id, then by tag_method where one view id
    // serves several row kinds. A selection stores paymentType and childrensForMethods before any
    // payment call reads them.
    override fun onClick(v: View?) {
        when (v?.id) {


            // Header rows only move the adapter's selection to the clicked method id and rebind
            // the list.
            R.id.main_methods -> {

                val expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                var paymentMethodsAdapter = expandbleListView?.adapter as? PaymentMethodsAdapter
                var paymentType = v?.getTag(R.string.tag_payment_type) as String?
                var paymentmode = v?.getTag(R.string.tag_payment_mode) as String?
                paymentMethodsAdapter?.selectedMethodId = v?.getTag(R.string.tag_method_id) as Int
                paymentMethodsAdapter?.notifyDataSetChanged()


            }
            R.id.main_methods_preferred -> {

                val expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                var paymentMethodsAdapter = expandbleListView?.adapter as? PaymentMethodsAdapter
                var paymentType = v?.getTag(R.string.tag_payment_type) as String?
                var paymentmode = v?.getTag(R.string.tag_payment_mode) as String?
                paymentMethodsAdapter?.selectedMethodId = v?.getTag(R.string.tag_method_id) as Int
                paymentMethodsAdapter?.notifyDataSetChanged()


            }

            // UPI app rows: tag 2 pays at once with the current draftOrder, tag 10 creates a new
            // draft order through placeOrder.
            R.id.child_layout_upi -> {
                methodType = v?.getTag(R.string.tag_method) as? Int
                when (methodType) {
                    2 -> {
                        paymentType = "UPI"
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        // With an active offer the user must first confirm dropping it. The return
                        // ends the click here, and nothing is paid until the dialog's OK.
                        if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                            ConfirmDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
                            ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                    ConfirmDialog.dismiss()
                                    // OK rewrites the cart to the pre-coupon amount, clears the
                                    // offer id, offer flag and discount code, removes the
                                    // adapter's first method and reloads, without paying; the user
                                    // then picks again.
                                    cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                                    cart?.payment_mode?.data?.offerId = ""
                                    cart?.payment_mode?.razorpay_offers = null
                                    cart?.invoice?.discount_code = null
                                    paymentMethodsAdapter?.methods?.removeAt(0)
                                    paymentMethodsAdapter?.notifyDataSetChanged()
                                    cart?.payment_mode?.razorpay_offers = false
                                    initPaymentMethods()
                                }

                            }, resources.getString(R.string.title_ok))

                            ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                }
                            }, resources.getString(R.string.title_cancel))
                            return
                        } else {
                            // Without an offer the payment starts with the current draftOrder.
                            handlePaymentMethod(draftOrder)
                        }
                    }
                    // The preferred UPI row creates a new draft order instead of paying at once.
                    10 -> {
                        paymentType = "PREFERRED_UPI"
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        placeOrder()
                    }
                }
            }
            // Wallet and pay-later rows share this view id and are told apart by tag_method.
            R.id.child_layout_wallet -> {
                methodType = v?.getTag(R.string.tag_method) as? Int
                when (methodType) {
                    4 -> {
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        // A walletKey of exactly "paytm" goes to the Paytm flow through
                        // startPayment. After the offer dialog's OK, Paytm also starts at once
                        // rather than reloading the methods.
                        if (childrensForMethods?.walletKey == "paytm") {
                            paymentType = "PAYTM"
                            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                                ConfirmDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
                                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                        ConfirmDialog.dismiss()
                                        cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                                        cart?.payment_mode?.data?.offerId = ""
                                        cart?.payment_mode?.razorpay_offers = null
                                        cart?.invoice?.discount_code = null
                                        paymentMethodsAdapter?.methods?.removeAt(0)
                                        paymentMethodsAdapter?.notifyDataSetChanged()
                                        cart?.payment_mode?.razorpay_offers = false
                                        startPayment()
                                    }

                                }, resources.getString(R.string.title_ok))

                                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                    }
                                }, resources.getString(R.string.title_cancel))
                                return
                            } else {
                                startPayment()
                            }
                        } else {
                            // Any other wallet follows the usual offer check and then pays with
                            // the current draftOrder.
                            paymentType = "WALLET"
                            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                                ConfirmDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
                                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                        ConfirmDialog.dismiss()
                                        cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                                        cart?.payment_mode?.data?.offerId = ""
                                        cart?.payment_mode?.razorpay_offers = null
                                        cart?.invoice?.discount_code = null
                                        paymentMethodsAdapter?.methods?.removeAt(0)
                                        paymentMethodsAdapter?.notifyDataSetChanged()
                                        cart?.payment_mode?.razorpay_offers = false
                                        initPaymentMethods()
                                    }

                                }, resources.getString(R.string.title_ok))

                                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                    }
                                }, resources.getString(R.string.title_cancel))
                                return
                            } else {
                                handlePaymentMethod(draftOrder)
                            }
                        }
                    }
                    // Preferred wallet rows skip the offer check: Paytm starts its own flow, any
                    // other wallet creates a new draft order.
                    12 -> {
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        if (childrensForMethods?.walletKey == "paytm") {
                            paymentType = "PAYTM"
                            startPayment()
                        } else {
                            paymentType = "PREFERRED_WALLET"
                            placeOrder()
                        }
                    }
                    // Pay-later rows: the offer check as elsewhere, then pay with the current
                    // draftOrder.
                    16 -> {
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        paymentType = "PAY_LATER"
                        if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                            ConfirmDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
                            ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                    ConfirmDialog.dismiss()
                                    cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                                    cart?.payment_mode?.data?.offerId = ""
                                    cart?.payment_mode?.razorpay_offers = null
                                    cart?.invoice?.discount_code = null
                                    paymentMethodsAdapter?.methods?.removeAt(0)
                                    paymentMethodsAdapter?.notifyDataSetChanged()
                                    cart?.payment_mode?.razorpay_offers = false
                                    initPaymentMethods()
                                }

                            }, resources.getString(R.string.title_ok))

                            ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                }
                            }, resources.getString(R.string.title_cancel))
                            return
                        } else {
                            handlePaymentMethod(draftOrder)
                        }
                    }
                    // Cardless EMI rows: the offer check as elsewhere, but without an offer it
                    // creates a new draft order rather than paying at once.
                    17 -> {
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        paymentType = "CARDLESS_EMI"
                        if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                            ConfirmDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
                            ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                    ConfirmDialog.dismiss()
                                    cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                                    cart?.payment_mode?.data?.offerId = ""
                                    cart?.payment_mode?.razorpay_offers = null
                                    cart?.invoice?.discount_code = null
                                    paymentMethodsAdapter?.methods?.removeAt(0)
                                    paymentMethodsAdapter?.notifyDataSetChanged()
                                    cart?.payment_mode?.razorpay_offers = false
                                    initPaymentMethods()
                                }

                            }, resources.getString(R.string.title_ok))

                            ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                }
                            }, resources.getString(R.string.title_cancel))
                            return
                        } else {
                            placeOrder()
                        }
                    }
                    // Net banking rows: a "View More" tag, compared after trimming, opens the full
                    // bank list; any other row pays with its bank.
                    5 -> {
                        val viewMore = v?.getTag(R.string.tag_view_more) as String?
                        if (viewMore?.trim().equals("View More")) {
                            // The bundle starts from this activity's intent extras, so the cart,
                            // address and other extras go along to the net banking screen.
                            val bundle = intent.extras
                            if (childMethods != null) {
                                bundle?.putParcelableArrayList(Constants.Bundle.bankList, childMethods)
                                var razorPayOffer: Boolean? = null
                                if (cart?.payment_mode?.razorpay_offers != null) {
                                    razorPayOffer = cart?.payment_mode?.razorpay_offers!!
                                    bundle?.putBoolean(Constants.Bundle.razorPayOffer, razorPayOffer)
                                }
                                if(guestUser != null) {
                                    bundle?.putParcelable(Constants.Bundle.GUEST_DETAILS, guestUser)
                                    bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                                }
                            }
                            IntentNavigator.openNetBankingForResult(
                                this@RazorPayActivityNew,
                                bundle,
                                Constants.RazorPay.requestCode,
                                currentOrderId
                            )
                        } else {
                            // A listed bank follows the usual offer check and then pays with the
                            // current draftOrder.
                            paymentType = "NET BANKING"
                            val item = v?.getTag(R.string.tag_ChildrensForMethods)
                            childrensForMethods = item as? ChildrensForMethods
                            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                                ConfirmDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
                                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                        ConfirmDialog.dismiss()
                                        cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                                        cart?.payment_mode?.data?.offerId = ""
                                        cart?.payment_mode?.razorpay_offers = null
                                        cart?.invoice?.discount_code = null
                                        paymentMethodsAdapter?.methods?.removeAt(0)
                                        paymentMethodsAdapter?.notifyDataSetChanged()
                                        cart?.payment_mode?.razorpay_offers = false
                                        initPaymentMethods()
                                    }

                                }, resources.getString(R.string.title_ok))

                                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                    }
                                }, resources.getString(R.string.title_cancel))
                                return
                            } else {
                                handlePaymentMethod(draftOrder)
                            }
                        }
                    }
                    // The preferred bank pays with no offer check.
                    13 -> {
                        paymentType = "PREFERRED_NET_BANKING"
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        handlePaymentMethod(draftOrder)
                    }
                }
            }

            // Pays with one of the available methods
            R.id.button_continue_save_card -> {
                // Saved card: the CVV is read first, then the offer check, and without an offer
                // handlePaymentMethod sends it to payWithCardToken.
                paymentType = "AVAILABLE"
                val item = v?.getTag(R.string.tag_ChildrensForMethods)
                childrensForMethods = item as? ChildrensForMethods
                loadSecurityCode()
                if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                    ConfirmDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
                    ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                            cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                            cart?.payment_mode?.data?.offerId = ""
                            cart?.payment_mode?.razorpay_offers = null
                            cart?.invoice?.discount_code = null
                            paymentMethodsAdapter?.methods?.removeAt(0)
                            paymentMethodsAdapter?.notifyDataSetChanged()
                            cart?.payment_mode?.razorpay_offers = false
                            initPaymentMethods()
                        }

                    }, resources.getString(R.string.title_ok))

                    ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                        }
                    }, resources.getString(R.string.title_cancel))
                } else {
                    handlePaymentMethod(draftOrder)
                }
            }

            // Expands the UPI section and selects method 8
            R.id.card_add_new_upi -> {

                var expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)

                // Expands the UPI section inside the clicked view and selects method 8 in the
                // adapter.
                var mainView = v?.findViewById<ExpandableLayout>(R.id.expandable_layout_upi)
                mainView?.expand(true)

                var methodAdapter = expandbleListView?.adapter
                var _expandbleListAdapter = if (methodAdapter is PaymentMethodsAdapter) methodAdapter as PaymentMethodsAdapter else null

                var paymentType = v?.getTag(R.string.tag_payment_type) as String?
                var paymentmode = v?.getTag(R.string.tag_payment_mode) as String?

                if (_expandbleListAdapter != null) {
                    _expandbleListAdapter.selectedMethodId = 8
                }
                if (_expandbleListAdapter != null) {
                    _expandbleListAdapter.notifyDataSetChanged()
                }
            }

            // Card continue buttons: tag 3 is a new card, tag 11 a preferred card.
            R.id.button_continue -> {

                val expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                val paymentMethodsAdapter = expandbleListView?.adapter as? PaymentMethodsAdapter
                methodType = v?.getTag(R.string.tag_method) as? Int

                when (methodType) {
                    3 -> {
                        // The row's view holder is stored as the view's plain tag, which gives
                        // access to its input fields.
                        val holder = v?.getTag() as app.payment2.CardViewHolder
                        // The entered length must equal the R.string.length tag on the button, or
                        // the CVV error is set and nothing proceeds.
                        val requiredLength = v?.getTag(R.string.length) as Int?
                        val enteredLength = holder.binding.nameInput.text.toString().length
                        val validity = holder.binding.expiryDateInput.text.toString()
                        // The expiry checks run only when the adapter's card validator passes.
                        if (paymentMethodsAdapter?.cardValidator?.validate() == true) {
                            // Expiry text must split into exactly two parts on "/", month then
                            // two-digit year.
                            val dates = validity.split("/")

                            if (dates.size != 2) {
                                holder.binding.inputLayoutExpiry.error = v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            }

                            // Non-digit text makes toInt throw out of onClick.
                            val expYear = dates[1].toInt()

                            val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR).toString()
                            // substring(2, 4) keeps the last two digits of the four-digit year.
                            val currentYear = year.substring(2, 4).toInt()

                            // With current two-digit year Y and month M (Calendar.MONTH counts
                            // from zero, hence the + 1), any year below Y fails, and in year Y a
                            // month below M fails.
                            if (expYear < currentYear) {
                                holder.binding.inputLayoutExpiry.error = v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            } else if (expYear == currentYear && dates[0].toInt() < java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1) {
                                holder.binding.inputLayoutExpiry.error = v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            }
                        }
                        // The length check runs even when the validator fails.
                        if (requiredLength != enteredLength) {
                            holder.binding.creditCardInput.error = v?.resources?.getString(R.string.title_cvv_should_valid_error)
                            return
                        }
                    // changing payment type
                        paymentType = "CARD"
                        // Copies the card entry from the view model into the card fields before
                        // paying.
                        readAddressValues()
                        if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                            // A card_networks offer keeps its discount and pays directly; any
                            // other offer must be dropped first. A null paymentMode makes the !!
                            // throw here.
                            if (cart?.payment_mode?.data?.paymentMode?.equals("card_networks")!! == false) {
                                ConfirmDialog.show(
                                    this,
                                    resources.getString(R.string.title_move_to_razor_pay)
                                )
                                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                        ConfirmDialog.dismiss()
                                        cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                                        cart?.payment_mode?.data?.offerId = ""
                                        cart?.payment_mode?.razorpay_offers = null
                                        cart?.invoice?.discount_code = null
                                        paymentMethodsAdapter?.methods?.removeAt(0)
                                        paymentMethodsAdapter?.notifyDataSetChanged()
                                        cart?.payment_mode?.razorpay_offers = false
                                        initPaymentMethods()
                                    }

                                }, resources.getString(R.string.title_ok))

                                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                    }
                                }, resources.getString(R.string.title_cancel))
                                return
                            } else {
                                handlePaymentMethod(draftOrder)
                            }
                        } else {
                            handlePaymentMethod(draftOrder)
                        }
                    }
                    // Preferred card: the same expiry and length checks on its own fields, no
                    // offer dialog, and the CVV comes from loadSecurityCode.
                    11 -> {
                        val holder = v?.getTag() as app.payment2.PreferredCardViewHolder
                        val requiredLength = v?.getTag(R.string.length) as Int?
                        val enteredLength = holder.binding.numberInput.text.toString().length
                        val validity = holder.binding.expiryInput.text.toString()
                        if (paymentMethodsAdapter?.cardValidator?.validate() == true) {
                            val dates = validity.split("/")

                            if (dates.size != 2) {
                                holder.binding.expiryLayout.error =
                                    v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            }

                            val expYear = dates[1].toInt()

                            val year = Calendar.getInstance().get(Calendar.YEAR).toString()
                            val currentYear = year.substring(2, 4).toInt()

                            if (expYear < currentYear) {
                                holder.binding.expiryLayout.error =
                                    v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            } else if (expYear == currentYear && dates[0].toInt() < Calendar.getInstance().get(Calendar.MONTH) + 1) {
                                holder.binding.expiryLayout.error =
                                    v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            }
                        }

                        if (requiredLength != enteredLength) {
                            holder.binding.creditInput.error =
                                v?.resources?.getString(R.string.title_cvv_should_valid_error)
                            return
                        }

                        paymentType = "PREFERRED_CARD"
                        loadSecurityCode()
                        handlePaymentMethod(draftOrder)
                    }
                }


            }

            // Typed VPA: after the adapter's UPI validator passes, the VPA is read and passed to
            // checkVpaId rather than to a payment call.
            R.id.button_pay -> {
                val expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                val paymentMethodsAdapter = expandbleListView?.adapter as? PaymentMethodsAdapter
                if (paymentMethodsAdapter?.upiValidator?.validate() == true) {
                    paymentType = "VPA"
                    if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                        ConfirmDialog.show(
                            this,
                            resources.getString(R.string.title_move_to_razor_pay)
                        )
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                                cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                                cart?.payment_mode?.data?.offerId = ""
                                cart?.payment_mode?.razorpay_offers = null
                                cart?.invoice?.discount_code = null
                                paymentMethodsAdapter?.methods?.removeAt(0)
                                paymentMethodsAdapter?.notifyDataSetChanged()
                                cart?.payment_mode?.razorpay_offers = false
                                // After the offer is dropped the VPA is read and checked, as in
                                // the no-offer branch.
                                readTokenValue()
                                val i = customerVpa
                                if (i != null) {
                                    checkVpaId(i)
                                }
                            }

                        }, resources.getString(R.string.title_ok))

                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                            }
                        }, resources.getString(R.string.title_cancel))
                        return
                    } else {
                        readTokenValue()
                        customerVpa?.let { checkVpaId(it) }
                    }
                }
            }

            // The Cash On Delivery row's pay-by-cash button
            R.id.button_continue_cod -> {
                // Guests get the OTP sheet, and its submit places the guest COD order through the
                // listener set in showOtpDialog.
                if (guestAvailable) {
                    cart?.let {
                        OtpBottomSheetDialogFragment.newInstance(guestUser, it)
                    }?.show(supportFragmentManager, OtpBottomSheetDialogFragment::class.java.name)
                } else {

                    // Signed-in users go to the COD order, after dropping any offer; this OK
                    // leaves razorpay_offers null rather than false.
                    val item = v?.getTag(R.string.tag_ChildrensForMethods)
                    childrensForMethods = item as? ChildrensForMethods
                    if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                        ConfirmDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                                cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                                cart?.payment_mode?.data?.offerId = ""
                                cart?.payment_mode?.razorpay_offers = null
                                cart?.invoice?.discount_code = null
                                paymentMethodsAdapter?.methods?.removeAt(0)
                                paymentMethodsAdapter?.notifyDataSetChanged()
                                initCODDraftOrderService()
                            }

                        }, resources.getString(R.string.title_ok))

                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                            }
                        }, resources.getString(R.string.title_cancel))
                        return
                    } else {
                        initCODDraftOrderService()
                    }
                }
            }

            // Saved VPA rows tagged 18 start a UPI collect request with the saved vpa_id; a null
            // id does nothing.
            R.id.child_layout_vpa -> {
                methodType = v?.getTag(R.string.tag_method) as? Int
                if (methodType == 18) {
                    val item = v?.getTag(R.string.tag_vpa) as? JustPayVpa
                    val vpaId = item?.vpa_id
                    if (vpaId != null) {
                        startUpiCollect(draftOrder, vpaId)
                    }
                }
            }

            // The delete button on a saved VPA row tagged 18 deletes that VPA.
            R.id.btn_delete_vpa -> {
                methodType = v?.getTag(R.string.tag_method) as? Int

                when (methodType) {
                    18 -> {
                        val item = v?.getTag(R.string.tag_vpa) as? JustPayVpa
                        if(item != null) {
                            deleteVpa(item)
                        }
                    }
                }
            }

            // The "cred" row: the offer check, then pay with the current draftOrder.
            R.id.child_layout_cred -> {
                paymentType = "CRED_PAY"
                if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                    ConfirmDialog.show(this, resources.getString(R.string.title_move_to_razor_pay))
                    ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                            cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                            cart?.payment_mode?.data?.offerId = ""
                            cart?.payment_mode?.razorpay_offers = null
                            cart?.invoice?.discount_code = null
                            paymentMethodsAdapter?.methods?.removeAt(0)
                            paymentMethodsAdapter?.notifyDataSetChanged()
                            initPaymentMethods()
                        }

                    }, resources.getString(R.string.title_ok))

                    ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                        }
                    }, resources.getString(R.string.title_cancel))
                    return
                } else {
                    handlePaymentMethod(draftOrder)
                }
            }

            R.id.child_layout_available -> {
                // Expands the section inside the clicked row
                val mainView = v?.findViewById<ExpandableLayout>(R.id.expandable_layout_available)
                mainView?.expand(true)
                var paymentType = v?.getTag(R.string.tag_payment_type) as String?
                var paymentmode = v?.getTag(R.string.tag_payment_mode) as String?
            }

            // Opens the full bank list with the draft order attached
            R.id.textview_view_more -> {
                // Unlike the row tagged 5, this also attaches the current draftOrder to the net
                // banking screen's bundle.
                val bundle = intent.extras
                if (childMethods != null) {
                    bundle?.putParcelableArrayList(Constants.Bundle.bankList, childMethods)
                    val razorPayOffer = cart?.payment_mode?.razorpay_offers
                    if (razorPayOffer != null) {
                        bundle?.putBoolean(Constants.Bundle.razorPayOffer, razorPayOffer)
                    }
                    bundle?.putParcelable(Constants.Bundle.DRAFT_ORDER, draftOrder)
                    if (guestUser != null) {
                        bundle?.putParcelable(Constants.Bundle.GUEST_DETAILS, guestUser)
                    }
                }
                IntentNavigator.openNetBankingForResult(
                    this@RazorPayActivityNew,
                    bundle,
                    Constants.RazorPay.requestCode,
                    currentOrderId
                )
            }

        }
    }

    /**
     * Copies the card entry into the fields, from the live data the CARD row's binding
     * (CardPaymentBinding) writes it to. The raw expiry text lands in
     * callbackUrl and is split on "/", so "MM/YY" gives month "MM" and year "YY". A null expiry
     * leaves both null; text without "/" makes get(1) throw IndexOutOfBoundsException.
     */
    fun readAddressValues() {
        cardNumber = draftOrderViewModel.upiLiveData.value
        cardNickName = draftOrderViewModel.customerIdLiveData.value
        callbackUrl = draftOrderViewModel.getRazorpayLiveData().value
        val dates = callbackUrl?.split("/")
        cardExpMonth = dates?.get(0)
        cardExpYear = dates?.get(1)
        cardSecurityCode = draftOrderViewModel.loadingLiveData.value
    }


    //<editor-fold desc="Place Order">
    // Logs the chosen payment method, works out the payable total and offer id, then creates the draft order.
    fun placeOrder(){
        if (guestAvailable){
            initGuestDraftOrderService()
        }else{
            var paymentSource :String=""
            var method :String=""
            // Analytics labels per method; "AVAILABLE" logs source "saved" and method "card", and
            // a null or unknown label logs empty strings.
            when(availability){
                "PREFERRED_NET_BANKING","NET BANKING" ->{
                    paymentSource="new"
                    method="nb"
                }
                "PREFERRED_CARD","CARD" ->{
                    paymentSource="new"
                    method="card"
                }
                "PREFERRED_WALLET","WALLET" ->{
                    paymentSource="new"
                    method="wallet"
                }
                "PAY_LATER" ->{
                    paymentSource="new"
                    method="paylater"
                }
                "CRED_PAY" ->{
                    paymentSource="new"
                    method="cred"
                }
                "UPI","PAYTM","VPA","PREFERRED_UPI"->{
                    paymentSource="new"
                    method="upi"
                }
                "AVAILABLE" ->{
                    paymentSource="saved"
                    method="card"
                }
                "CARDLESS_EMI" ->{
                    paymentSource="new"
                    method="cardless_emi"
                }
            }
            // Analytics is logged before the zero-total check, so free orders are tracked too.
            logPaymentAnalytics(cart, paymentSource, method)

            var total: String? =""
            var offerId: String? =""
            // Preferred methods keep the invoice total and the cart's offerId. Plain methods send
            // no offer and use removed_coupon_amt while razorpay_offers is true.
            when(availability){
                "PREFERRED_UPI","PREFERRED_NET_BANKING","PREFERRED_WALLET","PREFERRED_CARD" ->{
                    total = cart?.invoice?.total
                    offerId = cart?.payment_mode?.data?.offerId
                }
                "CRED_PAY","CARDLESS_EMI" ,"WALLET","NET BANKING","PAY_LATER","UPI","PAYTM","VPA","AVAILABLE"->{

                    if(cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!){
                        total = cart?.payment_mode?.removed_coupon_amt
                        offerId =""
                    }
                    else{
                        total = cart?.invoice?.total
                        offerId =""
                    }
                }
                "CARD" ->{
                    // CARD with an active offer that is not card_networks pays the pre-coupon
                    // amount with no offer; a card_networks offer keeps the invoice total and its
                    // offerId; otherwise the invoice total with no offer.
                    if(cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!
                        && !cart?.payment_mode?.data?.paymentMode?.equals("card_networks")!!){
                        total = cart?.payment_mode?.removed_coupon_amt
                        offerId =""
                    }
                    else if(cart?.payment_mode?.data?.paymentMode=="card_networks" && cart?.payment_mode?.razorpay_offers!!){
                        total = cart?.invoice?.total
                        offerId = cart?.payment_mode?.data?.offerId
                    }
                    else{
                        total = cart?.invoice?.total
                        offerId =""
                    }
                }
                else -> {
                    total=cart?.invoice?.total
                    offerId =""
                }
            }

            // Only the exact text "0.0" places a free order.
            if(total=="0.0"){
                initFreeDraftOrderService()
            }else{
                Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
                val user: User? = SessionPreferences.getUserObject(this)
                val advertisingId = SessionPreferences.getAdvertisingId(this)

                // Positional arguments; the gateway here is PaymentGateWay.justPay, while the COD,
                // free and Paytm orders use PaymentType.paymentGateWay.
                val draftOrder = DraftOrder(user?.email,
                        Constants.PaymentType.paymentType,
                        Constants.PaymentGateWay.justPay,
                        total.toString(),
                        offerId,
                        address?.phone.toString(),
                        address,
                        address, null, advertisingId,null,
                    null,installationId,
                    user?.firstName,user?.lastName
                )
                println("DraftOrder : "+draftOrder.first_name+" + "+draftOrder.last_name+" + "+draftOrder.shipping_address+" + "+draftOrder.mobile_no)
                println("Preference : "+user?.firstName+" + "+user?.email)
                DraftOrderHttpHandler(
                    this,
                    draftOrder
                ).start()
            }
        }

    }
    fun initFreeDraftOrderService() {
        // Sends the invoice total and the cart's offerId whichever path led here.
        val total = cart?.invoice?.total
        val userEntity = SessionPreferences.getUserObject(this)
        Constants.PaymentType.paymentType = Constants.PaymentType.FREE
        // A guest has no saved user, so the guest's own email goes with the order.
        val freeDraftorderRequest = DraftOrder(if (guestAvailable) guestUser?.emailId else userEntity?.email,
            Constants.PaymentType.paymentType,
            Constants.PaymentType.paymentGateWay,
            total.toString(),
            cart?.payment_mode?.data?.offerId,
            address?.phone.toString(),
            address,
            address,
            null,
            SessionPreferences.getAdvertisingId(this),
            null,
            null,
            installationId,null,null)
        FreeDraftOrderHttpHandler(this, freeDraftorderRequest).start()
    }

    fun initGuestDraftOrderService() {
        var paymentMethod = ""
        var paymentMode = ""
        // Same labels as placeOrder's analytics, and a null or unknown label logs empty strings.
        when (availability) {
            "PREFERRED_UPI" -> {
                paymentMethod = "new"
                paymentMode = "upi"
            }

            "PREFERRED_NET_BANKING" -> {
                paymentMethod = "new"
                paymentMode = "nb"
            }

            "PREFERRED_WALLET" -> {
                paymentMethod = "new"
                paymentMode = "wallet"
            }
            "PREFERRED_CARD" -> {
                paymentMethod = "new"
                paymentMode = "card"
            }
            "CARDLESS_EMI" -> {
                paymentMethod = "new"
                paymentMode = "cardless_emi"
            }
            "CRED_PAY" -> {
                paymentMethod = "new"
                paymentMode = "cred"
            }
            "PAY_LATER" -> {
                paymentMethod = "new"
                paymentMode = "paylater"
            }
            "WALLET" -> {
                paymentMethod = "new"
                paymentMode = "wallet"
            }
            "PAYTM" -> {
                paymentMethod = "new"
                paymentMode = "upi"
            }
            "UPI" -> {
                paymentMethod = "new"
                paymentMode = "upi"
            }
            "VPA" -> {
                paymentMethod = "new"
                paymentMode = "upi"
            }
            "NET BANKING" -> {
                paymentMethod = "new"
                paymentMode = "nb"
            }
            "CARD" -> {
                paymentMethod = "new"
                paymentMode = "card"
            }
            "AVAILABLE" -> {
                paymentMethod = "saved"
                paymentMode = "card"

            }
        }
        // Analytics is logged before the zero-total check, so it is recorded for a free order
        // too.
        logPaymentAnalytics(cart, paymentMethod, paymentMode)


        var total: String? = null
        // Preferred methods send the cart's offerId with the full invoice total. Plain methods
        // send an empty offer, and use removed_coupon_amt instead of the invoice total when
        // razorpay_offers is true. With no method chosen yet, as when the screen opens, the invoice
        // total is sent with no offer.
        val appliedOffer: String? = when (availability) {
            "PREFERRED_UPI", "CRED_PAY", "PREFERRED_NET_BANKING", "PAY_LATER", "PAYTM", "PREFERRED_CARD", "CARDLESS_EMI", "PREFERRED_WALLET" -> {
                // PAYTM counts as preferred here, so its offerId goes through with the invoice
                // total.
                total = cart?.invoice?.total
                cart?.payment_mode?.data?.offerId
            }
            "NET BANKING", "UPI", "VPA", "CARD", "WALLET", "AVAILABLE" -> {
                // Only razorpay_offers equal to true picks removed_coupon_amt; null or false keeps
                // the invoice total.
                total = if (cart?.payment_mode?.razorpay_offers == true) cart?.payment_mode?.removed_coupon_amt else cart?.invoice?.total
                ""
            }
            else -> {
                total = cart?.invoice?.total
                ""
            }
        }


        // This compares text, so only the exact string "0.0" places the free order instead, as
        // on the signed-in paths; a null total passes this check.
        if (total != "0.0") {
            Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
            SessionPreferences.getUserObject(this)
            // Guest orders name PaymentGateWay.razorpay, and both id fields carry the device's
            // android id.
            val guestDraftOrderRequest = GuestDraftOrder(
                guestUser?.emailId,
                Constants.PaymentType.paymentType,
                Constants.PaymentGateWay.razorpay,
                total.toString(),
                appliedOffer,
                address?.phone.toString(),
                address,
                address,
                UserSession.getAndroidId(), UserSession.getAndroidId(),
                guestUser?.token, null,
                SessionPreferences.getAdvertisingId(this),
                null,
                null,
                installationId)
            GuestDraftOrderHttpHandler(
                this,
                guestDraftOrderRequest
            ).start()
        } else {
            initFreeDraftOrderService()
        }
    }

    // Set to 9 by checkCardNetworks when the cart's payment mode is card_networks; otherwise it
    // stays null.
    var cardNetworkCode       : Int? = null
    // Firebase installation id, filled in by the listener set in onCreate and sent as the app
    // instance id in draft orders.
    private var installationId: String? = null

    // Builds a getPaymentMethods request for the hyper service and sends it once the service
    // reports it is initiated.
    fun requestPaymentMethods() {

        val json = JSONObject()
        val payload = JSONObject()

        json.put("requestId", UUID.randomUUID().toString())
        json.put("service", "in.juspay.hyperapi")
        // The payload object is attached before its fields are set; JSONObject keeps the
        // reference, so the later puts still appear in the sent JSON.
        json.put("payload", payload)

        payload.put("action", ACTION_GET_PAYMENT_METHOD)
        payload.put("merchant_id", MERCHANT_ID)
        // Registers the callback whose process_result event builds the method list.
        hyperServiceHolder.setCallback(createPaymentCallback())
        Log.d("JusPay GetPaymentMethods Payload", json.toString())
        // onCreate initiates the service first, so the request is sent.
        if (hyperServiceHolder.isInitiated) {
            hyperServiceHolder.process(json)
        }
    }

    // Turns paymentType into the matching payment call. Each labelled branch first tracks the
    // draft order's discount code when present.
    fun handlePaymentMethod(resbody : JustpayDraftOrderResbody?) {

        // Checkout-started is tracked only for saved cards, with the bag quantity and the invoice
        // total.
        if (availability == "AVAILABLE") {
            AnalyticsTracker.trackCheckoutStarted(this, cart?.bag_quantity?.toDouble(), 1, cart?.invoice?.total)
        }

        when (availability) {
            "AVAILABLE" -> {
                // Preferred and plain variants share a launcher; PREFERRED_UPI and UPI both use
                // startUpiIntent, while VPA uses startUpiPayment. PAYTM and a null label do
                // nothing here.
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                payWithCardToken(resbody)
            }
            "CARD" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startCardPayment(resbody)
            }
            "PREFERRED_CARD" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startCardPayment(resbody)
            }
            "UPI" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startUpiIntent(resbody)
            }
            "VPA" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startUpiPayment(resbody)
            }
            "PREFERRED_UPI" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startUpiIntent(resbody)
            }
            "NET BANKING" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startNetBanking(resbody)
            }
            "PREFERRED_NET_BANKING" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startNetBanking(resbody)
            }
            "WALLET" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startWalletPayment(resbody)
            }
            "PREFERRED_WALLET" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startWalletPayment(resbody)
            }
            "PAY_LATER" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                startPayLater(resbody)
            }
            "CARDLESS_EMI" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                launchCardlessEmi(resbody)
            }
            "CRED_PAY" -> {
                if (resbody?.invoice?.discount_code != null) {
                    CleverTapTracker.trackDiscountCode(this, resbody?.invoice?.discount_code!!)
                }
                launchCredApp(resbody)
            }
            else -> {

            }
        }
    }

    // Run in onCreate after the intent extras are read, so the cart is in place.
    fun checkCardNetworks() {
        if (cart?.payment_mode?.data?.paymentMode == "card_networks") {
            cardNetworkCode = 9
        }
    }

    // Paytm path: logs analytics, then places either a free order or a Paytm draft order with the
    // invoice total and no offer.
    fun startPayment() {

        val amount : String?
        val method : String?

        if (availability == "AVAILABLE") {
            // amount here holds the source label, "saved" or "new", and method the raw
            // paymentType.
            amount = "saved"
            method = "card"
        } else {
            amount = "new"
            method = availability
        }
        logPaymentAnalytics(cart, amount, method)

        // Only the exact text "0.0" places a free order; this path does not look at
        // razorpay_offers.
        if (cart?.invoice?.total == "0.0") {

            initFreeDraftOrderService()

        } else {

            Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
            val user = SessionPreferences.getUserObject(this)
            val advertisingId = SessionPreferences.getAdvertisingId(this)
            val draftOrder = DraftOrder(user?.email,
                Constants.PaymentType.paymentType,
                Constants.PaymentType.paymentGateWay,
                cart?.invoice?.total.toString(), "", address?.phone.toString(), address, address, null,
                advertisingId, null, null, installationId, null, null
            )

            // The gateway is PaymentType.paymentGateWay and offerId is empty.
            PaytmDraftOrderHttpHandler(this, draftOrder).start()
        }
    }
    // Builds the Paytm request from the checksum response and starts the SDK transaction.
    fun startPaytmTransaction(checkSumResponse: CheckSumResponse) {

        val advertisingId = SessionPreferences.getAdvertisingId(this)

        val user = SessionPreferences.getUserObject(this)
        val email = user?.email

        val sessionToken = UserSession.sessionToken
        val amount = checkSumResponse.resbody?.invoice?.total.toString()

        val orderId = checkSumResponse.resbody?.transaction_id.toString()
        val checksumHash = checkSumResponse.resbody?.checksum
        val phone = address?.phone

        // Runs only when email, session token, amount, order id and checksum are all non-empty;
        // otherwise nothing happens and no message is shown. toString turns a null amount or order
        // id into "null", which passes the empty check.
        if (email != null && sessionToken != null && checksumHash != null &&
            email.isNotEmpty() && sessionToken.isNotEmpty() && amount.isNotEmpty() && orderId.isNotEmpty() && checksumHash.isNotEmpty()) {

            val paytmService = PaymentConfig.INSTANCE.getPaymentPgService()
            val paytmConfig: PaymentConfig.PaytmConfigData = PaymentConfig.INSTANCE.getPaytmConfig()

            // lastPayment is the Paytm parameter map, separate from the record saved by
            // addLastPayment on the next line.
            val lastPayment: MutableMap<String, CharSequence> = HashMap()
            addLastPayment(LastPaymentDetails(user?.customerId!!.toLong(), availability!!, childrensForMethods))

            lastPayment["MID"] = paytmConfig.getMerchantId().toString()
            lastPayment["ORDER_ID"] = orderId
            // CUST_ID carries the customer id, the same value stored in the last-payment record.
            lastPayment["CUST_ID"] = user?.customerId.toString()
            lastPayment["CHANNEL_ID"] = "WAP"
            lastPayment["TXN_AMOUNT"] = amount
            lastPayment["WEBSITE"] = paytmConfig.getWebsite().toString()
            // The order id is appended to the configured callback URL.
            lastPayment["CALLBACK_URL"] = paytmConfig.getCallbackUrl() + orderId
            lastPayment["CHECKSUMHASH"] = checksumHash
            lastPayment["MOBILE_NO"] = phone.toString()
            lastPayment["EMAIL"] = email
            lastPayment["INDUSTRY_TYPE_ID"] = paytmConfig.getIndustryType().toString()

            // Only the parameter names are printed.
            val sdkRequest = PaytmRequest(lastPayment)
            println("Map : ${lastPayment.keys}")

            // The service is initialized with the request before the transaction starts.
            paytmService.initialize(sdkRequest, null)
            paytmService.startPaymentTransaction(this@RazorPayActivityNew, true, true, object : PaytmCallback {
                override fun onResponseReceived(inResponse: Bundle) {
                    // The response gets the advertising and installation ids before verification.
                    val paytmResponse = ModelMapper.toPaytmResponse(inResponse)
                    paytmResponse.aa_id = advertisingId
                    paytmResponse.appInstanceId = installationId

                    // Only a RESPCODE equal to responseSuccess goes on to verifyChecksum; any
                    // other code shows a generic error.
                    if (paytmResponse.RESPCODE == Constants.PaymentType.responseSuccess) {
                        verifyChecksum(paytmResponse)
                    } else {
                        println("Bol Bhai Bol 4")
                        SugarToast(this@RazorPayActivityNew).showMessage(resources.getString(R.string.title_something_went_wrong))
                    }
                }

                // Each failure callback shows a toast, using the SDK's message where it gives one.
                override fun networkUnavailable() {
                    SugarToast(this@RazorPayActivityNew).showMessage(resources.getString(R.string.title_network_not_available))
                }

                // Page load errors show the SDK's message; the code and URL are not used.
                override fun onPageLoadError(errorCode: Int, inErrorMessage: String, inFailingUrl: String) {
                    SugarToast(this@RazorPayActivityNew).showMessage(inErrorMessage)
                }

                override fun onAuthenticationFailed(inErrorMessage: String) {
                    SugarToast(this@RazorPayActivityNew).showMessage(inErrorMessage)
                }

                override fun onTransactionCancelled(inErrorMessage: String, inResponse: Bundle) {
                    SugarToast(this@RazorPayActivityNew).showMessage(inErrorMessage)
                }

                override fun onTransactionFailed() {
                    SugarToast(this@RazorPayActivityNew).showMessage(resources.getString(R.string.title_transaction_failed))
                }

                override fun onUiError(inErrorMessage: String) {
                    SugarToast(this@RazorPayActivityNew).showMessage(inErrorMessage)
                }
            })
        }
    }

    // Same as readAddressValues but from the named card getters; "MM/YY" splits into month and
    // year, and text without "/" throws at get(1).
    fun readSessionValues() {
        cardNumber = draftOrderViewModel.getCardNumber().value
        cardNickName = draftOrderViewModel.getCardHolderName().value
        callbackUrl = draftOrderViewModel.getExpiryDate().value

        // expiry is stored as "month/year"
        val value = callbackUrl?.split("/")
        // A null expiry leaves both month and year null.
        cardExpMonth = value?.get(0)
        cardExpYear = value?.get(1)
        cardSecurityCode = draftOrderViewModel.getCvv().value
    }

    // customerVpa comes from the message live data; when it is null, button_pay skips checkVpaId.
    fun readTokenValue() {
        customerVpa = draftOrderViewModel.getMessageLiveData().value
    }

    // Hands the Paytm response and the session user to VerifyChecksumHttpHandler.
    fun verifyChecksum(paytmResp: PaytmResponse) {

        val user = SessionPreferences.getUserObject(this)

        VerifyChecksumHttpHandler(this,  paytmResp, user).start()
    }

    // Auth failures are ignored on this screen.
    override fun onFailure() {
    }


    // Resolves the same PaymentCardViewModel instance as paymentCardModel, since both use this
    // activity's store with the default key.
    val paymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentCardViewModel::class.java)
    }}

