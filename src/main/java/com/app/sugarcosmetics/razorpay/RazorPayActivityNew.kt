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
import app.connectivity.getOrNull
import app.connectivity.toDoubleOrZero
import app.dialog.MessageToast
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

class RazorPayActivityNew : BaseActivity(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, MethodSelectionListener,
    AppUpdateChecker.UpdateListener {
    private var cart: Cart? = null
    private var address: Address? = null
    /**
     * The view model is created on first use and scoped to this activity, so the adapter and the
     * activity share one instance.
     */
    private val draftOrderViewModel: PaymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    private var userSession: UserObject? = null

    private var razorpayClient: Razorpay? = null

    lateinit var paymentSession: VpaAdapter
    var callbackUrl: String? = null
    var customerToken: String? = null
    var applicationDetailsList : ArrayList<ApplicationDetails>? = null
    lateinit var hyperServiceHolder: HyperServiceHolder
    var paymentMethodsAdapter: PaymentMethodsAdapter? = null
    var pincodeResponse: PincodeVerifyResponse? = null
    var childrensForMethods: ChildrensForMethods? = null
    var availability: String? = null
    var orderId: String? = null
    private var guestAvailable: Boolean = false
    private var guestUser: GuestUserDetails? = null
    private var draftOrderResponse: JustpayDraftOrderResbody? = null
    private var justPayVpaList: ArrayList<JustPayVpa>? = null
    private var paymentMethodNames: ArrayList<String>? = null

    fun setApplicationDetails(applicationDetails: MutableList<ApplicationDetails>?) {
        // The list must be a non-null ArrayList. A null value or any other MutableList makes this
        // cast throw.
        applicationDetailsList = applicationDetails as ArrayList<ApplicationDetails>
    }
    /**
     * Creates the Razorpay client and requests its payment methods.
     */
    private fun initPaymentMethods() {
        val client = Razorpay(this)
        razorpayClient = client
        client.getPaymentMethods(object : PaymentMethodsCallback {
            override fun onPaymentMethodsReceived(result: String) {
            }

            override fun onError(error: String) {
                // Errors from the method lookup are only shown as a toast. Nothing is retried.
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
        findViewById<RecyclerView>(R.id.expandble_listview_methods).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The shown total is the invoice text with a rupee prefix, for example "499" becomes
        // "₹499".
        val totalPrice = "₹" + cart?.invoice?.total
        findViewById<TextView>(R.id.textview_total_price).text = totalPrice

        // The adapter receives whatever razorpayClient holds now. It stays null until
        // initPaymentMethods has run.
        paymentMethodsAdapter = PaymentMethodsAdapter(
            methodList,
            this, razorpayClient,this, draftOrderViewModel,cart,customerToken,orderId
        )

        findViewById<RecyclerView>(R.id.expandble_listview_methods).adapter =
            paymentMethodsAdapter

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
        // getOrNull yields null beyond the list end, so carts with fewer than four products leave
        // the later fields null instead of throwing.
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
        val price = cart?.invoice?.total?.toDoubleOrZero()
        val cartSubtotal: Double? = cart?.invoice?.subtotal?.toDoubleOrZero()
        // A missing coupon code is passed as the text "null", because toString is called on a
        // nullable value.
        val cartCouponCode = cart?.invoice?.discount_code.toString()
        val discountedAmount = cart?.invoice?.discount_price?.toDoubleOrZero()

        // Both trackers get the same screen, source, subtotal and coupon code. The per-product
        // values above are not sent.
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
        // A missing "payload" object or "paymentMethods" array throws JSONException to the caller,
        // as declared above.
        val jsonObject = JSONObject(methodRelatedMessage)
        val payload = jsonObject.getJSONObject("payload")
        val paymentMethodsArray = payload.getJSONArray("paymentMethods")

        val methodList = ArrayList<Method>()

        // Methods are shown in the order of the given names. Names not matched below are skipped.
        for (methodName in paymentMethods) {

            when (methodName) {
                "UPI" -> {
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
                    val walletMethods = parseWalletMethods(paymentMethodsArray)
                    // Wallet, net banking and pay-later groups are added only when at least one
                    // child option exists. Cards are always added.
                    if (walletMethods.size > 0)
                        methodList.add(Method("WALLET", walletMethods, 13))
                }

                "NET_BANKING" -> {
                    val netBankingMethods = filterNetBankingMethods(paymentMethodsArray)
                    if (netBankingMethods.size > 0)
                        methodList.add(Method("NET BANKING", netBankingMethods, 10))
                }

                "PAY_LATER" -> {
                    val consumerFinanceMethods = parseConsumerFinanceMethods(paymentMethodsArray)
                    if (consumerFinanceMethods != null && consumerFinanceMethods.size > 0) {
                        methodList.add(Method("PAY_LATER", consumerFinanceMethods, 12))
                    }
                }

                "COD" -> {
                    // COD depends on both the pincode check and the cart, and is left out when
                    // either rules it out.
                    val canShowCOD = isCodAvailable(pincodeResponse, cart)
                    if (canShowCOD) {
                        methodList.add(Method("Cash On Delivery", null, 12))
                    }
                }
            }
        }

        // The adapter is bound first, and only after that does this reset the session and place
        // the order.
        showPaymentMethods(methodList,false,orderId)
        resetPaymentSession()
        placeOrder()
    }

    private fun launchCredApp(razorpayResponse : JustpayDraftOrderResbody?) {
        try {
            // Create options JSONObject
            var options = JSONObject("{currency:'INR'}")

            // Add amount and order details
            val amount1 = razorpayResponse?.run {
                invoice?.total?.toDouble() ?. times(100.0)
            } ?.roundToInt()
            options.put("amount", amount1.toString().trim())
            options.put("order_id", razorpayResponse?.juspay_order_id)

            // Add customer details
            val userSession = SessionPreferences.getUserObject(this)
            val customerEmail = if(guestAvailable) guestUser?.emailId else userSession?.getEmail()
            // The email key is added only when an address is known. A guest uses the guest email,
            // and a signed-in user uses the session email.
            if (customerEmail != null) {
                options.put("email", customerEmail)
            }
            options.put("contact",address?.phone)

            // Add payment flow configuration
            options.put("method", "app")
            options.put("provider", "cred")
            options.put("app_present", true)

            // The encoded form of the options, not the raw JSON, travels as the payload extra.
            val securityToken = CodecContext().encode(options)

            // The guest flag and draft token travel with the payload, so the web view can tell
            // guest checkout from a signed-in one.
            val bundle:Bundle = Bundle().apply {
                putString(Constants.Bundle.payload, securityToken)
                putString(Constants.Bundle.customer_Id, razorpayResponse?.juspay_customer_id)
                putBoolean("GUEST_AVAILABLE",guestAvailable)
                putString(Constants.Bundle.DRAFT_TOKEN,guestUser?.token)
            }

            val wallet = ChildrensForMethods(null, null, null, null, null, "1", null, null, null)

            // Only signed-in users get a last-payment record. If the customer id or availability
            // is null, the !! throws, the catch swallows it, and the web view is never opened.
            if(!guestAvailable) {
               addLastPayment(
                    LastPaymentDetails(
                        userSession?.getCustomerId()!!.toLong(),
                        availability!!,
                        wallet
                    )
                )
            }
            IntentNavigator.openRazorPayWebViewForResult(
                this@RazorPayActivityNew,
                bundle,
                availability,
                Constants.RazorPay.requestCode
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun launchCardlessEmi(razorpayResponse: JustpayDraftOrderResbody?) {
        try {
            val options = JSONObject()
            options.put("currency", "INR")
            val amount1 = razorpayResponse?.run {
                invoice?.total?.toDouble() ?. times(100)
            } ?.toInt()
            options.put("amount", amount1.toString().trim())
            options.put("order_id", razorpayResponse?.juspay_order_id)

            // Add customer details
            val userSession = SessionPreferences.getUserObject(this)
            val customerEmail = if(guestAvailable) guestUser?.emailId else userSession?.getEmail()
            // org.json removes the key when the value is null, so a missing email or phone leaves
            // that field out rather than sending null.
            options.put("email", customerEmail)
            options.put("contact",address?.phone)
            // Add payment flow configuration
            options.put("method", "cardless_emi")
            options.put("provider", childrensForMethods?.walletKey)
            CodecContext().encode(options)
            val bundle: Bundle = Bundle().apply {
                putString(Constants.Bundle.payload, options.toString())
                putString(Constants.Bundle.customer_Id, razorpayResponse?.juspay_customer_id)
                putBoolean("GUEST_AVAILABLE",guestAvailable)
                putString(Constants.Bundle.DRAFT_TOKEN,guestUser?.token)
            }

            // Same rule as the CRED flow: a null customer id or availability aborts the launch
            // before navigation.
            if(!guestAvailable) {
               addLastPayment(
                    LastPaymentDetails(
                        userSession?.getCustomerId()!!.toLong(),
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
        }

    }

    private val paymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentCardViewModel::class.java)
    }}
