package com.app.sugarcosmetics.razorpay

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.CompoundButton
import androidx.activity.viewModels
import app.session2.UserSession
import app.payment.PaymentViewModel
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.constants.Constants.RazorPay
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.reflect.TypeToken
import e.c_2
import helper.AuthHelper
import il.f_2
import `in`.juspay.hypersdk.core.MerchantViewType
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallback
import app.json.g_2
import app.navigation.IntentNavigator
import org.json.JSONArray
import org.json.JSONObject
import app.payment2.CardOfferDialog
import app.payment2.MethodSelectionListener
import paymentmethods.PaymentCallback
import app.payment2.PaymentCardViewModel
import app.payment2.PaymentMethodsAdapter
import app.payment2.VpaAdapter
import app.session.SessionPreferences

/**
 * Checkout payment screen. Cart, address, guest details and the order id come from intent extras,
 * and the payment method list is rebuilt from remote config and from activity results.
 */
class RazorPayActivityNew : c_2(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    MethodSelectionListener, AuthHelper.AuthHelperListener {

    private val paymentCardModel: PaymentCardViewModel by viewModels()
    private val draftOrderModel: PaymentViewModel by viewModels()
    private var selectedMethodNames: ArrayList<String>? = null

    private var address: Address? = null
    var cart: Cart? = null
    private var pincodeResponse: PincodeVerifyResponse? = null
    private var guestUser: GuestUserDetails? = null
    private var guestAvailable: Boolean = false
    private var cardSecurityCode: String? = null
    private var cardNickName: String? = null
    var childrensForMethods: ChildrensForMethods? = null
    lateinit var vpaAdapter: VpaAdapter
    var callbackUrl: String? = null
    lateinit var hyperInstance: HyperServiceHolder
    private var customerToken: String? = null
    var paymentMethodsAdapter: PaymentMethodsAdapter? = null
    private var requestCode: Int? = 0
    var currentOrderId: String? = null
    private var availability: String? = null

    /**
     * Keeps entries whose paymentMethodType contains "WALLET" anywhere in the text. Returns an
     * empty list, not null, for an empty array. A non-object element or a missing key throws.
     */
    private fun parseWalletMethods(paymentMethods: JSONArray): ArrayList<ChildrensForMethods>? {
        var childObject: JSONObject

        val walletsMethods = ArrayList<ChildrensForMethods>()

        val totalPayments = paymentMethods.length()

        for (i in 0 until totalPayments) {
            childObject = paymentMethods.get(i) as JSONObject
            if (childObject.getString("paymentMethodType").contains("WALLET")) {
                childObject = paymentMethods.get(i) as JSONObject
                walletsMethods.add(ChildrensForMethods(paymentMethod = childObject.getString("paymentMethod"), description= childObject.getString("description")))
            }
        }

        return walletsMethods
    }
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

        override fun onEvent(data: JSONObject?, handler: JuspayResponseHandler?) {

            // getString throws when "event" is absent. The catch below logs it, so nothing escapes
            // the SDK callback.
            try {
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
                            val jusPaySdkError = data
                            val jusPaySdkJson = JSONObject(jusPaySdkError.toString())

                            // Until onUpdateNeeded has loaded the method list, selectedMethodNames
                            // is null and the SDK result is dropped.
                            selectedMethodNames?.let { methodNames ->
                                parsePaymentMethodsResponse(methodNames, jusPaySdkJson.toString())
                            }

                            Log.d("JusPay Response ", selectedMethodNames.toString())
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("Came here", e.toString())
                e.printStackTrace()
            }
        }
    }
    /**
     * Pins font scale at 1.0 so the system text-size setting does not resize this screen. The
     * override must be applied here, before resources are first used.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val newOverride = Configuration(newBase?.resources?.configuration)
        newOverride.fontScale = 1.0f
        applyOverrideConfiguration(newOverride)
    }


    override fun onUpdateNeeded(firebaseRemoteConfig: f_2) {

        customerToken = firebaseRemoteConfig.m(Constants.FirebaseRemoteConfig.COD_MSG)
        val checkCodeConfigString = firebaseRemoteConfig.n(Constants.FirebaseRemoteConfig.PAYMENT_LIST)


        // The anonymous TypeToken subclass keeps ArrayList<String> as the target type at runtime
        // despite erasure.
        selectedMethodNames = g_2()
            .b()
            .j(checkCodeConfigString.a(), object : TypeToken<ArrayList<String>>() {}.type)
        initPaymentMethods()

    }

    private fun getVpaAvailable() {
        SessionPreferences.getUserObject(this)
        val sessionToken = UserSession.sessionToken

        // Without a session token no VPA request is made.
        if (sessionToken != null) {
            val httpHandler = VpaAvailableHttpHandler(
                baseActivity = this@RazorPayActivityNew,
                sessionToken = sessionToken,
            )
            httpHandler.start()
        }
    }

    /**
     * A null payment passes a null token on to deleteTokens.
     */
    override fun onSelect(callback: PaymentCallback, payment: ChildrensForMethods?) {
        deleteTokens(payment?.token, callback)
    }


    fun initCODDraftOrderService() {
        logPaymentAnalytics(cart, "new", "cod")
        // With razorpay_offers true, removed_coupon_amt is charged, for example "499.0". Otherwise
        // invoice.total is used. The !! relies on the null check just before it, since a mutable
        // property cannot be smart cast.
        val discountAmount: String? =
            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!)
                cart?.payment_mode?.removed_coupon_amt
            else cart?.invoice?.total

        // This is an exact text match, so "0" or "0.00" still take the paid COD path.
        if (discountAmount == "0.0") {
            initFreeDraftOrderService()
        } else {
            val user = SessionPreferences.getUserObject(this)

            // providerName is read from this shared static, so it must be set before DraftOrder is
            // built.
            Constants.PaymentType.paymentType = Constants.PaymentType.COD
            val advertisingId = SessionPreferences.getAdvertisingId(this)
            val draftOrder = DraftOrder(
                customerId = user?.customerId,
                providerName = Constants.PaymentType.paymentType,
                paymentMethod =  Constants.PaymentType.paymentGateWay,
                orderAmount = discountAmount.toString(),
                callbackUrl = "",
                payPhoneNo = address?.phone.toString(),
                shippingAddress = address,
                billingAddress = address,
                deviceInfo2 = advertisingId,
                guidId = FirebaseInstallations.getInstance().id.toString()
            )
            val httpHandler = CodDraftOrderHttpHandler(
                baseActivity = this@RazorPayActivityNew,
                draftOrder = draftOrder,
            )
            httpHandler.start()
        }
    }

    /**
     * Unlike the signed-in path, there is no zero-amount branch here. A guest draft is always sent
     * with the OTP and guest token.
     */
    fun initCODGuestDraftOrderService(otp: String?, guestToken: String?) {
        logPaymentAnalytics(cart, "new", "cod")
        val discountAmount: String? =
            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!)
                cart?.payment_mode?.removed_coupon_amt
            else cart?.invoice?.total

        SessionPreferences.getUserObject(this)

        Constants.PaymentType.paymentType = Constants.PaymentType.COD
        val advertisingId = SessionPreferences.getAdvertisingId(this)
        val draftOrder = GuestDraftOrder(
            emailAddress = guestUser?.emailId,
            providerName = Constants.PaymentType.paymentType,
            paymentMethod =  Constants.PaymentType.paymentGateWay,
            orderAmount = discountAmount.toString(),
            callbackUrl = "",
            payPhoneNo = address?.phone.toString(),
            shippingAddress = address,
            billingAddress = address,
            codMobileNo = UserSession.androidId,
            source = UserSession.androidId,
            codUserToken = guestUser?.token
        )

        // The country prefix is fixed, so phone "9876543210" becomes "+919876543210".
        val guestDraftOrderMobile = "+91${guestUser?.phone}"
        var orderBody = GuestVerifyOtp(
            guestDraftOrderMobile,
            otp,
            UserSession.androidId,
            guestToken,
            draftOrder,
            advertisingId = advertisingId,
            guidId = FirebaseInstallations.getInstance().id.toString()
        )
        val httpHandler = CodGuestDraftOrderHttpHandler(
            baseActivity = this@RazorPayActivityNew,
            guestDraftOrder = orderBody
        )
        httpHandler.start()
    }

    private fun loadSecurityCode() {
        // This is null if the LiveData has not received a value yet.
        val cardCode = draftOrderModel.tokenLiveData.value
        cardSecurityCode = cardCode
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only a successful return from the RazorPay request is handled here. Every such return
        // rebuilds the payment methods at the end.
        if (resultCode == RESULT_OK && requestCode == RazorPay.requestCode) {
            val errorType = intent?.getIntExtra(RazorPay.error, 0)
            // getIntExtra falls back to 0 when the error extra is absent.
            if (errorType != null && errorType == RazorPay.razorPayOfferError) {
                val paymentMethodType = intent?.getStringExtra(RazorPay.method)
                when (paymentMethodType) {
                    "CARD" -> {
                        val args = Bundle()
                        args.putParcelable(Constants.Bundle.cart, cart)
                        val dialog = CardOfferDialog()
                        dialog.arguments = args
                        dialog.show(supportFragmentManager, "javaClass")

                        // These listeners are set on CardOfferDialog itself, not on this dialog
                        // instance. They are set after show(), so they must be in place before the
                        // user taps.
                        CardOfferDialog.setClickListenerTryOthers {
                            dialog.dismiss()
                        }
                        CardOfferDialog.setClickListenerProceedWithoutDiscount {
                            dialog.dismiss()
                            launchActivity()
                        }
                    }
                }
            }
            // A missing razorPayOffer extra reads as false and turns offers off on the cart. Later
            // COD amounts then use invoice.total instead of removed_coupon_amt.
            if (intent != null) {
                val previousPaymentVerify = intent.getBooleanExtra(Constants.Bundle.razorPayOffer, false)
                if (previousPaymentVerify.not()) {
                    cart?.payment_mode?.apply { razorpay_offers = false }
                }
            }
            initPaymentMethods()
        }
    }

    /**
     * Back always goes to home rather than the previous screen. super is not called.
     */
    override fun onBackPressed() {
        IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
    }

    override fun onCheckedChanged(v: CompoundButton?, isChecked: Boolean) {
        when (v?.id) {
            R.id.rb_cod -> {
                // Only rb_cod is tracked. Checked sets 1 and unchecked sets 0.
                requestCode = if (isChecked) 1 else 0
            }
        }
    }

    private fun readIntentExtras() {
        // With no intent extras, every field keeps its previous value. GUEST_AVAILABLE defaults to
        // false.
        intent?.let { mIntent ->
            mIntent.extras?.let { bundle ->

                //DRAFT_TOKEN
                guestUser = bundle.getParcelable(Constants.Bundle.DRAFT_TOKEN)
                guestAvailable = bundle.getBoolean("GUEST_AVAILABLE")
                address = bundle.getParcelable(Constants.Bundle.selectAddress)
                cart = bundle.getParcelable(Constants.Bundle.cart)
                pincodeResponse = bundle.getParcelable(Constants.Bundle.PIN_CODE_RESPONSE)
                // The order id is read from the IMAGE_JSON key.
                currentOrderId = bundle.getString(Constants.Bundle.IMAGE_JSON)
            }
        }
    }
}
