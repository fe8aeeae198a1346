/*
 * Shows the confirmation screen after an order is placed, built from the order parcel, guest flag
 * and customer id carried in the launching intent's extras. onCreate renders the line items,
 * payment mode, shipping address and an Invoice built from the cart data, then starts one of two
 * network paths: guest details for guest checkouts, or a referral code for everyone else. Each
 * path is an SugarHttpHandler whose execute() observes view-model LiveData through an observer
 * that writes the result back into this activity. The share and copy actions in onClick read
 * referralResponseBody, which stays null until the referral observer succeeds. Back and Up both
 * lead to the cart tab.
 */
package com.app.sugarcosmetics.paymentscreen

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.orders.OrderDetailResponse
import com.app.sugarcosmetics.entity.placedorder.CartData
import com.app.sugarcosmetics.entity.placedorder.LineItem
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.placedorder.ShippingAddress
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.freshchat.FreshChatApi
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.play.core.review.ReviewManagerFactory
import com.webengage.sdk.android.User
import com.webengage.sdk.android.WebEngage
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.navigation.IntentNavigator
import app.orderdetail.OrderDetailViewModel
import app.payment.LineItemsAdapter
import app.referral.AddressItem
import app.session.SessionPreferences
import app.session2.UserSession
import app.dialog.SugarToast
import address.viewmodel.CheckoutAddressViewModel
import kotlinx.android.synthetic.main.activity_order_confirmation.*

class OrderPlacedActivity : SugarActivity(), View.OnClickListener {
    //Order detail view model

    val orderViewModel: OrderDetailViewModel by lazy {

            // Created on first access; ViewModelProviders scopes it to this activity, so every
            // access returns the same instance.
            ViewModelProviders.of(this).get(
                OrderDetailViewModel::class.java
            )


    }

    //User
    private var placedOrderResponse: PlacedOrderDetailsResponse? = null
    private var customerId: String? = null
    // Read only by CallOrderDetailHandler; while it is null that handler requests nothing.
    var orderId: Long? = null
        private set
    // Obtained when the activity object is constructed, before onCreate runs; GuestDetailsObserver
    // writes the guest's profile fields into it.
    val webEngageUser: User = WebEngage.get().user()
    //referral
    val referralViewModel: AddressItem by lazy {
        // Supplies requestReferralCode() to ReferralCodeHandler, which is the only reader here.
        ViewModelProviders.of(this).get(
            AddressItem::class.java
        )
    }
    // Null until ReferralCodeObserver succeeds. The two share branches in onClick do nothing
    // unless its referralUrl is non-blank.
    private var referralResponseBody: ReferralCodeResponseBody? = null
    private var paymentProcedure: String? = null

    //gues details
    private val guestViewModel: CheckoutAddressViewModel by lazy {
            ViewModelProviders.of(this).get(
                CheckoutAddressViewModel::class.java
            )
    }
    // Set only by GuestDetailsObserver through setGuestDetails.
    private var guestDetails: GuestUserDetails? = null
    // Only an exact true selects the guest path in onCreate. A null value, which comes from
    // missing extras, behaves like false.
    private var guestAvailable: Boolean? = false



    // onCreate method

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before the synthetic view references below, starting with
        // toolbar, can resolve.
        setContentView(R.layout.activity_order_confirmation)

        setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar_title.text = "Order Placed"
        val bundle = intent.extras
// getBoolean gives false when the key is absent, and the safe call gives null when the intent has
// no extras at all.
guestAvailable = bundle?.getBoolean("GUEST_AVAILABLE")
customerId = bundle?.getString(Constants.Bundle.Customer_Id)


        // Without this parcel no items or invoice are drawn, but the guest or referral request
        // below still runs.
        placedOrderResponse = bundle?.getParcelable(Constants.Bundle.placedOrder)
        // show invoice
        if (placedOrderResponse != null) {

            paymentProcedure = bundle?.getString(Constants.Bundle.paymentProcedure)

            // Cart Data
            val cartData = placedOrderResponse!!.resbody?.cartData
            if (cartData != null) {
                showCartData(cartData)
            }

            // Invoice Data
            val shippingLines = placedOrderResponse!!.resbody?.cartData

            if (shippingLines != null) {
                // Only the first shipping line's price and the first divided discount value are
                // used. A null or empty list gives a null field rather than a missing invoice.
                val invoice = Invoice(
                    shippingLines.total_tax,
                    shippingLines.subtotal_price.toString(), null, shippingLines.total_discounts.toString(),
                    shippingLines.total_price, shippingLines.shipping_lines?.getOrNull(0)?.price,
                    shippingLines.divided_discount?.getOrNull(0)?.value
                )
                showInvoice(invoice)
            }
        }

        // Guests get the referral card hidden and no referral request. Only non-guests fetch a
        // referral code.
        if (guestAvailable == true){
            refer_card.visibility = View.GONE
            fetchGuestDetails()
        }else{
            fetchReferralCode()
        }
        attachClickListeners()
        // Runs on every creation of the activity, including recreation after a configuration
        // change.
        requestReviewFlow()
    }

    // Asks Play's review manager for a ReviewInfo asynchronously and launches the flow on this
    // activity only if that task succeeds. A failed request is dropped silently, and the
    // completion listener ignores the outcome.
    fun requestReviewFlow() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { _ -> }
            }
        }
    }

    // Sends an empty ReferralCodeRequest. The result reaches the screen only through
    // ReferralCodeObserver, which fills the referral text and enables sharing.
    fun fetchReferralCode() {
        val referralCodeRequest = ReferralCodeRequest()
        ReferralCodeHandler(this, referralCodeRequest).start()
    }

    // All four views share this activity as listener, and onClick tells them apart by view id.
    fun attachClickListeners() {
        btn_share.setOnClickListener(this)
        btn_share_whatsapp.setOnClickListener(this)
        btn_continue_shopping.setOnClickListener(this)
        refer_code_tab.setOnClickListener(this)
    }


    // Show CartData
    fun showCartData(cartData: CartData) {
        val spanned = SpannableString("Track Order")
        spanned.setSpan(UnderlineSpan(), 0, spanned.length, 0)
        // Line items and the shipping address are each rendered only when present, so a partial
        // cart leaves the other views at their layout defaults.
        if (cartData.line_items != null) {
            showLineItems(cartData.line_items!!)
        }
        if (cartData.shipping_address != null) {
            showShippingAddress(cartData.shipping_address)
        }

    }

    // Sets up a horizontal strip of product images, writes the item count, then derives the
    // payment mode from the first transaction's gateway.
    fun showLineItems(lineItems: List<LineItem>) {
        recycler_view_products_images.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val lineItemsAdapter = LineItemsAdapter(this, lineItems)
        recycler_view_products_images.adapter = lineItemsAdapter
        showItemCount(lineItems)
        var paymentMode: String = ""
        // A missing transaction list or a null gateway makes toString() return "null", which falls
        // through to Prepaid below.
        paymentMode = placedOrderResponse?.resbody?.cartData?.transactions?.getOrNull(0)?.gateway.toString()

        // Only the exact string "cash_on_delivery" selects Cash On Delivery. Any other gateway
        // value shows Prepaid.
        if (paymentMode == "cash_on_delivery") {
            textview_payment_mode.text =
                "Payment Method : Cash On Delivery"
        } else {
            textview_payment_mode.text = "Payment Method : Prepaid"
        }
    }

    // When neither a code nor a URL is present, both share buttons are hidden. Otherwise both are
    // shown and tagged with the whole response body. If only a URL exists, the code text is set to
    // null and the field shows nothing.
    private fun showReferralCode(referralCodeResponseBody: ReferralCodeResponseBody?) {
        val referralCode: String? = referralCodeResponseBody?.referralCode
        val referralUrl: String? = referralCodeResponseBody?.referralUrl
        //if there is neither a referral code nor a referral url, the share buttons are hidden
        if (referralCode == null && referralUrl == null) {
            btn_share_whatsapp.visibility = View.GONE
            btn_share.visibility = View.GONE
            text_view_referral_text.text = ""
        } else {
            btn_share_whatsapp.visibility = View.VISIBLE
            btn_share.visibility = View.VISIBLE
            btn_share.setTag(R.string.tag_share_referral_code, referralCodeResponseBody)
            btn_share_whatsapp.setTag(R.string.tag_share_referral_code, referralCodeResponseBody)
            text_view_referral_text.text = referralCode
        }
    }



    // Order matters here: the address1 branch replaces the address text, and the address2 branch
    // then appends to it. For address1 "12 Road" and address2 "Sector 5", the result is "12 Road
    // Sector 5\n". A null phone leaves the phone view's existing text untouched.
    fun showShippingAddress(shippingAddress: ShippingAddress?) {
        if (shippingAddress?.name == null) {
            textView_name.text = ""
        } else textView_name.text = shippingAddress.name + " "
        if (shippingAddress?.address1 == null) {
            textView_address.text = ""
        } else textView_address.text = shippingAddress.address1 + " "
        if (shippingAddress?.address2 == null) {
            textView_address.append("")
        } else textView_address.append(shippingAddress.address2 + "\n")
        if (shippingAddress?.phone != null) {
            textView_phoneNumber.text = shippingAddress.phone
        }
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        // Returning true makes the order-screen menu, including the chat item, visible.
        menuInflater.inflate(R.menu.menu_order_screen, menu)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.navigation_chat -> {
                FreshChatApi.startChat(this, Constants.ScreenName.myOrders)
                AnalyticsTracker2.trackScreen(this, "Orders")
                // The chat item reports the event as not consumed after opening chat and logging
                // the screen.
                return false
            }
            android.R.id.home -> {
                // Up goes to the home screen's cart tab, the same as back, so the user does not return to the
                // payment flow.
                IntentNavigator.returnToCartTab(this)
                return true
            }
            else -> false

        }
    }

    // Detects an app by asking PackageManager for its ApplicationInfo and treating
    // NameNotFoundException as "not installed". packageName must be non-null, because the !!
    // throws before the lookup otherwise.
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName!!, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // Each amount is shown with a rupee prefix when present and blank when not. The discount and
    // loyalty dashes are hidden when the value truncates to zero.
    fun showInvoice(invoice: Invoice) {
        content_invoice?.visibility = View.VISIBLE

        if (invoice.subtotal != null) {
            if (!invoice.subtotal.toString().trim().isNullOrEmpty()) {
                value_text_view_sub_total.text = "\u20B9" + invoice.subtotal
            } else {
                value_text_view_sub_total.text = ""
            }
        } else {
            value_text_view_sub_total.text = ""
        }
        // A null value passes the first test, since its toString() is "null", and is then rejected
        // by the null check. The result is an empty text.
        if (!invoice.taxes.toString().trim().isNullOrEmpty() && invoice.taxes != null) {
            value_text_view_tax.text = "\u20B9" + invoice.taxes
        } else {
            value_text_view_tax.text = ""
        }
        if (!invoice.discount_price.toString().trim().isNullOrEmpty() && invoice.discount_price != null) {
            // The value is truncated toward zero, so 0.75 becomes 0 and hides the dash, while 1.5
            // becomes 1 and shows it.
            if (invoice.discount_price?.toDouble()?.toInt() == 0) {
                value_dash_view_discount.visibility = View.GONE
            } else {
                value_dash_view_discount.visibility = View.VISIBLE
            }
            value_text_view_discount.text = "\u20B9" +
                    invoice.discount_price
        } else {
            value_text_view_discount.text = ""
        }
        if (!invoice.loyalty_discount.toString().trim().isNullOrEmpty() && invoice.loyalty_discount != null) {
            if (invoice.loyalty_discount?.toDouble()?.toInt() == 0) {
                value_dash_view_loyalty_discount.visibility = View.GONE
            } else {
                value_dash_view_loyalty_discount.visibility = View.VISIBLE
            }
            value_text_view_loyalty_discount.text = "\u20B9" +
                    invoice.loyalty_discount
            // A present loyalty amount shows both its label layout and its value. An absent one
            // hides both.
            value_text_view_loyalty_discount.visibility = View.VISIBLE
            layout_text_view_loyalty_discount.visibility = View.VISIBLE
        } else {
            layout_text_view_loyalty_discount.visibility = View.GONE
            value_text_view_loyalty_discount.visibility = View.GONE
        }
        if (!invoice.shipping.toString().trim().isNullOrEmpty() && invoice.shipping != null) {
            // Any shipping amount below 1 reads as free. For example, "0.00" shows "Free" and "49"
            // shows the rupee sign followed by 49.
            if (invoice.shipping!!.toDouble() < 1) {
                value_text_view_shipping.text = "Free"
            } else {
                value_text_view_shipping.text = "\u20B9" + invoice.shipping
            }
        } else {
            value_text_view_shipping.text = ""
        }

        if (!invoice.total.toString().trim().isNullOrEmpty() && invoice.total != null) {
            value_text_view_Total.text = "\u20B9" +
                    invoice.total
        } else {
            value_text_view_Total.text = ""
        }
    }

    // Sums quantities across line items, so quantities of 2 and 1 give "3 items". Every item's
    // quantity must be non-null, or the !! throws.
    fun showItemCount(lineItems: List<LineItem>) {
        var item_count = 0
        for (itemCount in lineItems) {
            item_count = item_count.plus(itemCount.quantity!!)
        }
        textview_order_quantity.text = "$item_count items"
    }

    // Back always returns to the home screen's cart tab instead of the previous screen.
    override fun onBackPressed() {
        // super is not called, so the default back handling of this activity is not performed
        // here.
        IntentNavigator.returnToCartTab(this)
    }

    // Dispatches on the clicked view's id. Both share paths send the config message, empty if
    // missing, then a newline and the referral URL.
    override fun onClick(view: View?) {
        val id = view?.id
        if (id ==R.id.btn_share_whatsapp) {
            // Prepare Referral Code Here For ReferralFlow Flow
            AnalyticsTracker.trackReferralShareWhatsapp(this)

            if (referralResponseBody?.referralUrl?.trim()?.isNotEmpty() == true) {
                AnalyticsTracker.trackReferralShareWhatsapp(this)
                AnalyticsTracker2.trackReferralCodeShared(this, "Whatsapp", referralResponseBody?.referralCode.toString())


                // With WhatsApp installed the text goes straight to it. Otherwise the system
                // chooser opens with the referral subject line.
                if (isPackageInstalled(
                        this,
                        "com.whatsapp"
                    )
                ) {
                    AnalyticsTracker.trackCartSync(
                        this, "referral_screen",
                        "yes"
                    )
                    IntentNavigator.shareToWhatsApp(
                        "${referralResponseBody?.config?.message.orEmpty()}\n${referralResponseBody?.referralUrl}", this
                    )
                } else {
                    IntentNavigator.shareTextByChooser(
                        "${referralResponseBody?.config?.message.orEmpty()}\n${referralResponseBody?.referralUrl}", this,
                        resources?.getString(R.string.title_subject_referral_flow)
                    )
                }
                // The customer-mapped flag is recorded only when a session token exists, after the
                // share has been started.
                val token = UserSession.sessionToken
                if (token != null) {
                    SessionPreferences.markCustomerIdMapped(this, token)
                }
            }
        } else if (id ==R.id.btn_share) {
            //Prepare Referral Code Here For Referral Flow
            AnalyticsTracker.trackReferralShare(this)
            if (referralResponseBody?.referralUrl?.trim()?.isNotEmpty() == true) {
                AnalyticsTracker.trackReferralShare(this)
                // This button always uses the chooser, regardless of which apps are installed.
                IntentNavigator.shareTextByChooser(
                    "${referralResponseBody?.config?.message.orEmpty()}\n${referralResponseBody?.referralUrl}", this,
                    resources?.getString(R.string.title_subject_referral_flow)
                )
                val token = UserSession.sessionToken
                if (token != null) {
                    SessionPreferences.markCustomerIdMapped(this, token)
                }
            }
        } else if (id ==R.id.btn_continue_shopping) {
            IntentNavigator.openHomeNewTask(this)
        } else if (id ==R.id.refer_code_tab ) {
            // Unlike the share buttons, copying does not check that a referral response has
            // arrived.
            val clipboard: ClipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(
                "Refer Code",
                "${referralResponseBody?.config?.message.orEmpty()}\n${referralResponseBody?.referralUrl}"
            )
            clipboard.setPrimaryClip(clip)
            SugarToast(this).showMessage("Copied")
        }
    }
    //Get guest details
    fun fetchGuestDetails() {
        // GuestDetailsObserver stores the response and updates the WebEngage user profile.
        GuestDetailsHandler(this).start()

    }
    // Call Guest Detail Handler
    class GuestDetailsHandler(val activity: OrderPlacedActivity) : SugarHttpHandler() {
        /**
         * The view with id progressBar must be a ProgressBar, because GuestDetailsObserver casts
         * it. Observing with the activity as lifecycle owner stops callbacks once the activity is
         * destroyed.
         */
        override fun execute() {
            val liveData = activity.guestViewModel.fetchGuestDetails()
            val progressBar: View = activity.progressBar
            liveData.observe(activity, GuestDetailsObserver(activity, this, progressBar))
        }

    }
    //Call Guest Details Observer
    private class GuestDetailsObserver(activity: OrderPlacedActivity, handler: GuestDetailsHandler, view: View) :
        SugarNonBlockingUiNetworkObserver<GuestDetailsResponse, RefreshTokenMainRespone>(view as ProgressBar,activity,handler) {
        private val activity: OrderPlacedActivity

        init {
            this.activity = activity

        }

        /**
         * Stores the guest details, logs the WebEngage user in under customerId when one was
         * passed, then copies the name, email and phone. The profile fields are set even without a
         * login.
         */
        override fun responseIsOkWithSuccessFromSugarServer(guestDetailsResponse: GuestDetailsResponse?) {
            super.responseIsOkWithSuccessFromSugarServer(guestDetailsResponse)
            if (guestDetailsResponse != null) {
                activity.setGuestDetails(guestDetailsResponse.resbody)

                if (activity.customerId != null) {
                    activity.webEngageUser.login(activity.customerId.toString())
                }
                activity.webEngageUser.firstName = guestDetailsResponse.resbody?.first_name
                activity.webEngageUser.lastName = guestDetailsResponse.resbody?.last_name
                activity.webEngageUser.email = guestDetailsResponse.resbody?.emailId
                activity.webEngageUser.phoneNumber = guestDetailsResponse.resbody?.phone
            }
        }

        override fun responseIsOkWithFailFromSugarServer(failureResponseBody: GuestDetailsResponse?) {
            // Failure handling is left entirely to the base observer.
            super.responseIsOkWithFailFromSugarServer(failureResponseBody)

        }


    }

    fun setGuestDetails(guestDetails: GuestUserDetails?) {
        this.guestDetails = guestDetails
    }
    //use referralCodeRequest, activity and registered user case
    class ReferralCodeHandler(
        private val activity: OrderPlacedActivity
        , private val referralCodeRequest: ReferralCodeRequest?
    ) : SugarHttpHandler(
        activity
    ) {
        /**
         * If the view model returns no LiveData, nothing is observed and the referral views keep
         * their layout state.
         */
        override fun execute() {
            val liveData: LiveData<ReferralCodeResponse>? =
                activity.referralViewModel.requestReferralCode(referralCodeRequest)
            if (liveData != null) {
                liveData.observe(
                    activity, ReferralCodeObserver(
                        activity,
                        this, activity.progressBar
                    )
                )
            }
        }

    }

    fun setReferralResponseBody(referralCodeResponseBody: ReferralCodeResponseBody?) {
        referralResponseBody = referralCodeResponseBody
    }

    // view must be a non-null ProgressBar, because the cast happens in the superclass call.
    private class ReferralCodeObserver(
        private val activity: OrderPlacedActivity,
        handler: ReferralCodeHandler,
        view: View?
    ) :
        SugarNonBlockingUiNetworkObserver<ReferralCodeResponse, RefreshTokenMainRespone>(
            view as ProgressBar,
            activity,
            handler
        ) {
        override fun responseIsOkWithSuccessFromSugarServer(referralCodeResponse: ReferralCodeResponse?) {
            super.responseIsOkWithSuccessFromSugarServer(referralCodeResponse)
            // The body is rendered first and then stored. Storing it is what enables the share
            // branches in onClick.
            if (referralCodeResponse?.resbody != null) {
                activity.showReferralCode(referralCodeResponse.resbody)
                activity.setReferralResponseBody(referralCodeResponse.resbody)
            }
        }

    }


    // Does nothing while orderId is null or when the view model returns no LiveData.
    private class CallOrderDetailHandler(private val activity: OrderPlacedActivity) : SugarHttpHandler() {
        override fun execute() {

            activity.orderId?.toLong()
                ?.let { activity.orderViewModel.getOrderDetail(it)
                    ?.observe(activity, CallOrderDetailObserver(activity, this))


                }

        }

    }
    private class CallOrderDetailObserver(private val activity: OrderPlacedActivity, handler: CallOrderDetailHandler) : SugarBlockingUiNetworkObserver<OrderDetailResponse, RefreshTokenMainRespone>(activity, handler) {
        /**
         * Passes the response body, which may be null, to the order detail screen with an
         * "orderPlaced" marker and the refresh request code. It then finishes this activity.
         */
        override fun responseIsOkWithSuccessFromSugarServer(successResponseBody: OrderDetailResponse?) {
            super.responseIsOkWithSuccessFromSugarServer(successResponseBody)

            val orderDetail = successResponseBody?.resbody
            val extraBundle = Bundle()
            extraBundle.putParcelable(Constants.Bundle.order_Detail, orderDetail)
            extraBundle.putString(Constants.Bundle.order_PLace, "orderPlaced")
            IntentNavigator.openOrderDetailForResult(activity, extraBundle, Constants.RequestCode.refresh)
            activity.finish()
        }

        override fun responseIsOkWithFailFromSugarServer(failureResponseBody: OrderDetailResponse?) {
            // Failure handling is left entirely to the base observer.
            super.responseIsOkWithFailFromSugarServer(failureResponseBody)
        }


    }
}
