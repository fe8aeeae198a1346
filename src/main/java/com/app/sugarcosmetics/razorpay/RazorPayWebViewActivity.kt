/*
 * Runs a Juspay payment inside this activity and turns its outcome into navigation. onCreate
 * builds the HyperServiceHolder, registers this activity as its callback and initiates it.
 * startPayment then copies the launching intent's extras into fields and hands the wrapped payload
 * to process. Results arrive in onEvent, where a CHARGED status triggers initVerifySignature: it
 * asks the server through PaymentViewModel to confirm the order, opens the order-placed screen on
 * confirmation and may store the VPA through saveVpaId. Other process_result statuses show a toast
 * and either open home, when fromCart is true, or set RESULT_OK and finish.
 */
package com.app.sugarcosmetics.razorpay

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.analytics.CleverTapTracker
import app.json.CodecContext
import app.navigation.IntentNavigator
import app.payment.PaymentViewModel
import app.session.SessionPreferences
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.JustPayVerifySignatureResbody
import com.app.sugarcosmetics.entity.placedorder.JustPayVpa
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.razorpay.Razorpay
import androidx.appcompat.app.AppCompatActivity
import `in`.juspay.hypersdk.core.MerchantViewType
import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallback
import `in`.juspay.services.HyperServiceHolder
import java.util.UUID
import org.json.JSONObject

class RazorPayWebViewActivity : AppCompatActivity(), HyperPaymentsCallback {
    private var razorpay: Razorpay? = null
    private var paymentMethod: String? = null
    /**
     * Filled from UserSession at the end of startPayment and later sent with both the signature
     * check and the VPA save.
     */
    private var sessionId: String? = null
    /**
     * Parcelable taken from the intent; its juspay_order_id and receipt go into the signature
     * check, and both are sent as null when the extra is absent.
     */
    private var draftOrder: JustpayDraftOrderResbody? = null
    private var draftToken: String? = null
    /**
     * Bundle.getBoolean gives false for a missing key, so this is null only when no extras bundle
     * was read. The status branches compare with == true, so null behaves like false.
     */
    private var fromCart: Boolean? = null
    /**
     * Public because GuestVerifySignatureHandler copies it into the order-placed bundle; it is
     * false when the extra is missing.
     */
    var guestAvailable = false
    /**
     * When this is non-null after a server-confirmed CHARGED order, it is saved to the server
     * together with the customer id and payment method.
     */
    private var vpaId: String? = null

    fun getVpaId(): String? {
        return vpaId
    }

    /**
     * Called from onEvent once the SDK reports CHARGED. The SDK status alone never opens the order
     * screen; the server's own order_status must also be CHARGED.
     */
    public fun initVerifySignature() {
        val advertisingId = SessionPreferences.getAdvertisingId(this)
        // Fields are read at call time, so startPayment must already have filled sessionId and
        // draftOrder; any that are missing are sent as null.
        val resbody = JustPayVerifySignatureResbody(
            sessionId, draftOrder?.juspay_order_id, draftOrder?.receipt, advertisingId,
            CleverTapTracker.getCleverTapId(this)
        )
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val data =
                    viewModel.verifyRazorpaySignature(resbody)
                data?.observe(this@RazorPayWebViewActivity,
                    object :
                        SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(
                            this@RazorPayWebViewActivity, this
                        ) {
                        // After the base class handles the failure, this path ends with RESULT_OK,
                        // the same result code that the other exit paths set.
                        override fun responseIsOkWithFailFromSugarServer_V1(response: PlacedOrderDetailsResponse?) {
                            super.responseIsOkWithFailFromSugarServer_V1(response)
                            Toast.makeText(
                                applicationContext,
                                "Transaction failed",
                                Toast.LENGTH_LONG
                            ).show()
                            setResult(RESULT_OK)
                            finish()
                        }

                        override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)

                            val bundle = Bundle()
                            // Kotlin's String?.equals is null-safe, so a missing response, body or
                            // status compares false and falls to the failure toast. Only an exact,
                            // case-sensitive "CHARGED" counts as placed.
                            if (response?.resbody?.order_status?.status.equals("CHARGED")) {
                                bundle.putParcelable(Constants.Bundle.placedOrder, response)
                                SessionPreferences.removeCheckOutAddress(this@RazorPayWebViewActivity)

                                // The VPA is saved only on this confirmed path and only when the
                                // launching intent supplied one.
                                if (vpaId != null) {
                                    val justPayVpa = JustPayVpa(
                                        sessionId = sessionId,
                                        custId = response?.resbody?.order_status?.customer_id,
                                        paymentMode = response?.resbody?.order_status?.payment_method,
                                        vpaId = vpaId
                                    )
                                    saveVpaId(justPayVpa)
                                }
                                IntentNavigator.openOrderPlaced(this@RazorPayWebViewActivity, bundle)
                                finish()
                            } else {
                                Toast.makeText(
                                    applicationContext,
                                    "Transaction failed",
                                    Toast.LENGTH_LONG
                                ).show()
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    })
            }
        }
        httpHandler.start()
    }

    /**
     * Posts the VPA record with a non-blocking observer. Its success callback only defers to the
     * base class, so the result does not change this screen.
     */
    public fun saveVpaId(justPayVpa: JustPayVpa) {
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val data =
                    viewModel.fetchJustPayVpa(justPayVpa)
                data?.observe(this@RazorPayWebViewActivity,
                    object :
                        SugarNonBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
                            null,
                            this@RazorPayWebViewActivity, this
                        ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                        }
                    })
            }
        }
        httpHandler.start()
    }

    /**
     * Returning null means this activity supplies no WebViewClient of its own to the SDK.
     */
    override fun createJuspaySafeWebViewClient(): WebViewClient? {
        return null
    }

    /**
     * No merchant view is supplied for any view type.
     */
    override fun getMerchantView(parent: ViewGroup?, viewType: MerchantViewType?): View? {
        return null
    }

    override fun onStartWaitingDialogCreated(view: View?) {

    }

    /**
     * Results are forwarded only when a Razorpay instance exists; otherwise only the superclass
     * handling runs.
     */
    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass the result to the Razorpay instance
        if (razorpay != null) {
            razorpay?.onActivityResult(requestCode, resultCode, data)
            Log.i("JusPay Response:", data.toString())
        }
    }

    override fun onBackPressed() {
        val alertDialog = AlertDialog.Builder(
            this
        )
        alertDialog.setTitle("Cancel Transaction?")
        alertDialog.setMessage("Do you really want to cancel this transaction?")
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert)
        // The SDK is asked first. super.onBackPressed, which closes the activity, runs only when
        // handleBackPress returns true; otherwise the press is consumed and the screen stays.
        val backpress = hyperInstance.handleBackPress()
        Log.d("WebActivty onbackPressed", backpress.toString())
        if (backpress) {
            super.onBackPressed()
            Log.d("WebActivty onback inside If", backpress.toString())
        }
        alertDialog.create().setCancelable(false)
    }

    lateinit var hyperInstance: HyperServiceHolder
    /**
     * Created lazily on first access and scoped to this activity, so GuestVerifySignatureHandler
     * and the handlers here share one instance.
     */
    val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this).get(PaymentViewModel::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_razor_pay_web_view)

        // The callback is registered before initiate so that events from initiation reach onEvent.
        // Initiation also comes before startPayment, which calls process only when isInitiated is
        // true.
        hyperInstance = HyperServiceHolder(this)
        hyperInstance.setCallback(this)
        hyperInstance.initiate(hyperInitiatePayload())

        startPayment()
    }

    override fun onEvent(data: JSONObject?, juspayResponse: JuspayResponseHandler?) {
        try {
            // getString throws when the key is missing, and the catch below only logs that. A null
            // data gives a null event, which falls to the else branch and ends the screen as
            // failed.
            val event = data?.getString("event")
            when (event) {
                "initiate_result" -> {
                    Log.wtf("initiate_result", data.toString())
                }

                "process_result" -> {
                    Log.wtf("process_result", data.toString())
                    // The payload object is read from a reparsed copy. A missing payload or status
                    // throws, is logged by the catch, and leaves the activity open with no
                    // navigation.
                    val outerJson = JSONObject(data.toString())
                    val payload = outerJson.getJSONObject("payload")
                    when (payload.getString("status")) {
                        "CHARGED" -> {
                            Toast.makeText(
                                applicationContext,
                                "Successful transaction",
                                Toast.LENGTH_LONG
                            ).show()
                            initVerifySignature()
                            return
                        }
                        "PENDING_VBV" -> {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.justPay_pinding_status),
                                Toast.LENGTH_LONG
                            ).show()
                            // Each listed non-charged status shows its own toast and then takes
                            // the same exit: home with this activity's name when fromCart is true,
                            // otherwise RESULT_OK and finish.
                            if (fromCart == true) {
                                 IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
                            } else {
                                 setResult(RESULT_OK)
                                finish()
                            }
                            return
                        }

                        "VBV_SUCCESSFUL" -> {
                            Toast.makeText(
                                applicationContext,
                                "Authorization is in progress",
                                Toast.LENGTH_LONG
                            ).show()

                            if (fromCart == true) {
                                 IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
                            } else {
                                setResult(RESULT_OK)
                                finish()
                            }
                            return
                        }
                        "AUTHORIZING" -> {
                            Toast.makeText(
                                applicationContext,
                                "Transaction status is pending from bank",
                                Toast.LENGTH_LONG
                            ).show()
                            if (fromCart == true) {
                                 IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
                            } else {
                                setResult(RESULT_OK)
                                finish()
                            }
                            return
                        }
                        "STARTED" -> {
                            Toast.makeText(
                                applicationContext,
                                "Transaction is pending. Juspay system isn't able to find a gateway to process a transaction",
                                Toast.LENGTH_LONG
                            ).show()

                            if (fromCart == true) {
                                 IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
                            } else {
                                 setResult(RESULT_OK)
                                finish()
                            }
                            return
                        }

                        "JUSPAY_DECLINED" -> {
                            Toast.makeText(
                                applicationContext,
                                "User input is not accepted by the underlying PG",
                                Toast.LENGTH_LONG
                            ).show()

                            if (fromCart == true) {
                                 IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
                            } else {
                                 setResult(RESULT_OK)
                                finish()
                            }
                            return
                        }
                        "AUTHENTICATION_FAILED" -> {
                            Toast.makeText(
                                applicationContext,
                                "User did not complete authentication",
                                Toast.LENGTH_LONG
                            ).show()

                            if (fromCart == true) {
                                 IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
                            } else {
                                 setResult(RESULT_OK)
                                finish()
                            }
                            return
                        }
                        "AUTHORIZATION_FAILED" -> {
                            Toast.makeText(
                                applicationContext,
                                "User completed authentication, but the bank refused the transaction",
                                Toast.LENGTH_LONG
                            ).show()
                            if (fromCart == true) {
                                 IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
                            } else {
                                 setResult(RESULT_OK)
                                finish()
                            }
                            return
                        }
                        "AUTO_REFUNDED" -> {
                            Toast.makeText(
                                applicationContext,
                                "Transaction is automatically refunded",
                                Toast.LENGTH_LONG
                            ).show()

                            if (fromCart == true) {
                                 IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
                            } else {
                                 setResult(RESULT_OK)
                                finish()
                            }
                            return
                        }
                        else -> {
                            // Other statuses are handled below
                        }
                    }
                    // Statuses not listed above, such as an unknown status string, reach this same
                    // exit without any toast.
                    if (fromCart == true) {
                         IntentNavigator.startHomeWithActivityName(this, Constants.Activity.razorPayActivity)
                    } else {
                         setResult(RESULT_OK)
                        finish()
                    }
                    return
                }
                "hide_loader" -> {
                    // Nothing to do for loader events
                }
                else -> {
                    // Any event name other than the three handled ones, including a null event, is
                    // treated as a failed transaction.
                    Toast.makeText(
                        applicationContext,
                        "Transaction failed",
                        Toast.LENGTH_LONG
                    ).show()
                    setResult(RESULT_OK)
                    finish()
                }
            }
        } catch (e: Exception) {
            Log.d("Came here", e.toString())
            e.printStackTrace()

        }
    }

    /**
     * Does nothing when the activity was started without extras, leaving every field at its
     * default and sessionId null.
     */
    fun startPayment() {
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            val payload = JSONObject()
            // Each call makes a fresh random requestId; the payload string from the extras is
            // nested under "payload" beside it.
            payload.put("requestId", UUID.randomUUID().toString())
            payload.put("service", getString(R.string.payLoad_service))
            paymentMethod = bundle?.getString("method")
            guestAvailable = bundle?.getBoolean("GUEST_AVAILABLE") ?: false
            draftToken = bundle?.getString(Constants.Bundle.DRAFT_TOKEN)
            fromCart = bundle?.getBoolean(Constants.Bundle.fromCart)
            draftOrder = bundle?.getParcelable(Constants.Bundle.DRAFT_ORDER)
            vpaId = bundle?.getString(Constants.Bundle.VPA_ID)
            println("Method : " + paymentMethod)
            val payloadString = bundle?.getString(Constants.Bundle.payload)
            CodecContext().decodeFromString(payloadString, JSONObject::class.java)
            // When the payload extra is missing, only a toast is shown; process is never called
            // and the screen stays open.
            if (payloadString != null) {
                val pay = JSONObject(payloadString)
                payload.put("payload", pay)
                Log.i("JusPay final Payload", pay.toString())
                // onCreate initiates the SDK first, so the payload is sent.
                if (hyperInstance.isInitiated) {
                    // If the SDK is not yet initiated, the request is not sent, and nothing in
                    // this method retries it.
                    hyperInstance.process(payload)
                }
            } else {
                Toast.makeText(this, "Oh no! Server Down, Please try again in sometime", Toast.LENGTH_LONG).show()
            }
            // Set after process is called, so it is not part of this payload; initVerifySignature
            // and saveVpaId read it later.
            sessionId = UserSession.getSessionToken()
        }
    }
}
