package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import auth.AuthHelper
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants.Bundle.DRAFT_ORDER
import com.app.sugarcosmetics.constants.Constants.Bundle.DRAFT_TOKEN
import com.app.sugarcosmetics.constants.Constants.Bundle.customer_Id
import com.app.sugarcosmetics.constants.Constants.Bundle.payload
import com.app.sugarcosmetics.constants.Constants.RazorPay
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import app.json.CodecContext
import mostafa.ma.saleh.gmail.com.editcredit.EditCredit
import app.navigation.IntentNavigator
import org.json.JSONArray
import org.json.JSONObject
import app.payment2.MethodSelectionListener
import app.session.SessionPreferences
import app.session.UserObject
import kotlin.math.roundToInt

/**
 * Builds Juspay payloads for each payment method and opens the payment web view for a result.
 * Every flow sends the payload as a string under the payload key, plus the draft order and guest
 * data where the method needs them.
 */
class RazorPayActivityNew: BaseActivity(), View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, MethodSelectionListener, AuthHelper.AuthHelperListener {

    var userSession: UserObject? = null

    var cardNumber: String? = null
    var cardNickName: String? = null
    var cardName: String? = null
    var cardSecurityCode: String? = null
    var cardExpMonth: String? = null
    var cardExpYear: String? = null
    var address : Address? = null
    var childrensForMethods: ChildrensForMethods? = null
    var availability : String? = null
    /**
     * When true, the flows skip recording the last payment and pass the flag on to the web view.
     */
    var guestAvailable : Boolean = false
    var guestUser: GuestUserDetails? = null
    /**
     * A value of 1 makes card payments ask to save and tokenize the card. Any other value,
     * including the default 0 and null, turns both off.
     */
    var requestCode: Int? = 0

    fun startCardPayment(resbody: JustpayDraftOrderResbody?){

        try {
            // Both the client auth token and the receipt must be present. Otherwise nothing is
            // launched and only a masked line is printed.
            if (( resbody?.juspay?.client_auth_token != null) && ( resbody?.receipt != null)){
                val payLoad = JSONObject()
                val bankKey = childrensForMethods?.bankKey
                val orderID = resbody?.receipt
                var cardType = findViewById<EditCredit>(R.id.editTextCardNumber).cardType
                val endURLArray = JSONArray()
                endURLArray.put("https:\\/\\/shop\\.example/payments")

                payLoad.put("action", getString(R.string.payLoad_card_action))
                payLoad.put("orderId", orderID)
                payLoad.put("paymentMethod", cardType.toString())
                // Spaces typed for readability are removed, so "4111 1111 1111 1111" becomes
                // "4111111111111111".
                payLoad.put("cardNumber", cardNumber.toString().replace(" ", "").trim())
                payLoad.put("cardExpMonth", cardExpMonth)
                payLoad.put("cardExpYear", cardExpYear)
                payLoad.put("cardSecurityCode", cardSecurityCode)
                payLoad.put("clientAuthToken", resbody.juspay?.client_auth_token)
                payLoad.put("cardNickName", cardNickName)
                payLoad.put("endUrls", endURLArray)
                Log.d("END_URLS", endURLArray.toString())

                // Saving to the locker and tokenizing are always sent together, both true or both
                // false.
                if (requestCode != null && requestCode == 1){
                    payLoad.put("saveToLocker", true)
                    payLoad.put("tokenize", true)
                } else {
                    payLoad.put("saveToLocker", false)
                    payLoad.put("tokenize", false)
                }


                // Only the keys are logged; the values hold card data and tokens
                Log.d("JusPay", " Card PayLoad: ${payLoad.names()}")

                var bundle : Bundle? = Bundle()
                bundle?.putParcelable(DRAFT_ORDER, resbody)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(payload, payLoad.toString())
                // The token is null unless a guest user is set, so signed-in flows put a null
                // value under this key.
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)
                // The result comes back to this activity under RazorPay.requestCode.
                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${resbody?.receipt}")

        } catch (e: java.lang.Exception){
            // Any exception, including a null hit by the !! checks, is printed and swallowed, and
            // no web view is opened.
            e.printStackTrace()
        }
    }

    fun startNetBanking(resbody: JustpayDraftOrderResbody?){
        try {
            if (( resbody?.juspay?.client_auth_token != null) && ( resbody?.receipt != null)) {
                val payLoad = JSONObject()
                val bankKey = childrensForMethods?.bankKey
                val orderID = resbody?.receipt
                val endURLArray = JSONArray()
                endURLArray.put("https:\\/\\/shop\\.example/payments")

                payLoad.put("action", getString(R.string.payLoad_nb_action))
                payLoad.put("orderId", orderID)
                payLoad.put("paymentMethod", bankKey)
                payLoad.put("clientAuthToken", resbody?.juspay?.client_auth_token)
                payLoad.put("endUrls", endURLArray)
                Log.d("END_URLS", endURLArray.toString())
                CodecContext()

                Log.d("JusPay", "NetBanking PayLoad: ${payLoad.names()}")

                val bundle = Bundle()
                bundle?.putString(payload, payLoad.toString())
                bundle?.putParcelable(DRAFT_ORDER, resbody)
                bundle?.putString(customer_Id, resbody?.juspay_customer_id)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)
                // Only signed-in users get a last-payment record. A null userId or availability
                // throws before the web view opens.
                if (!guestAvailable) {
                    addLastPayment(
                        LastPaymentDetails(userSession?.userId!!.toLong(), availability!!, childrensForMethods)
                    )
                }

                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${resbody?.receipt}")

        } catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    fun startPayLater(resbody: JustpayDraftOrderResbody?){

        try {
            if (( resbody?.juspay?.client_auth_token != null) && ( resbody?.receipt != null)) {
                CodecContext()
                val payLoad = JSONObject()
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

                val bundle = Bundle()
                bundle?.putParcelable(DRAFT_ORDER, resbody)
                bundle?.putString(payload, payLoad.toString())
                bundle?.putString(customer_Id, resbody?.juspay_customer_id)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)
                if (!guestAvailable) {
                    addLastPayment(
                        LastPaymentDetails(userSession?.userId!!.toLong(), availability!!, childrensForMethods)
                    )
                }

                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${resbody?.receipt}")

        } catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    //Saved Method
    fun payWithCardToken(resbody: JustpayDraftOrderResbody?){

        try {
            val payLoad = JSONObject()
            // The invoice total is converted to the smallest currency unit and rounded, so 499.99
            // becomes 49999 paise.
            val amount = resbody?.invoice?.total?.toDouble()?.times(100)?.roundToInt()
            payLoad.put("currency", "INR")
            // The amount goes out as the string form of that integer, for example "49999".
            payLoad.put("amount", amount.toString().trim())
            payLoad.put("order_id", resbody?.juspay_order_id)
            val userObj = SessionPreferences.getUserObject(this)
            payLoad.put("email", userObj?.email)
            payLoad.put("contact", address?.phone)
            payLoad.put("customer_id", resbody?.juspay_customer_id)
            payLoad.put("token", childrensForMethods?.token)
            payLoad.put("method", "card")
            // The saved-card flow sends only the stored token and the CVV, under the "card[cvv]"
            // key. It sends no number or expiry.
            payLoad.put("card[cvv]", cardSecurityCode)

            // This flow has no token or receipt guard, unlike the others. Its payload goes through
            // encode instead of plain toString.
            CodecContext().apply {

                var bundle: Bundle? = Bundle()
                bundle?.putString(payload, encode(payLoad))
                bundle?.putString(customer_Id, resbody?.juspay_customer_id)
                // Uses the user from SessionPreferences rather than userSession, and records the
                // payment even for guests. A null userId or availability throws here and is caught
                // below.
                val details = LastPaymentDetails(userObj?.userId!!.toLong(), availability!!, childrensForMethods)
                addLastPayment(details)
                // Inside apply, this is the CodecContext, so the activity has to be named
                // explicitly. The same details object is passed on to the web view.
                IntentNavigator.openRazorPayWebViewWithPayment(this@RazorPayActivityNew, bundle, availability, RazorPay.requestCode, details)
            }

        } catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

    fun startUpiCollect(resbody: JustpayDraftOrderResbody?, vpa: String?){
        try {
            if (( resbody?.juspay?.client_auth_token != null) && ( resbody?.receipt != null)) {
                val payLoad = JSONObject()
                val bankKey = childrensForMethods?.bankKey
                val orderID = resbody?.receipt
                val endURLArray = JSONArray()
                endURLArray.put("https:\\/\\/shop\\.example/payments")

                payLoad.put("action", getString(R.string.payLoad_upi_action))
                payLoad.put("orderId", orderID)
                payLoad.put("custVpa", vpa)
                // Collect asks the user's VPA for approval, so no UPI app is launched on the
                // device.
                payLoad.put("upiSdkPresent", false)
                payLoad.put("displayNote", "Example Store")
                payLoad.put("clientAuthToken", resbody?.juspay?.client_auth_token)
                payLoad.put("endUrls", endURLArray)
                Log.d("END_URLS", endURLArray.toString())
                CodecContext()

                Log.d("JusPay", "UPI PayLoad: ${payLoad.names()}")

                var bundle: Bundle? = Bundle()      // UPI Collect
                bundle?.putParcelable(DRAFT_ORDER, resbody)
                bundle?.putString(payload, payLoad.toString())
                bundle?.putString(customer_Id, resbody?.juspay_customer_id)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)
                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else {println("UPI Check if null : Client_Auth_token: ${resbody?.juspay?.client_auth_token?.let { "***" }} OrderID : ${resbody?.receipt}")
                // Only the UPI collect flow tells the user when the token or receipt is missing.
                // The other flows fail silently.
                Toast.makeText(this, "Token Null", Toast.LENGTH_SHORT).show() }

        } catch (e: java.lang.Exception){
            e.printStackTrace()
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
                // Intent mode hands the payment to the installed app whose package name is in
                // payWithApp.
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
                bundle?.putString(customer_Id, resbody?.juspay_customer_id)
                bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                bundle?.putString(DRAFT_TOKEN, guestUser?.token)

                // The last payment is recorded before the web view opens, so it is saved even if
                // the payment is later abandoned.
                if (!guestAvailable) {
                    addLastPayment(
                        LastPaymentDetails(userSession?.userId!!.toLong(), availability!!, childrensForMethods)
                    )
                }
                IntentNavigator.openRazorPayWebViewForResult(this, bundle, availability, RazorPay.requestCode)
            }
            else println("resbody had null : ClientAuth ${resbody?.juspay?.client_auth_token?.let { "***" }} && OrderID : ${resbody?.receipt}")

        } catch (e: java.lang.Exception){
            e.printStackTrace()
        }
    }

}
