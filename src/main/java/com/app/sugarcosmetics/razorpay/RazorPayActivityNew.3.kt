package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.DeleteVpa
import com.app.sugarcosmetics.entity.placedorder.JustPayVpa
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.guest_checkout.OtpBottomSheetDialogFragment
import com.razorpay.ApplicationDetails
import analytics.AuthHelper
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.dialog.SingleButtonDialog
import app.json.CodecContext
import app.navigation.IntentNavigator
import payment.DeleteTokensCallback
import app.payment2.MethodSelectionListener
import app.session.UserObject
import org.json.JSONArray
import org.json.JSONObject

/**
 * Payment screen that builds JSON payloads carrying the draft order's client auth token, filters
 * the bank, finance and UPI app lists, and starts handler objects for server calls.
 */
class RazorPayActivityNew : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    MethodSelectionListener, AuthHelper.AuthHelperListener {
   
    private var draftOrder: JustpayDraftOrderResbody? = null
    private var applicationDetailsList: ArrayList<ApplicationDetails>? = null
    private var userSession: UserObject? = null
    private var cardNumber: String? = null
    private var callbackUrl: String? = null
    private var cardSecurityCode: String? = null
    private var cardExpMonth: String? = null
    private var customerVpa: String? = null
    private var address: Address? = null
   
    private var childrensForMethods: ChildrensForMethods? = null
    private var childMethods: ArrayList<ChildrensForMethods>? = null

    private var guestAvailable: Boolean = false
    private var guestUser: GuestUserDetails? = null
    private var availability: String? = null
    private var requestCode: Int? = 0
    fun startUpiPayment(resbody: JustpayDraftOrderResbody?) {
        try {
            // Payment starts only with a draft order, its client auth token and its receipt.
            // Otherwise only a line with the token masked as "***" is printed and nothing opens.
            if (resbody != null && resbody?.juspay?.client_auth_token != null && resbody.receipt != null) {

                val BankKey = childrensForMethods?.bankKey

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

                // The log prints a parsed copy with clientAuthToken removed, so the token stays in
                // the payload that is sent but never reaches the log.
                Log.d("JusPay", "UPI PayLoad: ${JSONObject(upiPayload.toString()).apply { remove("clientAuthToken") }}")

                val bundle = Bundle().apply {
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.payload, upiPayload.toString())
                    putString(Constants.Bundle.Customer_Id, resbody.juspay_customer_id)
                    putBoolean("GUEST_AVAILABLE", guestAvailable)

                    // A guest with no guestUser sends a null draft token.
                    putString(
                        Constants.Bundle.DRAFT_TOKEN,
                        if (guestUser == null) null else guestUser!!.token
                    )
                    // The VPA is passed on for saving only when the save box is ticked. Otherwise
                    // the key is absent from the bundle.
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
            // Any exception here is only printed, so a failure leaves the user on this screen with
            // no web view opened.
            e.printStackTrace()
        }
    }


    private fun isCodAvailable(pinCodeVerifyRespone: PincodeVerifyResponse?, cart: Cart?): Boolean {
        // COD needs all three checks. A null response or any pincode_cod other than 1 rules it
        // out.
        val availPincode = 1 == pinCodeVerifyRespone?.resbody?.pincode_cod

        // COD is allowed only when the invoice total does not exceed the COD threshold
        val availOrderAmount = if (cart?.cartAmountThreshold?.cod?.trim()?.isNotEmpty() == true) {
            // Example: a threshold of "500" allows a total of "500" or "499.5" but not "500.01". A
            // blank threshold disables COD, and non-numeric text throws NumberFormatException.
            val codThreshold = cart?.cartAmountThreshold?.cod?.trim()?.toDouble()
            if (codThreshold != null) {
                (cart?.invoice?.total?.trim()?.toDouble() as Double) <= codThreshold
            } else false
        } else false

        val availCod= cart?.paymentOption?.cod == true
        return availPincode && availOrderAmount && availCod
    }
    private fun startWalletPayment(resbody: JustpayDraftOrderResbody?) {
        try {
            if (resbody != null && resbody?.juspay?.client_auth_token != null && resbody.receipt != null) {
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

                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, upiPayload.toString())
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.Customer_Id, resbody.juspay_customer_id)
                    putBoolean("GUEST_AVAILABLE", guestAvailable)
                }

                // Only signed-in users get their choice stored as the last payment, and it is
                // stored before the web view opens. A null user id or availability throws here, is
                // caught below, and the web view is not opened.
                if (!guestAvailable) {
                    val lastPayments = LastPaymentDetails(
                        userSession?.getUserId()!!.toLong(),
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
        }
    }

    private fun addLastPayment(lastPayments: LastPaymentDetails) {
        AddLastPaymentHandler(this, lastPayments).start()
    }





    /**
     * A null message shows no dialog. Pressing OK sends the user home and passes this screen's
     * name.
     */
    private fun showMessageDialog(message: String?) {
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

    private fun showOtpDialog() {
        OtpBottomSheetDialogFragment.newInstance(object :
            OtpBottomSheetDialogFragment.OtpListener {
            override fun onSubmit(view: View, message: String?, transactionId: String) {
                // A null message skips updating the order state.
                message?.let { it1 ->
                    updateOrderState(it1, transactionId)
                }
            }
        })
    }

    fun checkVpaId(vpa: String) {
        // Start CheckVpaIdHandler
        CheckVpaIdHandler(this, vpa).start()
    }

    private fun deleteTokens(customerId: String?, callback: DeleteTokensCallback?) {
        DeleteTokensHandler(this, customerId, callback).start()
    }

    private fun deleteVpa(justPayVpa: JustPayVpa) {
        // Only the id, customer id and VPA id are carried into the delete request.
        val deleteVpa = DeleteVpa(justPayVpa.id, justPayVpa.customer_id, justPayVpa.vpa_id)
        val deleteVpaHandler = DeleteVpaHandler(this, deleteVpa)
        deleteVpaHandler.start()
    }

    private fun filterNetBankingMethods(paymentMethods: JSONArray): ArrayList<ChildrensForMethods> {

        val listOfBanks = ArrayList<ChildrensForMethods>()
        for (i in 0 until paymentMethods.length()) {
            val paymentGroup = (paymentMethods[i] as JSONObject).getString("paymentMethodType")
            // This is a substring match, so any type containing "NB" counts. Every entry must be a
            // JSONObject with paymentMethodType, paymentMethod and description, or this throws.
            if (paymentGroup.contains("NB")) {
                val bankKey = (paymentMethods[i] as JSONObject).getString("paymentMethod")
                val bankTitle = (paymentMethods[i] as JSONObject).getString("description")
                listOfBanks.add(ChildrensForMethods(null, null, null, null, null, null , bankTitle, bankKey,))
                var bharatCode = (paymentMethods[i] as JSONObject).getString("description")
                // This block only logs and changes no list.
                if (bharatCode.contains("Bharat")) {
                    bharatCode = (paymentMethods[i] as JSONObject).getString("paymentMethod")
                    bharatCode = "BankKey $bharatCode : BankTitle ${(paymentMethods[i] as JSONObject).getString("description")}"
                    println(bharatCode)
                }
            }
        }
        // childMethods keeps every net-banking entry, while the return value holds only the
        // featured ones.
        childMethods = listOfBanks
        for (bank in listOfBanks) {
            println("Bank : ${bank.bankKey} + ${bank.bankTitle}");
        }
        // Keep only the banks whose key exactly matches one of the featured banks
        return listOfBanks.filter { childrensForMethods ->
            val key = childrensForMethods.bankKey?.trim()
            key?.let {
                // Keys must match exactly after trimming, and a null key is dropped. Results keep
                // the input order, not the order of this list.
                listOf("NB_HDFC", "NB_SBI", "NB_AXIS", "NB_ICICI", "NB_KOTAK").any { filter ->
                    it == filter
                }
            } ?: false
        }.let {
            ArrayList(it)
        }
    }




    private fun parseConsumerFinanceMethods(paymentMethods: JSONArray): ArrayList<ChildrensForMethods> {
        val financePlans = ArrayList<ChildrensForMethods>()
        for (i in 0 until paymentMethods.length()) {
            val paymentGroup = (paymentMethods[i] as JSONObject).getString("paymentMethodType")
            if (paymentGroup.contains("CONSUMER_FINANCE")) {
                val key = (paymentMethods[i] as JSONObject).getString("paymentMethod")
                val title = (paymentMethods[i] as JSONObject).getString("description")
                // The key goes in the sixth slot and the title in the tenth, unlike the bank
                // entries.
                financePlans.add(ChildrensForMethods(null, null, null, null, null,  key , null, null, null, title,))
            }
        }
        return financePlans
    }

    // Drops the app matching the sub payment mode and maps the remaining UPI apps to payment children
    private fun filterUpiApps(
        paymentMode: String,
        subPaymentMode: String
    ): ArrayList<ChildrensForMethods>? {
        // This overwrites the stored list, so each call removes the named app for good and later
        // calls see the shorter list. Name matching ignores case.
        applicationDetailsList = applicationDetailsList?.filter {
            !it.appName.equals(subPaymentMode, ignoreCase = true)
        } as ArrayList<ApplicationDetails>?
      applicationDetailsList?.let {
          // Null is returned when the list is missing or nothing remains after filtering, so the
          // result is never an empty list.
          if (it.size > 0){
              val upiApps = ArrayList<ChildrensForMethods>()
              for (appDetails in applicationDetailsList!!) {
                  println("AppName : ${appDetails.appName}\tPackage : ${appDetails.packageName}")
                  upiApps.add(
                      ChildrensForMethods(appDetails.packageName, appDetails.iconBase64, appDetails.appName, null, null, null,  null, null, null)
                  )


              }
              return upiApps
          }
      }
        return null

    }

    
}
