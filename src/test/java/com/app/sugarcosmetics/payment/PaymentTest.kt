/*
 * Drives checkout's payment flow end to end under Robolectric, against the test backend and the
 * Juspay gateway holder. signInWithABag runs before each test: it clears the session, creates and
 * signs in a customer, and waits for the remote config. openPayment then empties the bag, adds one
 * line and an address, and walks home → cart tab → checkout → payment screen. The view helpers
 * measure and lay out RecyclerViews so their view holders exist, then find rows by method title
 * and read their text. Any home screen controller a test opens is kept in `home` so close() can
 * destroy it after the test.
 */
package com.app.sugarcosmetics.payment

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import androidx.recyclerview.widget.RecyclerView
import app.payment.GetLastPaymentRequest
import app.payment2.PaymentMethodsAdapter
import app.payment2.WalletMethodAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.paymentscreen.OrderPlacedActivity
import com.app.sugarcosmetics.guest_checkout.GuestCheckoutActivity
import com.app.sugarcosmetics.guest_checkout.fill
import com.app.sugarcosmetics.razorpay.NetBankingActivity
import com.app.sugarcosmetics.razorpay.RazorPayWebViewActivity
import com.app.sugarcosmetics.razorpay.SavedPaymentModeActivity
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.juspay.services.HyperServiceHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowToast
import app.cart.CartDetailRequest
import app.network.AddToCartRequest
import app.session.SecurityToken
import app.session.UserObject
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import backend.AndroidHost
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Screens
import testing.TestBackend
import testing.awaitLive

/** Checkout's payment screen against the backend stand-in and the gateway stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    /**
     * JUnit creates a new instance for each test method, so start() runs once per test.
     */
    private val backend = TestBackend.start()
    private lateinit var host: AppCompatActivity
    /**
     * Five random digits from 10000 to 99998 follow the prefix, giving a ten-digit number that
     * differs between runs; for example, 0.5 gives 10000 + 44999 = 54999, so the number is
     * "9876454999".
     */
    private val phone = "98764" + (10000 + (Math.random() * 89999).toInt())
    private lateinit var customerId: String
    /**
     * Stays null in tests that never open the home screen, which is why close() uses safe calls.
     */
    private var home: org.robolectric.android.controller.ActivityController<HomeScreenActivity>? = null

    /** The home screen leaves with the test, as its shared progress dialog must. */
    @org.junit.After
    fun close() {
        // Runs the activity's remaining lifecycle steps, then idles the main looper so callbacks
        // posted during destroy run before the next test.
        home?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun signInWithABag() {
        // The theme must be set before setup(), because an AppCompatActivity fails at creation
        // without an AppCompat theme; setup() then runs create, start and resume.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        host = controller.setup().get()
        // Clears any earlier session before the new customer's session is saved.
        UserSession.logout(host)
        // createCustomer gives three values, destructured as the customer id, the access token and
        // the refresh token.
        val (id, token, refresh) = backend.createCustomer(phone, "Asha")
        customerId = id
        UserSession.saveUserSession(host, UserObject("asha@example.com", null, null, "Asha", "Rao", Constants.LoginType.NORMAL, null, id, phone),
            SecurityToken(token, refresh))
        // The list of methods the shop's remote config names (Firebase's console, not served here).
        val set = AndroidHost.remoteConfig()
        // Polls until the remote config task completes, so the payment screen later has its method
        // list.
        Screens.idleUntil { set.isComplete }
    }

    /**
     * Blocks until the LiveData gives a value that is not LOADING and returns the last such value.
     * A null value has a null statusId, so it is stored as null and the wait goes on; the `!!`
     * therefore only sees a non-null value.
     */
    private fun <T : SugarResponse> answer(live: LiveData<T>?): T {
        var got: T? = null
        awaitLive(live, Observer { if ((it as SugarResponse?)?.statusId != Constants.ResponseStatus.LOADING) got = it }) { got != null }
        return got!!
    }

    /** From the start: the cart tab with one line and a saved address, its checkout (pincode check), then the payment screen. */
    private fun openPayment(): RazorPayActivityNew {
        // Removes every product left in the bag, each by its id and its first variant's id, so the
        // bag starts empty.
        answer(CartDetailRequest().request(CartQuantity())).resbody?.products?.forEach {
            answer(app.cart.RemoveSingleProductRequest().request(SingleProduct(it.id, it.variants?.get(0)?.id, it.quantity?.toInt(), null)))
        }
        // After this the bag holds exactly one line, which the item count check in the cart tab
        // relies on.
        answer(AddToCartRequest().request(SingleProduct(101, 10101, 1, null)))
        answer(app.address.CreateAddressRequest().request(Address("12 Marine Drive", "Churchgate", first_name = "Asha", last_name = "Rao", phone = phone, zip = "400001")))
        // Keeps the controller in `home` so close() destroys it.
        val start = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { home = it }.get()
        // Setting selectedItemId fires the navigation listener, as a tap on the cart tab would.
        start.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_cart
        // Waits both for the single bag line and for the saved address, since checkout's pincode
        // check needs the address.
        Screens.idleUntil { start.findViewById<RecyclerView>(R.id.recycler_view_variants).adapter?.itemCount == 1
            && start.findViewById<TextView>(R.id.textview_address).text.startsWith("12 Marine Drive") }
        start.findViewById<View>(R.id.button_checkout).performClick()
        var intent: Intent? = null
        // nextStartedActivity consumes one started intent on each poll, so any other activity
        // started before the payment screen is passed over; the loop ends once the last intent
        // taken targets RazorPayActivityNew.
        Screens.idleUntil { shadowOf(start).nextStartedActivity?.let { intent = it }; intent?.component?.className == RazorPayActivityNew::class.java.name }
        val screen = Robolectric.buildActivity(RazorPayActivityNew::class.java, intent).setup().get()
        // the screen lists the methods and makes the order's draft for an online payment
        Screens.idleUntil { methods(screen).isNotEmpty() && screen.draftOrder != null }
        return screen
    }

    /**
     * Returns an empty list while no adapter is set, so idleUntil can poll it before the list
     * loads.
     */
    private fun methods(screen: RazorPayActivityNew) =
        (screen.findViewById<RecyclerView>(R.id.expandble_listview_methods).adapter as PaymentMethodsAdapter?)?.methods?.map { it.title } ?: emptyList()

    /** The row of this method, scrolled into view. */
    private fun row(screen: RazorPayActivityNew, title: String): View {
        // An unknown title gives position -1, and the `!!` below then throws.
        val list = screen.findViewById<RecyclerView>(R.id.expandble_listview_methods)
        val position = methods(screen).indexOf(title)
        list.scrollToPosition(position)
        // The exact width of 1080 and a height of at most 20000 make the list bind the holder at
        // that position; without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Throws NoSuchElementException when no view of that type exists under the given view.
     */
    private fun <T : View> first(view: View, type: Class<T>): T = all(view).filterIsInstance(type).first()

    /**
     * Flattens the tree depth first, with each parent listed before its children and the given
     * view first.
     */
    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Reads only TextViews, which include buttons and edit fields, in depth-first order; other
     * leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the first bank of the net banking row: Juspay's page opens with the draft's payload. */
    private fun payByNetBanking(screen: RazorPayActivityNew): Intent {
        // The bank list inside the row is laid out to a 200-pixel height so its first holder is
        // bound before the click.
        val banks = row(screen, "NET BANKING").findViewById<RecyclerView>(R.id.recyclerview_netbanking)
        banks.measure(0, 0); banks.layout(0, 0, 1080, 200)
        banks.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Peeking does not consume the intent, so nextStartedActivity can then take it and hand it
        // to the web view activity.
        Screens.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun thePaymentScreenListsTheMethodsAndTheSavedUpiIds() {
        // The UPI id is saved before the screen opens, so the screen's saved-UPI list finds it.
        answer(app.payment.AddJustPayVpaRequest().request(com.app.sugarcosmetics.entity.placedorder.JustPayVpa(custId = customerId, vpaId = "asha@okaxis")))
        val screen = openPayment()
        assertEquals(listOf("CARD", "UPI", "NET BANKING", "WALLET", "PAY_LATER", "Cash On Delivery"), methods(screen))
        // the gateway's own list reaches the rows: its banks and its wallets
        assertTrue(texts(row(screen, "NET BANKING")).contains("HDFC Bank") && texts(row(screen, "WALLET")).contains("Paytm"))
        // Only the text before and after the amount is checked, not the amount itself.
        assertTrue(texts(row(screen, "Cash On Delivery")).any { it.startsWith("PAY ₹ ") && it.endsWith(" BY CASH") })
        val vpas = screen.findViewById<RecyclerView>(R.id.recyclerview_vpa)
        // The saved-UPI list fills on its own schedule, so it is polled separately from the
        // methods.
        Screens.idleUntil { (vpas.adapter?.itemCount ?: 0) > 0 }
        vpas.measure(0, 0); vpas.layout(0, 0, 1080, 400)
        assertTrue(texts(vpas).contains("asha@okaxis"))
    }

    @Test
    fun theAccountsPaymentMethodsListTheSavedCardsAndDeleteOne() {
        // Two cards are seeded at the backend; the list below expects them in this order.
        backend.savedCard(customerId, "Visa", "4242")
        backend.savedCard(customerId, "Mastercard", "5555")
        val start = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { home = it }.get()
        start.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_my_account
        val menu = start.findViewById<RecyclerView>(R.id.recycler_view_customer_detail_section_two)
        Screens.idleUntil { (menu.adapter?.itemCount ?: 0) > 0 }
        // A 4000-pixel layout height binds all menu rows so the search below can find the Payment
        // Methods row.
        menu.measure(0, 0); menu.layout(0, 0, 1080, 4000)
        all(menu).first { it.id == R.id.main_rv_two && texts(it).contains("Payment Methods") }.performClick()
        val saved = Robolectric.buildActivity(SavedPaymentModeActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        val cards = saved.findViewById<RecyclerView>(R.id.recycler_view_cards)
        Screens.idleUntil { (cards.adapter?.itemCount ?: 0) > 0 }
        cards.measure(0, 0); cards.layout(0, 0, 1080, 400)
        assertEquals(listOf("CARD ENDING XXXX 4242", "CARD ENDING XXXX 5555"), texts(cards))
        // After deleting, the list is measured and laid out again so the remaining child views
        // reflect the adapter.
        cards.getChildAt(0).findViewById<View>(R.id.image_view_card_delete).performClick()
        Screens.idleUntil { cards.adapter?.itemCount == 1 }
        cards.measure(0, 0); cards.layout(0, 0, 1080, 400)
        assertEquals(listOf("CARD ENDING XXXX 5555"), texts(cards))
    }

    @Test
    fun aPayLaterWalletMissingFromTheIconMapLeavesTheMapForTheOthers() {
        // The icon map covers only one of the two wallets, leaving "lazypay" without an icon.
        val icons = """{"simpl":"http://shop.test/simpl.png"}"""
        val adapter = WalletMethodAdapter(null, arrayListOf(ChildrensForMethods(walletKey = "lazypay", description = "LazyPay"),
            ChildrensForMethods(walletKey = "simpl", description = "Simpl")), null, 16, icons)
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        list.measure(0, 0); list.layout(0, 0, 1080, 400)
        assertEquals(listOf("LazyPay", "Simpl"), texts(list))
        // The adapter keeps the icon JSON as it was given, even though one wallet had no entry in
        // it.
        assertEquals(icons, adapter.walletJson)
    }

    @Test
    fun aTapSelectsCashOnDeliveryAndItsPayButtonPlacesTheOrder() {
        val screen = openPayment()
        row(screen, "Cash On Delivery").performClick()
        // the row becomes the selected method and opens to its pay-by-cash button; nothing is placed yet
        assertEquals(12, (screen.findViewById<RecyclerView>(R.id.expandble_listview_methods).adapter as PaymentMethodsAdapter).selectedMethodId)
        // The row is fetched again because the click can rebind the row into a different view.
        val cod = row(screen, "Cash On Delivery")
        assertEquals(View.VISIBLE, cod.findViewById<View>(R.id.expandable_layout_cod).visibility)
        // Peeking confirms that selecting the method alone started no activity.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        cod.findViewById<View>(R.id.button_continue_cod).performClick()
        Screens.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val placed = Robolectric.buildActivity(OrderPlacedActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals("Payment Method : Cash On Delivery", placed.findViewById<TextView>(R.id.textview_payment_mode).text.toString())
        // Placing the order empties the bag.
        assertTrue(answer(CartDetailRequest().request(CartQuantity())).resbody?.products.isNullOrEmpty())
        // a tap on the referral-code box copies the code's share text
        val code = placed.findViewById<TextView>(R.id.text_view_referral_text)
        // Waits for the referral text to load before the tap, because the copied text must contain
        // it.
        Screens.idleUntil { code.text.isNotEmpty() }
        placed.findViewById<View>(R.id.refer_code_tab).performClick()
        val clipboard = placed.getSystemService(android.content.ClipboardManager::class.java)
        assertTrue(clipboard.primaryClip?.getItemAt(0)?.text.toString().contains(code.text))
    }

    @Test
    fun anUnpaidOnlinePaymentShowsTheFailureAndKeepsTheBag() {
        val screen = openPayment()
        val web = Robolectric.buildActivity(RazorPayWebViewActivity::class.java, payByNetBanking(screen)).setup()
        Screens.idleUntil { web.get().isFinishing }
        assertEquals("User completed authentication, but the bank refused the transaction", ShadowToast.getTextOfLatestToast())
        // The bag still holds its single line after the failed payment.
        assertEquals(1, answer(CartDetailRequest().request(CartQuantity())).resbody?.products?.size)
    }

    @Test
    fun aPaidOnlinePaymentIsVerifiedAndPlaced() {
        val screen = openPayment()
        // The backend marks the draft's receipt as charged, and the gateway holder's test outcome
        // is set to match.
        backend.chargedAtGateway(screen.draftOrder!!.receipt)
        HyperServiceHolder.testOutcome = "CHARGED"
        val web = Robolectric.buildActivity(RazorPayWebViewActivity::class.java, payByNetBanking(screen)).setup().get()
        // The web view activity, not the payment screen, starts the order-placed screen in this
        // flow.
        Screens.idleUntil { shadowOf(web).peekNextStartedActivity() != null }
        val placed = Robolectric.buildActivity(OrderPlacedActivity::class.java, shadowOf(web).nextStartedActivity).setup().get()
        assertEquals("Payment Method : Prepaid", placed.findViewById<TextView>(R.id.textview_payment_mode).text.toString())
        assertTrue(answer(CartDetailRequest().request(CartQuantity())).resbody?.products.isNullOrEmpty())
    }

    @Test
    fun aGuestOrderCallThatCannotReachTheServerIsReportedAsAFailure() {
        val model = app.payment.PaymentViewModel()
        // Saves the current backend URL so the finally block can restore it for later tests.
        val url = System.getProperty("backend.url")
        // nothing listens on port 1: the calls fail before any answer
        System.setProperty("backend.url", "http://127.0.0.1:1/")
        // the failure reaches the observers as null, after the LOADING value
        fun <T> failed(live: LiveData<T>?) { var got: Any? = Unit; awaitLive(live, Observer<T> { got = it }) { got == null } }
        try {
            failed(model.fetchGuestJustPayDraftOrder(com.app.sugarcosmetics.entity.GuestDraftOrder(token = "guest")))
            failed(model.verifyGuestRazorpaySignature(com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody(token = "guest")))
        } finally {
            System.setProperty("backend.url", url)
        }
    }

    @Test
    fun aGuestsZeroTotalCheckoutPlacesTheFreeOrder() {
        // a guest's bag: an e-gift card (no shipping) with the customer-care coupon for a whole free order
        UserSession.logout(host)
        // The product is added while signed out, so it goes into a guest bag.
        answer(AddToCartRequest().request(SingleProduct(110, 11001, 1, null)))
        answer(app.cart.ApplyDiscountRequest().request(com.app.sugarcosmetics.entity.addtocart.Discount("ONTHEHOUSE")))
        // The whole cart response is passed to guest checkout as an intent extra.
        val cart = answer(CartDetailRequest().request(CartQuantity())).resbody
        // the cart hands the bag to guest checkout, whose form opens the payment screen
        val checkout = Robolectric.buildActivity(GuestCheckoutActivity::class.java,
            Intent(host, GuestCheckoutActivity::class.java).putExtra(Constants.Bundle.cart, cart)).setup().get()
        // Only an email is passed to fill.
        checkout.fill("gita.nair@example.com")
        Screens.idleUntil { shadowOf(checkout).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(RazorPayActivityNew::class.java, shadowOf(checkout).nextStartedActivity).setup().get()
        // nothing to pay: the free order is placed and its screen opens
        Screens.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(OrderPlacedActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun theLastPaymentMethodIsSavedForNextTime() {
        // The started intent is ignored; tapping the bank is enough for the last method to be
        // recorded.
        payByNetBanking(openPayment())
        var last: com.app.sugarcosmetics.entity.razorpay.LastPaymentModel? = null
        // Each poll sends a fresh request and waits for its answer, until the backend has a last
        // payment to return.
        Screens.idleUntil {
            last = answer(GetLastPaymentRequest().request(customerId)); last?.resbody != null
        }
        assertEquals("NB_HDFC", last?.resbody?.childrensForMethods?.bankKey)
        // next time, the cart offers it
        home?.pause()?.stop()?.destroy()
        val next = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().also { home = it }.get()
        next.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_cart
        // Waits for the cart tab's last-payment text before checking that its layout is visible.
        Screens.idleUntil { next.findViewById<TextView>(R.id.text_view_method).text.toString() == "NET BANKING" }
        assertEquals(View.VISIBLE, next.findViewById<View>(R.id.ll_lastPayment).visibility)
    }

    @Test
    fun netBankingListsTheBanks() {
        val screen = openPayment()
        // View more opens the full bank list screen through a started intent.
        row(screen, "NET BANKING").findViewById<View>(R.id.textview_view_more).performClick()
        val banks = Robolectric.buildActivity(NetBankingActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = banks.findViewById<RecyclerView>(R.id.recycler_view_banks)
        Screens.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // A 2000-pixel layout height binds enough rows for the named bank to be found.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertTrue(texts(list).contains("Bank of Baroda"))
        // a tap on a bank opens Juspay's page for that bank
        all(list).first { it.id == R.id.child_layout_net_banking && texts(it).contains("Bank of Baroda") }.performClick()
        Screens.idleUntil { shadowOf(banks).peekNextStartedActivity() != null }
        // Building the web view activity hands the payload to the gateway holder, whose
        // lastProcessed the next line reads.
        Robolectric.buildActivity(RazorPayWebViewActivity::class.java, shadowOf(banks).nextStartedActivity).setup()
        assertEquals("NB_BOB", HyperServiceHolder.lastProcessed!!.getJSONObject("payload").getString("paymentMethod"))
    }

    @Test
    fun aCardPaymentGoesToTheGatewayWithTheCardAndItsUnpaidAnswerIsShown() {
        val screen = openPayment()
        val card = row(screen, "CARD")
        // Runs pending data binding so the card row's fields are bound before text is entered.
        androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(card)!!.executePendingBindings()
        // The number is typed with spaces; the payload check below expects it without them.
        first(card, mostafa.ma.saleh.gmail.com.editcredit.EditCredit::class.java).setText("4111 1111 1111 1111")
        first(card, com.google.android.material.textfield.TextInputEditText::class.java).setText("Asha Rao")
        // "1239" becomes month "12" and year "39" in the payload.
        first(card, com.app.sugarcosmetics.customview.expiry_date.ExpiryDateEditText::class.java).setText("1239")
        // The CVV field is the first view whose exact class is AppCompatEditText; comparing exact
        // classes leaves out subclasses such as the name field's TextInputEditText.
        val cvv = all(card).first { it.javaClass == androidx.appcompat.widget.AppCompatEditText::class.java } as android.widget.EditText
        // Focus is given and the looper idled before typing, so focus listeners run before the
        // text changes.
        cvv.requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        cvv.setText("123")
        // Checking save card is what makes saveToLocker true in the payload.
        card.findViewById<View>(R.id.checkbox_save_card_actual).performClick()
        card.findViewById<View>(R.id.button_continue).performClick()
        Screens.idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val web = Robolectric.buildActivity(RazorPayWebViewActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        val sent = HyperServiceHolder.lastProcessed!!.getJSONObject("payload")
        assertEquals(listOf("VISA", "4111111111111111", "12", "39", "123", true),
            listOf(sent["paymentMethod"], sent["cardNumber"], sent["cardExpMonth"], sent["cardExpYear"], sent["cardSecurityCode"], sent["saveToLocker"]))
        Screens.idleUntil { web.get().isFinishing }
        assertEquals("User completed authentication, but the bank refused the transaction", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMalformedUpiIdOrCardNumberIsRefused() {
        val screen = openPayment()
        // Tapping add new UPI expands the UPI input layout.
        row(screen, "UPI").findViewById<View>(R.id.card_add_new_upi).performClick()
        val upi = row(screen, "UPI")
        assertEquals(View.VISIBLE, upi.findViewById<View>(R.id.expandable_layout_upi).visibility)
        androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(upi)!!.executePendingBindings()
        val vpa = first(upi, android.widget.EditText::class.java)
        // The id has no "@", which is what gets it refused.
        vpa.setText("asha.okaxis")
        upi.findViewById<View>(R.id.button_pay).performClick()
        assertEquals(screen.getString(R.string.title_vpa_should_valid_error), upi.findViewById<TextInputLayout>(R.id.textinput_vpa).error?.toString())
        val card = row(screen, "CARD")
        androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(card)!!.executePendingBindings()
        val number = first(card, mostafa.ma.saleh.gmail.com.editcredit.EditCredit::class.java)
        // A four-digit number is too short, so the card field sets an error.
        number.setText("1234")
        card.findViewById<View>(R.id.button_continue).performClick()
        assertNotNull(number.error)
        // Neither refusal starts an activity.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }
}
