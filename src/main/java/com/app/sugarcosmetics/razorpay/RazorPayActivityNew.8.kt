package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import app.analytics.AnalyticsTracker
import app.analytics.AppUpdateChecker
import app.analytics.CleverTapTracker
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.connectivity.ModelMapper
import app.dialog.SugarToast
import app.payment.PaymentConfig
import app.paytm.PaytmCallback
import app.paytm.PaytmRequest
import app.payment2.MethodSelectionListener
import app.session.SessionPreferences
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.google.firebase.installations.FirebaseInstallations
import org.json.JSONObject
import java.util.UUID

const val MERCHANT_ID               = "your-merchant-id"
const val ACTION_GET_PAYMENT_METHOD = "getPaymentMethods"

class RazorPayActivityNew : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    MethodSelectionListener, AppUpdateChecker.UpdateListener {

    var address                 : Address? = null
    var cart                    : Cart? = null
    var childrensForMethods     : ChildrensForMethods? = null
    var availability            : String? = null

    var cardNetworkCode       : Int? = null
    var cardNumber            : String? = null
    var cardNickName          : String? = null
    var callbackUrl           : String? = null
    var cardExpMonth          : String? = null
    var cardExpYear           : String? = null
    var cardSecurityCode      : String? = null
    var customerVpa           : String? = null
    /**
     * This starts at 0, not null, unlike the other fields.
     */
    var requestCode           : Int? = 0

    fun requestPaymentMethods() {

        val json = JSONObject()
        val payload = JSONObject()

        // A fresh UUID is used for every request, so no two requests share a requestId.
        json.put("requestId", UUID.randomUUID().toString())
        json.put("service", "in.juspay.hyperapi")
        json.put("payload", payload)

        payload.put("action", ACTION_GET_PAYMENT_METHOD)
        payload.put("merchant_id", MERCHANT_ID)
        // The callback is installed before the initiated check, so it is set even when the request
        // is not sent.
        hyperServiceHolder().setCallback(paymentsCallback())
        Log.d("JusPay GetPaymentMethods Payload", json.toString())
        // If the service is not yet initiated, the request is dropped, not queued.
        if (hyperServiceHolder().isInitiated) {
            hyperServiceHolder().process(json)
        }
    }

    fun handlePaymentMethod(resbody : JustpayDraftOrderResbody?) {

        // The checkout-started event is tracked only for a saved card ("AVAILABLE"), not for other
        // methods.
        if (availability == "AVAILABLE") {
            AnalyticsTracker.trackCheckoutStarted(this, cart?.bag_quantity, 1, cart?.invoice?.total)
        }

        // Every branch tracks the discount code, when present, before starting payment. PREFERRED_
        // variants share the handler of their plain method. UPI uses the intent flow, while VPA
        // uses startUpiPayment. An unknown or null availability does nothing.
        when (availability) {
            "AVAILABLE" -> {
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

    fun checkCardNetworks() {
        // Only the "card_networks" mode changes the code. Other modes leave the previous value,
        // including null.
        if (cart?.payment_mode?.data?.paymentMode == "card_networks") {
            cardNetworkCode = 9
        }
    }

    fun startPayment() {

        val amount : String?
        val method : String?

        if (availability == "AVAILABLE") {
            amount = "saved"
            method = "card"
        } else {
            amount = "new"
            method = availability
        }
        logPaymentAnalytics(cart, amount, method)

        // The total is compared as text, so only the exact string "0.0" takes the free-order path;
        // "0" or "0.00" falls through to the prepaid draft order.
        if (cart?.invoice?.total == "0.0") {

            initFreeDraftOrderService()

        } else {

            // This sets shared static state, which the DraftOrder below reads on the next line, so
            // this assignment must come first.
            Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
            val user = SessionPreferences.getUserObject(this)
            val advertisingId = SessionPreferences.getAdvertisingId(this)
            val draftOrder = DraftOrder(user?.email,
                Constants.PaymentType.paymentType,
                Constants.PaymentType.paymentGateWay,
                cart?.invoice?.total.toString(), "", address?.phone.toString(), address, address, null,
                advertisingId, null, null, FirebaseInstallations.getInstance().id.toString(), null, null
            )

            PaytmDraftOrderHandler(this, draftOrder).start()
        }
    }
    fun startPaytmTransaction(checkSumResponse: CheckSumResponse) {

        val advertisingId = SessionPreferences.getAdvertisingId(this)

        val user = SessionPreferences.getUserObject(this)
        val email = user?.email

        val sessionToken = UserSession.sessionToken
        val amount = checkSumResponse.resbody?.invoice?.total.toString()

        val orderId = checkSumResponse.resbody?.transaction_id.toString()
        val checksumHash = checkSumResponse.resbody?.checksum
        val phone = address?.phone

        // Any missing or empty value skips the transaction silently, with no message. Amount and
        // orderId come from toString() on nullable fields, so a null arrives as "null" and still
        // passes isNotEmpty.
        if (email != null && sessionToken != null && checksumHash != null &&
            email.isNotEmpty() && sessionToken.isNotEmpty() && amount.isNotEmpty() && orderId.isNotEmpty() && checksumHash.isNotEmpty()) {

            val paytmService = PaymentConfig.getPaymentPgService()
            val paytmConfig: PaymentConfig.PaytmConfig = PaymentConfig.getPaytmConfig()

            val lastPayment: MutableMap<String, CharSequence> = HashMap()
            // The user, its numeric userId and availability must all be non-null here, and userId
            // must parse as a Long, or this throws. The record is stored separately from the
            // request map built below.
            addLastPayment(LastPaymentDetails(user?.userId!!.toLong(), availability!!, childrensForMethods))

            lastPayment["MID"] = paytmConfig.getMerchantId().toString()
            lastPayment["ORDER_ID"] = orderId
            // CUST_ID carries the session token, the same value checked above.
            lastPayment["CUST_ID"] = UserSession.sessionToken.toString()
            lastPayment["CHANNEL_ID"] = "WAP"
            lastPayment["TXN_AMOUNT"] = amount
            lastPayment["WEBSITE"] = paytmConfig.getWebsite().toString()
            // The order id is appended directly to the configured callback URL, with no separator
            // added.
            lastPayment["CALLBACK_URL"] = paytmConfig.getCallbackUrl() + orderId
            lastPayment["CHECKSUMHASH"] = checksumHash
            lastPayment["MOBILE_NO"] = phone.toString()
            lastPayment["EMAIL"] = email
            lastPayment["INDUSTRY_TYPE_ID"] = paytmConfig.getIndustryType().toString()

            val sdkRequest = PaytmRequest(lastPayment)
            println("Map : ${sdkRequest.requestMap}")

            paytmService.initialize(sdkRequest, null)
            paytmService.startTransaction(this@RazorPayActivityNew, true, true, object : PaytmCallback {
                override fun onResponseReceived(inResponse: Bundle) {
                    val paytmResponse = ModelMapper.toPaytmResponse(inResponse)
                    paytmResponse.aa_id = advertisingId
                    paytmResponse.appInstanceId = FirebaseInstallations.getInstance().id.toString()

                    // Only a RESPCODE equal to the configured success code is applied. Every other
                    // code shows the generic error toast.
                    if (paytmResponse.RESPCODE == Constants.PaymentType.responseSuccess) {
                        applyPaytmResponse(paytmResponse)
                    } else {
                        println("Bol Bhai Bol 4")
                        SugarToast(this@RazorPayActivityNew).showMessage(resources.getString(R.string.title_something_went_wrong))
                    }
                }

                override fun networkUnavailable() {
                    SugarToast(this@RazorPayActivityNew).showMessage(resources.getString(R.string.title_network_not_available))
                }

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

    fun readSessionValues() {
        cardNumber = viewModel().getCardNumber().value
        cardNickName = viewModel().getCardNickName().value
        callbackUrl = viewModel().getCardExpiry().value

        // expiry is stored as "month/year"
        val value = callbackUrl?.split("/")
        // With no "/" in the expiry the split yields one element, and reading index 1 throws.
        cardExpMonth = value?.get(0)
        cardExpYear = value?.get(1)
        cardSecurityCode = viewModel().getCardSecurityCode().value
    }

    fun readTokenValue() {
        customerVpa = viewModel().getCustomerVpa().value
    }

    fun verifyChecksum(paytmResp: PaytmResponse) {

        val user = SessionPreferences.getUserObject(this)

        // The user may be null here and is passed on as is.
        VerifyChecksumHandler(this,  paytmResp, user).start()
    }

    override fun onFailure() {
    }
 }
