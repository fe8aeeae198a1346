/*
 * Lets the user pick a bank for net-banking payment and passes the chosen bank and a draft order
 * to the payment web view. onCreate starts a Volley download of bank metadata, reads the cart,
 * address, draft order and guest details from the intent, and wires up search. Tapping a bank row
 * goes through onClick, sometimes through a confirm dialog that drops an offer. It then either
 * creates a guest draft order whose observer calls openRazorPay, or calls openRazorPay directly.
 * Search rewrites bankList from the allBanks snapshot, and leaving the screen returns
 * razorPayOffer to the caller.
 */
package com.app.sugarcosmetics.razorpay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.searchview.SimpleSearchView
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.google.firebase.installations.FirebaseInstallations
import com.razorpay.Razorpay
import app.payment2.NetBankingAdapter
import app.session2.UserSession
import app.dialog.ConfirmDialog
import app.dialog.SingleButtonDialog
import app.json.CodecContext
import kotlinx.android.synthetic.main.activity_net_banking.*
import app.navigation.IntentNavigator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.payment.PaymentViewModel
import app.session.SessionPreferences
import app.ui.DensityUtils

class NetBankingActivity : SugarActivity(), View.OnClickListener ,
    SimpleSearchView.OnQueryTextListener {
    private val REVEAL_OFFSET_DP = 40
    /**
     * Rows currently shown: filled from the intent, then cleared and refilled in place by search,
     * each time followed by notifyDataSetChanged on the adapter.
     */
    var bankList: ArrayList<ChildrensForMethods>? = null
    var address: Address? = null
    var cart: Cart? = null
    var pincodeResponse: PincodeVerifyResponse? = null
    /**
     * Taken from the tapped row's tag in onClick; openRazorPay reads its bankKey and stores it as
     * the last payment for signed-in users.
     */
    var selectedBank: ChildrensForMethods? = null
    /**
     * Snapshot of the full list made in showBanks; it stays null until the download succeeds, and
     * every search callback returns early while it is null.
     */
    var allBanks: ArrayList<ChildrensForMethods>? = null
    private var guestUserDetails: GuestUserDetails? = null
    /**
     * True routes checkout through initGuestDraftOrderService; false uses draftOrder from the
     * intent and records the last payment method.
     */
    private var guestAvailable: Boolean = false
    var draftOrder:JustpayDraftOrderResbody? = null
    /**
     * Returned to the caller on back or up; set to false when the user accepts dropping the offer.
     */
    private var   razorPayOffer:Boolean? = false
    val viewModel: PaymentViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    fun addLastPayment(lastPaymentDetails: LastPaymentDetails) {
        val handler: LastPaymentHandler = LastPaymentHandler(this, lastPaymentDetails)
        handler.start()
    }
    /**
     * A null message shows nothing; otherwise the dialog's single button leaves checkout for the
     * home screen, naming the collection activity.
     */
    @SuppressLint("RestrictedApi")
    fun showErrorDialog(message: String?) {
        message?.let {
            SingleButtonDialog.show(this, message)
            SingleButtonDialog.setButton(object : SingleButtonDialog.OnButtonClickListener {
                override fun onButtonClick(v: View) {
                    IntentNavigator.startHomeWithActivityName(
                        this@NetBankingActivity,
                        Constants.Activity.collectionActivity
                    )
                }
            }, resources.getString(R.string.title_ok))
        }
    }


    /**
     * Missing boolean extras read as false and missing parcelables as null, so a bare intent gives
     * a signed-in flow with no banks, cart or draft order.
     */
    private fun readIntentExtras() {
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                razorPayOffer = extras.getBoolean(Constants.Bundle.razorPayOffer)
                guestUserDetails = extras.getParcelable(Constants.Bundle.DRAFT_TOKEN)
                guestAvailable = extras.getBoolean("GUEST_AVAILABLE")
                bankList =
                    extras.getParcelableArrayList<ChildrensForMethods>(Constants.Bundle.bankList)
                address = extras.getParcelable(Constants.Bundle.selectAddress)
                cart = extras.getParcelable(Constants.Bundle.cart)
                pincodeResponse =
                    extras.getParcelable(Constants.Bundle.PIN_CODE_RESPONSE)
                draftOrder = extras.getParcelable(Constants.Bundle.DRAFT_ORDER)
            }
        }
    }


    @SuppressLint("InvalidAnalyticsName")
    private fun initGuestDraftOrderService() {
        // toString on a null chain gives the text null, so a missing cart or invoice sends total
        // as that string.
        val total: String = cart?.invoice?.total.toString()
        // Sets a shared static payment type, which is also passed into the order below.
        Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
        SessionPreferences.getUserObject(this)

        val advertisingId = SessionPreferences.getAdvertisingId(this)
        // The order is built only after the installation id lookup completes; a failed lookup
        // sends an empty id instead of stopping checkout.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
        val installationId = if (task.isSuccessful) task.result.toString() else ""
        val guestDraftOrder = GuestDraftOrder(
            guestUserDetails?.emailId,
            Constants.PaymentType.paymentType,
            Constants.PaymentGateWay.razorpay, total,
            "", address?.phone.toString(), address, address,
            UserSession.getAndroidId(),
            UserSession.getAndroidId(),
            guestUserDetails?.token, null, advertisingId,null,null,installationId
        )

        // On success its observer calls openRazorPay with the created order's body.
        val handler = GuestDraftOrderHandler(this, guestDraftOrder)
        handler.start()
        }
    }
    /**
     * Only closing the search does anything: it restores the full list, as onQueryTextCleared
     * does.
     */
    @SuppressLint("RestrictedApi")
    private fun setupSearchListener() {
        searchView.setOnSearchViewListener(object : SimpleSearchView.OnSearchViewListener {
             override fun onSearchAnimationStart() {
             }

             override fun onSearchAnimationEnd() {
             }

             override fun onSearchOpened() {
             }

             override fun onSearchClosed() {
                 allBanks?:return
                 bankList?.clear()
                 bankList?.addAll(allBanks!!)
                 recycler_view_banks.adapter?.notifyDataSetChanged()
             }
         })
    }
    /**
     * Runs on the main thread with the downloaded text. It sets up the list, takes the allBanks
     * snapshot and gives the adapter bankList plus a map from each top-level JSON key to its
     * value's text.
     */
    @SuppressLint("RestrictedApi")
    private fun showBanks(responseString: String) {
        recycler_view_banks.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view_banks.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        val razorpay = Razorpay(this)
        // Each element is copied, so later filtering of bankList never touches the snapshot; if
        // the cast fails, allBanks stays null and search does nothing.
        allBanks = bankList?.map { it.copy() }  as? java.util.ArrayList<ChildrensForMethods>
            // Prepare the bank name, bank code mapping table.
        val json = JSONObject(responseString)
        val keys: Iterator<*> = json.keys()
        val banks = HashMap<String, String>()
        while (keys.hasNext())
        {
            val key = keys.next() as String
            try {
                // Nested objects or arrays are stored as their JSON text, not parsed.
                val value = json[key].toString()
                Log.d("Key", key)
                Log.d("Value", value)
                banks[key] = value
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        recycler_view_banks.adapter = NetBankingAdapter(this, bankList, razorpay, 5, responseString, banks)
    }

    /**
     * Kept so onDestroy can stop the queue.
     */
    private var bankListQueue: RequestQueue? = null

    /**
     * Uses the backend.url system property as the base when it is set, else a fixed address;
     * success goes to showBanks and failure to onBanksError.
     */
    private fun fetchBankList() {
        val requestQueue = Volley.newRequestQueue(this)
        bankListQueue = requestQueue
        // Method to get preferred bank sequence.
        val url = System.getProperty("backend.url")?.let { it + "media/payment-gateway/payment_methods.json" }
            ?: "https://media.shop.example/payment-gateway/payment_methods.json"
        val stringRequest = StringRequest(
            Request.Method.GET, url,
            { response: String ->
                showBanks(response) },

            { error: VolleyError? -> onBanksError(error) })
        requestQueue.add(stringRequest)
    }

    private fun onBanksError(error: VolleyError?) {
    }

     override fun onQueryTextCleared(): Boolean {
        allBanks?:return false
        bankList ?.clear()
        bankList?.addAll(allBanks!!)
        recycler_view_banks.adapter?.notifyDataSetChanged()
        return false
    }

    /**
     * Builds the web view payload from the draft order and selectedBank, then starts the web view
     * for a result under Constants.RazorPay.requestCode. Any exception, such as a missing customer
     * id below, is only printed, and nothing opens.
     */
    fun openRazorPay(resbody: JustpayDraftOrderResbody?) {
        try {
            val sessionPreferences = SessionPreferences.getUserObject(this)

            val json = JSONObject()
            // A null bank key or order id leaves that name out of the payload, because
            // JSONObject.put removes a name whose value is null.
            val bankKey = selectedBank?.bankKey
            val orderId = resbody?.receipt
            val endUrls = JSONArray()

            endUrls.put("https:\\/\\/in\\.shop\\.example/payments");
            json.put("action", getString(R.string.payLoad_nb_action));
            json.put("orderId", orderId)
            json.put("paymentMethod", bankKey)
            json.put("clientAuthToken", resbody?.juspay?.client_auth_token)
            json.put("endUrls", endUrls)
            CodecContext()

            val bundle = Bundle()
            bundle.putString(Constants.Bundle.payload, json.toString())
            bundle.putParcelable( Constants.Bundle.DRAFT_ORDER, resbody)
            bundle.putString(Constants.Bundle.Customer_Id, resbody?.juspay_customer_id)
            bundle.putBoolean("GUEST_AVAILABLE",guestAvailable)
            bundle.putString(Constants.Bundle.DRAFT_TOKEN, guestUserDetails?.token)
            // Signed-in users need a stored customer id; without one the !! throws and the catch
            // skips the launch.
            if(!guestAvailable){
                val lastPaymentModel =  LastPaymentDetails(sessionPreferences?.customerId!!.toLong(),"NET BANKING",selectedBank)
                addLastPayment(lastPaymentModel)
            }
            IntentNavigator.openRazorPayWebViewForResult(
                this,
                bundle,
                "NET BANKING",
                Constants.RazorPay.requestCode
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * A true result from closeSearch means back only closed the search; otherwise the offer flag
     * goes back with RESULT_OK.
     */
    override fun onBackPressed() {
        val result = searchView.closeSearch()
        if (result)
            return
        val returnIntent =  Intent()
        returnIntent.putExtra(Constants.Bundle.razorPayOffer, razorPayOffer)
        setResult(Activity.RESULT_OK,returnIntent)
        finish()
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.child_layout_net_banking -> {
                if (v != null) {
                    selectedBank = v.getTag(R.string.tag_ChildrensForMethods) as ChildrensForMethods?
                }
                val razor_pay_offers = cart?.payment_mode?.razorpay_offers
                // razorpay_offers is a nullable Boolean, so both null and false skip the dialog.
                if (razor_pay_offers != null && razor_pay_offers) {
                    ConfirmDialog.show(
                        this,
                        resources.getString(R.string.title_move_to_razor_pay)
                    )
                    ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                            // Accepting drops the offer: total reverts to removed_coupon_amt, the
                            // offer id and discount code are cleared, and the flag ends as false
                            // and is reported to the caller.
                            cart?.invoice?.total = cart?.payment_mode?.removed_coupon_amt
                            cart?.payment_mode?.data?.offerId = ""
                            cart?.payment_mode?.razorpay_offers = null
                            cart?.invoice?.discount_code = null
                            razorPayOffer =  false
                            cart?.payment_mode?.razorpay_offers = false
                            // Guests need a server-side draft order first; signed-in users reuse
                            // the one from the intent.
                            if(guestAvailable){
                                initGuestDraftOrderService()
                            }else{
                                openRazorPay(draftOrder)
                            }

                        }
                    }, resources.getString(R.string.title_ok))
                    // Cancel only dismisses the dialog; the bank stays selected and the offer is
                    // kept.
                    ConfirmDialog.setCancelButton(CancelClickListener(), resources.getString(R.string.title_cancel))
                } else {
                    if(guestAvailable){
                        initGuestDraftOrderService()
                    }else{
                        openRazorPay(draftOrder)
                    }
                }
            }
        }
    }

    /**
     * fetchBankList runs before readIntentExtras, but its reply arrives on the main thread after
     * onCreate returns, so showBanks already sees bankList from the intent.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_banking)
        setSupportActionBar(toolbar)
        fetchBankList()
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "NET BANKING"
        readIntentExtras()
        setupSearchListener()
    }
    override fun onDestroy() {
        super.onDestroy()
        bankListQueue?.stop()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val item = menu.findItem(R.id.action_search)
        searchView.setMenuItem(item)
        // Moves the reveal animation's center left by REVEAL_OFFSET_DP converted to pixels.
        searchView.revealAnimationCenter.x = searchView.revealAnimationCenter.x - DensityUtils.dpToPx(REVEAL_OFFSET_DP, this)
        searchView.setOnQueryTextListener(this)
        return true
    }

    @SuppressLint("RestrictedApi")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up acts like back but does not close an open search first.
        if (item.itemId == android.R.id.home) {
            val returnIntent =  Intent()
            returnIntent.putExtra(Constants.Bundle.razorPayOffer, razorPayOffer)
            setResult(Activity.RESULT_OK,returnIntent)
            finish()
            return true
        }
        return false
    }
     /**
      * Keeps banks whose bankTitle contains the query, ignoring case, so the query sam keeps
      * Sample Bank. The elvis return leaves onQueryTextChange itself, so one bank with a null
      * title leaves the list unchanged for that query.
      */
     override fun onQueryTextChange(newText: String?): Boolean {
        allBanks?:return false
        val filterList = allBanks?.filter {
            it.bankTitle?.contains(newText as CharSequence, ignoreCase = true)?:return false
        } as? ArrayList<ChildrensForMethods>
        if (filterList != null) {
            bankList?.clear()
            bankList?.addAll(filterList)
            recycler_view_banks.adapter?.notifyDataSetChanged()
        }


        return false
    }

    /**
     * Submitting only hides the keyboard, using a bare View when nothing has focus.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        hideKeyboard(currentFocus ?: View(this))
        return true
    }
    private fun Context.hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }


}
