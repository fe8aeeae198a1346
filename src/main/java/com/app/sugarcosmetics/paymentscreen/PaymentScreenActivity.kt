/*
 * Shows the payment screen, with the delivery address, invoice totals and product list taken from
 * the intent extras, and places the order with the chosen payment mode. Choosing a radio button
 * writes the payment type into the shared Constants.PaymentType, and the proceed button reads it
 * back from there. COD and FREE create a draft order straight away. Paytm first asks the server
 * for a checksum, then runs the Paytm SDK transaction, then sends a successful result back to the
 * server for verification. Each server call is started through a SugarHttpHandler whose execute
 * observes the view model's result with a SugarBlockingUiNetworkObserver, and each success path
 * opens the order-placed screen with the response in a bundle.
 */
package com.app.sugarcosmetics.paymentscreen

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_payment_screen.*

import app.analytics.AnalyticsEvents
import app.connectivity.ModelMapper
import app.connectivity.ExtensionsKt
import app.dialog.SingleButtonDialog
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.payment.PaymentConfig
import app.payment.PaymentViewModel
import app.payment.ProductAdapter
import app.decoration.SpacingItemDecoration
import app.session.SessionPreferences

import com.paytm.pgsdk.PaytmOrder
import com.paytm.pgsdk.PaytmPaymentTransactionCallback

class PaymentScreenActivity : SugarActivity(), View.OnClickListener, RadioGroup.OnCheckedChangeListener{
    /**
     * Read from the intent extras in onCreate and used later for the invoice, the product list and
     * the amount sent with every order request; it stays null if the extra is missing.
     */
    private var cart: Cart? = null
    /**
     * Created on first use and scoped to this activity, so every order, checksum and verify call
     * goes through the same view model instance.
     */
    private val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this).get(PaymentViewModel::class.java)
    }
    var adapter: ProductAdapter?=null
    /**
     * Delivery address from the extras; its phone number and the address itself go into each
     * DraftOrder, and the phone also becomes MOBILE_NO for Paytm.
     */
    var address:Address? = null
    /**
     * Decides only whether the cash-on-delivery option stays visible; when it is null, COD is left
     * as laid out.
     */
    var pincodeResponse:PincodeVerifyResponse?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_screen)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "Payment"
        // Listeners are attached before radioPaytm is checked, so the group's listener can react
        // to that check and set the payment type and button text.
        setupListeners()
        if (intent != null){
            radioPaytm.isChecked = true
            val bundle = intent.extras
            bundle?.let {
                address = bundle.getParcelable(Constants.Bundle.selectAddress)
                cart = bundle.getParcelable(Constants.Bundle.cart)
                pincodeResponse = bundle.getParcelable(Constants.Bundle.PIN_CODE_RESPONSE)
            }

            // COD is hidden when the response exists but has no resbody, or when its pincode_cod
            // is 0. For example, pincode_cod 1 keeps COD visible, pincode_cod 0 hides it, and a
            // null resbody also hides it.
            pincodeResponse?.let {
                if (pincodeResponse?.resbody!= null){
                    pincodeResponse?.let {
                        if (it.resbody?.pincode_cod == 0){
                            radioCod.visibility = View.GONE
                        }
                    }

                }else{
                    radioCod.visibility = View.GONE
                }
            }

            cart?.let {
                showInvoice(it.invoice)
            }
            address?.let {
               showAddress(it)
            }
            // Populate recycler view with product list
            cart?.let {
                setupProductList(it.products)
            }
        }

    }

    /**
     * Fills the five invoice rows; each row gets a value only when the field is non-null,
     * otherwise it is blanked, so a null invoice clears every row.
     */
    private fun showInvoice(invoice: Invoice?) {

        // A null subtotal turns into the text "null" in the string test, so it is the != null test
        // that sends null values to the blank branch, and that test also smart-casts the value for
        // setFormattedPrice.
        if (invoice?.subtotal.toString().trim().isNotEmpty() && invoice?.subtotal != null){
            ExtensionsKt.setFormattedPrice(value_text_view_sub_total, invoice.subtotal)
        }else{
            value_text_view_sub_total.text = ""
        }

        if (invoice?.taxes.toString().trim().isNotEmpty() && invoice?.taxes != null){
            ExtensionsKt.setFormattedPrice(value_text_view_tax, invoice.taxes)
        }else{
            value_text_view_tax.text = ""
        }

        if (invoice?.discount_price.toString().trim().isNotEmpty() && invoice?.discount_price != null){
            ExtensionsKt.setFormattedPrice(value_text_view_discount, invoice.discount_price)
        }else{
            value_text_view_discount.text = ""
        }

        if (invoice?.shipping.toString().trim().isNotEmpty() && invoice?.shipping != null){
            // Shipping is shown with plain toString rather than setFormattedPrice.
            value_text_view_shipping.text = invoice.shipping.toString()
        }else{
            value_text_view_shipping.text = ""
        }

        if (invoice?.total.toString().trim().isNotEmpty() && invoice?.total != null){
            ExtensionsKt.setFormattedPrice(value_text_view_Total, invoice.total)
        }else{
            value_text_view_Total.text = ""
        }
    }

    /**
     * Builds a vertical list of the cart's products; the list may be null and is handed to
     * ProductAdapter as is. The spacing decoration is added on each call, and onCreate makes only
     * one call.
     */
    private fun setupProductList(list: ArrayList<Product>?) {
        recycler_view_products.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter =  ProductAdapter(this, list)
        recycler_view_products.adapter = adapter
        recycler_view_products.addItemDecoration(SpacingItemDecoration())
    }


    /**
     * Reads the activity's address field, not the parameter; onCreate passes that same field, so
     * both hold the same object.
     */
    private fun showAddress(it: Address) {
        // A null name part is rendered as the text "null" by the string template.
        textview_name.text = "${address?.first_name} ${address?.last_name}"
        textview_address_line_one.text = address?.address1
        // The second address line is appended after a space only when it is non-null, so both
        // lines share one text view.
        address?.address2?.let {
            textview_address_line_one.append(" ${address?.address2}")
        }
        textview_city.text = address?.city
        textview_state.text = address?.province
        textview_pin_code.text = address?.zip
        textview_phone_number.text = "Phone No. ${address?.phone}"
    }

    private fun setupListeners() {
        button_proceed_to_payment.setOnClickListener(this)
        radioPaymentMode.setOnCheckedChangeListener(this)
    }

    /**
     * Returns true for every item, so all menu selections count as handled, but only the home
     * arrow closes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }


    /**
     * The choice is stored in the shared Constants.PaymentType rather than on this activity, and
     * the button label changes to match. Any other id leaves the stored type unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {

            R.id.radioPaytm -> {
                Constants.PaymentType.paymentType = Constants.PaymentType.paytm
                button_proceed_to_payment.text = "PROCEED TO PAYMENT"
            }

            R.id.radioCod -> {
                Constants.PaymentType.paymentType = Constants.PaymentType.COD
                button_proceed_to_payment.text = "CONFIRM ORDER"
            }

        }
    }

    /**
     * Dispatches on the stored payment type. The begin-payment event is logged before any request,
     * and a type that matches none of the three branches is only logged.
     */
    override fun onClick(v: View?) {
        when (v?.id){
                R.id.button_proceed_to_payment -> {
                    val paymentType = Constants.PaymentType.paymentType
                    paymentType?.let {
                        AnalyticsEvents.logBeginPayment(this, it.toString())
                        when(it){
                            Constants.PaymentType.FREE -> {
                                placeDraftOrder()
                            }
                            Constants.PaymentType.paytm -> {
                                placePaytmDraftOrder()
                            }
                            Constants.PaymentType.COD -> {
                                placeDraftOrder()
                            }
                        }
                    } ?: run {
                        SingleButtonDialog.show(this, "Please select a payment mode")
                        SingleButtonDialog.setButton(object : SingleButtonDialog.OnButtonClickListener {
                            override fun onButtonClick(view: View) {
                                SingleButtonDialog.attach(this@PaymentScreenActivity)
                            }
                        },"Dismiss")
                        return
                    }
                }

        }
    }



    /**
     * Used for COD and FREE. The server creates the order directly from this draft, without any
     * gateway step.
     */
    private fun placeDraftOrder() {
        // A missing total or phone is sent as the text "null" through toString. The same address
        // object fills both of the last two arguments.
        val draftOrder = DraftOrder(
            SessionPreferences.getUserObject(this)?.email,
            Constants.PaymentType.paymentType,
            Constants.PaymentType.paymentGateWay,
            cart?.invoice?.total.toString(),
            cart?.payment_mode?.data?.offerId,
            address?.phone.toString(),
            address,address)

        // The request runs inside execute, which start() triggers. The observer is tied to this
        // activity's lifecycle, so results arrive only while it is observed.
        object : SugarHttpHandler(){
            override fun execute() {
                viewModel.createDraftOrder(draftOrder)?.observe(this@PaymentScreenActivity, object : SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(this@PaymentScreenActivity, this){

                    // On success the purchase is logged, and the placed-order response is passed
                    // in a bundle to the order-placed screen.
                    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        AnalyticsEvents.logPurchaseCompleted(this@PaymentScreenActivity)
                        val bundle = Bundle()
                        bundle.putParcelable(Constants.Bundle.placedOrder, response)
                        IntentNavigator.openOrderPlaced(this@PaymentScreenActivity, bundle)
                    }

                    override fun responseIsOkWithFailFromSugarServer(response: PlacedOrderDetailsResponse?) {
                        super.responseIsOkWithFailFromSugarServer()
                        // Snackbar duration 0 is LENGTH_LONG. It is shown only when the server
                        // sends a message.
                        response?.message?.let { Snackbar.make(button_proceed_to_payment, it, Snackbar.LENGTH_LONG).show() }
                    }

                    // A cart quantity out of range shows the server's message in a dialog that
                    // leads back to the collection screen.
                    override fun responseIsOkWithCartQuantityIsOutOfRange(response: PlacedOrderDetailsResponse?) {
                        super.responseIsOkWithCartQuantityIsOutOfRange(response)
                        showErrorDialog(response?.message)
                    }

                })
            }

        }.start()
    }

    /**
     * Shows the message with an OK button that opens home with the collection activity name. A
     * null message shows nothing at all.
     */
    fun showErrorDialog(message: String?) {
           message?.let {
                SingleButtonDialog.show(this, it)
                SingleButtonDialog.setButton(object : SingleButtonDialog.OnButtonClickListener {
                    override fun onButtonClick(view: View) {
                        IntentNavigator.startHomeWithActivityName(this@PaymentScreenActivity, Constants.Activity.collectionActivity)
                    }
                }, resources.getString(R.string.title_ok))
           }
    }

    /**
     * Builds the same draft as placeDraftOrder but requests a checksum instead of an order. The
     * order is only placed after Paytm succeeds and verifyChecksum gets a success from the server.
     */
    private fun placePaytmDraftOrder() {
        val draftOrder = DraftOrder(
            SessionPreferences.getUserObject(this)?.email,
            Constants.PaymentType.paymentType,
            Constants.PaymentType.paymentGateWay,
            cart?.invoice?.total.toString(),
            cart?.payment_mode?.data?.offerId,
            address?.phone.toString(),
            address,address)

        object : SugarHttpHandler(){
            override fun execute() {
                viewModel.createCheckSum(draftOrder)?.observe(this@PaymentScreenActivity, object : SugarBlockingUiNetworkObserver<CheckSumResponse, RefreshTokenMainRespone>(this@PaymentScreenActivity, this){

                    override fun responseIsOkWithSuccessFromSugarServer(response: CheckSumResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        // A null success body is ignored, so no Paytm transaction starts.
                        response?.let {
                          startPaytmTransaction(response)
                        }

                    }

                    override fun responseIsOkWithFailFromSugarServer(response: CheckSumResponse?) {
                        super.responseIsOkWithFailFromSugarServer()
                        response?.message?.let { Snackbar.make(button_proceed_to_payment, it, Snackbar.LENGTH_LONG).show() }
                    }

                    override fun responseIsOkWithCartQuantityIsOutOfRange(response: CheckSumResponse?) {
                        super.responseIsOkWithCartQuantityIsOutOfRange(response)
                        showErrorDialog(response?.message)
                    }

                })
            }

        }.start()
    }

    /**
     * Builds the Paytm order parameters from the session, the cart and the checksum response, then
     * launches the SDK flow. Its callback either reports errors as toasts or forwards a successful
     * response to verifyChecksum.
     */
    private fun startPaytmTransaction(checkSumResponse: CheckSumResponse) {
        val email = SessionPreferences.getUserObject(this)?.email?:""
        val customerId = SessionPreferences.getCustomerId(this).toString()
        val totalAmount = cart?.invoice?.total.toString()
        // A null transaction id becomes the text "null", which is not empty, so it passes the
        // check below.
        val transactionId = checkSumResponse.resbody?.transaction_id.toString()
        val checksumhash = checkSumResponse.resbody?.checksum
        val mobile_no = address?.phone

        // Any empty required value ends the method silently, with no message. A null checksum is
        // caught by isNullOrEmpty, which also smart-casts it to String for the map.
        if (email.isEmpty() || checksumhash.isNullOrEmpty() || customerId.isEmpty() || totalAmount.isEmpty()|| transactionId.isEmpty()|| checksumhash.isEmpty())return

        val paymentConfig = PaymentConfig.INSTANCE
        val paytmRequestBuilder = paymentConfig.getPaymentPgService()
        val paramMap = HashMap<String, String>()
        val credentials = paymentConfig.getPaytmConfig()
        paramMap["MID"] = credentials.merchantId.toString()
        paramMap["ORDER_ID"] = transactionId
        paramMap["CUST_ID"] = customerId
        paramMap["CHANNEL_ID"] = "WAP"
        paramMap["TXN_AMOUNT"] = totalAmount
        paramMap["WEBSITE"] = credentials.website.toString()
        // The transaction id is appended to the configured callback URL, so the callback carries
        // the same id as ORDER_ID.
        paramMap["CALLBACK_URL"] = credentials.callbackUrl + transactionId
        paramMap["CHECKSUMHASH"] = checksumhash
        // A null phone is sent as the text "null".
        paramMap["MOBILE_NO"] = mobile_no.toString()
        paramMap["EMAIL"] = email
        paramMap["INDUSTRY_TYPE_ID"] = credentials.industryType.toString()
        paytmRequestBuilder.initialize(PaytmOrder(paramMap), null)

        // Every failure callback shows a toast and nothing else. The screen stays open, so the
        // user can press proceed again, which starts a new checksum request.
        paytmRequestBuilder.startPaymentTransaction(this, true, true, object : PaytmPaymentTransactionCallback{
            override fun networkNotAvailable() {
                SugarToast(this@PaymentScreenActivity).showMessage(resources.getString(R.string.title_network_not_available))
            }

            override fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle) {
                SugarToast(this@PaymentScreenActivity).showMessage(inErrorMessage)
            }

            override fun clientAuthenticationFailed(inErrorMessage: String) {
                SugarToast(this@PaymentScreenActivity).showMessage(inErrorMessage)
            }

            override fun onBackPressedCancelTransaction() {
                SugarToast(this@PaymentScreenActivity).showMessage(resources.getString(R.string.title_transaction_failed))
            }

            override fun someUIErrorOccurred(inErrorMessage: String) {
                SugarToast(this@PaymentScreenActivity).showMessage(inErrorMessage)
            }

            override fun onErrorLoadingWebPage(i: Int, inErrorMessage: String, inFailingUrl: String) {
                SugarToast(this@PaymentScreenActivity).showMessage(inErrorMessage)
            }

            // The SDK result Bundle is mapped to a PaytmResponse. Only a RESPCODE equal to
            // Constants.PaymentType.responseSuccess goes on to server verification, and any other
            // code shows a generic error.
            override fun onTransactionResponse(inResponse: Bundle) {
                val paytmResponse = ModelMapper.toPaytmResponse(inResponse)

                if (paytmResponse.RESPCODE ==  Constants.PaymentType.responseSuccess){

                    // Verify checkSum
                    verifyChecksum(paytmResponse)

                }else{
                    SugarToast(this@PaymentScreenActivity).showMessage(resources.getString(R.string.title_something_went_wrong))
                }

            }

        })
    }

    /**
     * Sends the Paytm result to the server. Only a success is handled here, by opening the
     * order-placed screen; failures are left to the base observer's default handling.
     */
    private fun verifyChecksum(paytmResponse: PaytmResponse) {

        object : SugarHttpHandler(){
            override fun execute() {
                viewModel.verifyPaytmResponse(paytmResponse)?.observe(this@PaymentScreenActivity, object : SugarBlockingUiNetworkObserver<PlacedOrderDetailsResponse, RefreshTokenMainRespone>(this@PaymentScreenActivity, this){

                    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailsResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        val bundle = Bundle()
                        bundle.putParcelable(Constants.Bundle.placedOrder, response)
                        IntentNavigator.openOrderPlaced(this@PaymentScreenActivity, bundle)
                    }


                })
            }

        }.start()
    }

}
