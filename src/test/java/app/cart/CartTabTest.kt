/*
 * Exercises the home screen's cart tab, the offers tab and the screens they start, against the
 * test backend. signIn gives each test a fresh signed-in customer with an empty cart. Tests seed
 * lines and addresses through request classes with answer, open the cart tab with cartTab, click
 * views and wait with Screens.idleUntil for the screen or backend to reach the expected state.
 * Robolectric does not launch started activities, so tests build them from the recorded intent and
 * pass results back by hand. The home controller lives in a field so close can tear it down after
 * each test.
 */
package app.cart

import android.os.Looper
import android.widget.TextView
import android.widget.Button
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.view.View
import android.widget.EditText
import com.app.sugarcosmetics.promotion.PromotionActivity
import com.app.sugarcosmetics.razorpay.RazorPayActivityNew
import com.app.sugarcosmetics.entity.address.Address
import backend.AndroidHost
import android.content.Intent
import android.content.ClipboardManager
import android.content.Context
import com.mohan.ribbonview.RibbonView
import app.dialogs.GwpProductDialog
import app.adapters.GwpProductAdapter
import app.viewholder.ItemViewHolder10
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.network.AddToCartRequest
import app.session.SecurityToken
import app.session.UserObject
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Screens
import testing.TestBackend
import testing.awaitLive
import testing.visibleText

/** The cart tab of the home screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CartTabTest {
    /**
     * A new instance is made for each test method, so this start runs before every test.
     */
    private val backend = TestBackend.start()
    /**
     * Set by cartTab or by a test that builds the home screen itself, so close can end its
     * lifecycle. It stays null when a test builds none.
     */
    private var home: org.robolectric.android.controller.ActivityController<HomeScreenActivity>? = null
    /**
     * Filled in by signIn and sent with the last-payment request in checkoutWithTheSavedMethod.
     */
    private var customerId = 0L

    /** The shared progress dialog must leave with the screen, or the next test's screen finds it added. */
    @org.junit.After
    fun close() {
        // The ?. calls skip tests that built no home screen. The steps run in lifecycle order:
        // pause, stop, destroy.
        home?.pause()?.stop()?.destroy()
        // Runs what the teardown posted to the main looper before the next test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun signIn() {
        Screens.firebase()
        // A plain AppCompat activity, themed before setup() as AppCompat needs, serves only as the
        // Context for the session calls.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }.setup().get()
        UserSession.logout(activity)
        // The 98766 prefix differs from the one CartRequestsTest uses. The last five digits come
        // from nanoTime, so a remainder of 7 gives the suffix 00007.
        val phone = "98766" + (System.nanoTime() % 100000).toString().padStart(5, '0')
        val (id, token, refresh) = backend.createCustomer(phone, "Asha")
        customerId = id.toLong()
        // The email embeds the phone, so each test's customer has its own. The NORMAL login type
        // and the backend's customer id go into the saved session.
        UserSession.saveUserSession(activity, UserObject("asha$phone@example.com", firstName = "Asha", loginType = Constants.LoginType.NORMAL, customerId = id, phoneNumber = phone),
            SecurityToken(token, refresh))
        // Removes every line the backend still holds for this session, so each test starts with an
        // empty cart. Each removal uses the line's first variant and its full quantity.
        answer(CartDetailRequest().request(CartQuantity()))?.resbody?.products?.forEach {
            answer(RemoveSingleProductRequest().request(SingleProduct(it.id, it.variants?.get(0)?.id, it.quantity?.toInt(), null)))
        }
    }

    /**
     * Returns the first non-LOADING answer of a request's LiveData. The last lambda is the wait
     * condition for awaitLive and turns true once an answer is kept.
     */
    private fun <T : SugarResponse> answer(live: LiveData<T>?): T? {
        var value: T? = null
        awaitLive(live, Observer<T> { if (it.statusId != Constants.ResponseStatus.LOADING) value = it }) { value != null }
        return value
    }

    /**
     * Adds a line through the request class rather than the screen, and waits for the backend's
     * answer.
     */
    private fun add(product: Long, variant: Long, quantity: Int) =
        answer(AddToCartRequest().request(SingleProduct(product, variant, quantity, null)))

    /** The home screen with its cart tab selected, once the cart's lines are shown. */
    private fun cartTab(lines: Int): HomeScreenActivity {
        // Assigned to the field so close tears it down. The local val below shadows the field with
        // the activity itself.
        home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        val home = home!!.get()
        // Choosing this nav item switches the home screen to its cart tab.
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_cart
        // itemCount is null while no adapter is set, and null never equals lines, so the wait
        // continues until the adapter holds exactly that many rows.
        Screens.idleUntil { home.findViewById<RecyclerView>(R.id.recycler_view_variants).adapter?.itemCount == lines }
        return home
    }

    @Test
    fun theCartShowsItsLinesAndTotals() {
        add(110, 11001, 2)
        val home = cartTab(1)
        val total = home.findViewById<TextView>(R.id.textview_total).text.toString()
        // The total is only checked to start with the rupee sign, U+20B9. The text itself serves
        // as the failure message.
        assertTrue(total, total.startsWith("\u20B9"))
        val row = home.findViewById<RecyclerView>(R.id.recycler_view_variants).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("SUGAR E-Gift Card", row.findViewById<TextView>(R.id.textview_product_title).text.toString())
    }

    /**
     * Asks the backend afresh on each call, so inside idleUntil it polls the server's cart. A
     * missing body reads as no lines.
     */
    private fun cartLines() = answer(CartDetailRequest().request(CartQuantity()))?.resbody?.products.orEmpty()

    @Test
    fun aLinesQuantityIsChanged() {
        add(110, 11001, 1)
        val home = cartTab(1)
        val row = home.findViewById<RecyclerView>(R.id.recycler_view_variants).findViewHolderForAdapterPosition(0)!!.itemView
        // The test expects the picker's child at index 2 to raise the quantity, so the backend
        // must then report 2 for a line added with 1.
        row.findViewById<com.travijuu.numberpicker.library.NumberPicker>(R.id.number_picker).getChildAt(2).performClick()
        Screens.idleUntil { cartLines().firstOrNull()?.quantity?.toInt() == 2 }
    }

    @Test
    fun aLineIsRemoved() {
        add(110, 11001, 1)
        val home = cartTab(1)
        val row = home.findViewById<RecyclerView>(R.id.recycler_view_variants).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<android.view.View>(R.id.image_view_delete).performClick()
        // Idling lets the dialog opened by the delete tap appear before its OK button is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_ok).performClick()
        Screens.idleUntil { cartLines().isEmpty() }
    }

    /** The names of the events the engagement service has been given. */
    private val events get() = com.webengage.sdk.android.WebEngage.get().analytics().events
    private fun eventNames() = events.map { it.name }

    @Test
    fun loadingTheCartRecordsNoOrder() {
        add(110, 11001, 1)
        // Cleared after the add so only events from opening the cart tab are checked.
        events.clear()
        cartTab(1)
        // Opening the cart must record order_initiated and no order_confirmed. The list serves as
        // the failure message.
        assertTrue(eventNames().toString(), "order_initiated" in eventNames() && "order_confirmed" !in eventNames())
    }

    /** Moves the cart's one line to the wishlist; the move is recorded as a wishlist add, not as an order. */
    private fun theLineIsMovedToTheWishlist(product: Long, variant: Long) {
        add(product, variant, 1)
        val home = cartTab(1)
        val row = home.findViewById<RecyclerView>(R.id.recycler_view_variants).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<android.view.View>(R.id.image_view_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // In the delete dialog, the cancel button carries the move-to-wishlist label. The assert
        // below makes sure the click is that move.
        val move = ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_cancel)
        assertEquals(home.getString(R.string.button_title_move_to_wishlist), move.text.toString())
        // Cleared just before the move so the checks see only its events.
        events.clear()
        move.performClick()
        // Waits for both the emptied backend cart and the wishlist_add event, since either may
        // land first.
        Screens.idleUntil { cartLines().isEmpty() && "wishlist_add" in eventNames() }
        assertTrue(eventNames().toString(), "order_details" !in eventNames())
        // Reads the wishlist through its view model with an empty request. It must hold just the
        // moved product.
        val wished = answer(wishlist.WishListViewModel().fetchWishList(com.app.sugarcosmetics.sugar_customs.SugarRequest()))
        assertEquals(listOf(product), wished?.resbody?.map { it.id })
    }

    @Test
    fun aLineIsMovedToTheWishlist() = theLineIsMovedToTheWishlist(110, 11001)

    /**
     * Same steps with another product, which the test name calls a kit.
     */
    @Test
    fun aKitIsMovedToTheWishlist() = theLineIsMovedToTheWishlist(109, 10901)

    @Test
    fun aWrongCouponShowsItsErrorAndARightOneIsApplied() {
        add(110, 11001, 3)
        val home = cartTab(1)
        home.findViewById<View>(R.id.button_apply_offers).performClick()
        // Robolectric records a started activity without running it, so the promotion screen is
        // built from the recorded intent.
        val started = shadowOf(home).nextStartedActivity
        val promo = Robolectric.buildActivity(PromotionActivity::class.java, started).setup().get()
        Screens.idleUntil { promo.findViewById<View>(R.id.content_apply_coupon_code).visibility == View.VISIBLE }
        val code = promo.findViewById<EditText>(R.id.edittext_discount_code)
        code.setText("NOSUCHCODE")
        promo.findViewById<View>(R.id.button_apply_promo).performClick()
        // This toast has a custom view, so its message is read from the view's textview_msg.
        Screens.idleUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textview_msg)?.text?.toString() == "Invalid coupon code" }
        code.setText("SUGAR10")
        promo.findViewById<View>(R.id.button_apply_promo).performClick()
        Screens.idleUntil { promo.isFinishing }
        // The promotion screen finishes with RESULT_OK. Its result is passed to the home screen by
        // hand, as separately built activities do not exchange results here.
        assertEquals(Activity.RESULT_OK, shadowOf(promo).resultCode)
        shadowOf(home).receiveResult(started, shadowOf(promo).resultCode, shadowOf(promo).resultIntent)
        // textview_customer_deatil_two shows the applied code once the home screen has handled the
        // result.
        Screens.idleUntil { home.findViewById<TextView>(R.id.textview_customer_deatil_two).text.toString() == "SUGAR10" }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.content_apply_coupon).visibility)
    }

    @Test
    fun checkoutOpensThePaymentScreenWhichDraftsTheOrder() {
        add(110, 11001, 2)
        // A saved address on the backend lets the cart fill its address line.
        answer(app.address.CreateAddressRequest().request(Address("12 Marine Drive", "Churchgate", first_name = "Asha", last_name = "Rao", phone = "9876543210", zip = "400001")))
        // The remote-config task is captured before the tab is built, and it must be complete
        // before checkout is tapped.
        val set = AndroidHost.remoteConfig()
        val home = cartTab(1)
        Screens.idleUntil { set.isComplete && home.findViewById<TextView>(R.id.textview_address).text.startsWith("12 Marine Drive") }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // nextStartedActivity removes each intent it returns, so each round keeps the latest one.
        // The wait ends when that intent names the payment screen.
        Screens.idleUntil { shadowOf(home).nextStartedActivity?.let { started = it }; started?.component?.className == RazorPayActivityNew::class.java.name }
        val pay = Robolectric.buildActivity(RazorPayActivityNew::class.java, started).setup().get()
        // Waits until the payment screen holds its draft order before comparing the total.
        Screens.idleUntil { pay.draftOrder != null }
        val total = answer(CartDetailRequest().request(CartQuantity()))?.resbody?.invoice?.total
        // The payment screen's price must equal the rupee sign joined to the total the backend
        // reports for the cart, as a string template renders it.
        assertEquals("\u20B9$total", pay.findViewById<TextView>(R.id.textview_total_price).text.toString())
    }

    @Test
    fun theOffersTabListsTheShopsOffersAndATapCopiesACode() {
        // No cart lines are needed here: the home screen is built directly and switched to the
        // offers tab.
        home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        val home = home!!.get()
        home.findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId = R.id.navigation_offers
        // A lambda, so each check looks the list up again.
        val others = { home.findViewById<RecyclerView>(R.id.recycler_view_other_offers) }
        // The backend is expected to give two offers for everyone and one for this customer.
        Screens.idleUntil { others().adapter?.itemCount == 2 && home.findViewById<RecyclerView>(R.id.recycler_view_offers_for_you).adapter?.itemCount == 1 }
        val text = home.visibleText()
        // Each expected heading and code must appear somewhere in the screen's visible text, which
        // serves as the failure message.
        listOf("Offers for you", "WELCOME15", "Offers for everyone", "SUGAR10", "FLAT200").forEach { assertTrue(text, it in text) }
        others().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RibbonView>(R.id.ribbonView).performClick()
        // A tap on the first row's ribbon must put its code in the clipboard's primary clip and
        // show the confirming toast.
        val clip = (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals("SUGAR10", clip)
        assertEquals("code copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCouponsScreenListsTheShopsCouponsAndATapAppliesOne() {
        add(110, 11001, 3)
        val home = cartTab(1)
        // The view-all link starts the promotion screen, which is built from that intent. It must
        // list three coupons with SUGAR10 first.
        home.findViewById<View>(R.id.cl_view_all_offers).performClick()
        val started = shadowOf(home).nextStartedActivity
        val promo = Robolectric.buildActivity(PromotionActivity::class.java, started).setup().get()
        val list = promo.findViewById<RecyclerView>(R.id.recyclerview_available_coupons_promotion)
        Screens.idleUntil { list.adapter?.itemCount == 3 }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("SUGAR10", row.findViewById<TextView>(R.id.textview_coupon_code).text.toString())
        // Tapping apply on a row finishes the promotion screen. Its result is handed back as in
        // the typed-code test above.
        row.findViewById<View>(R.id.textview_apply_code).performClick()
        Screens.idleUntil { promo.isFinishing }
        shadowOf(home).receiveResult(started, shadowOf(promo).resultCode, shadowOf(promo).resultIntent)
        Screens.idleUntil { home.findViewById<TextView>(R.id.textview_customer_deatil_two).text.toString() == "SUGAR10" }
    }

    @Test
    fun aCouponsTermsOpenFromItsRowsLink() {
        add(110, 11001, 3)
        val home = cartTab(1)
        home.findViewById<View>(R.id.cl_view_all_offers).performClick()
        val promo = Robolectric.buildActivity(PromotionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = promo.findViewById<RecyclerView>(R.id.recyclerview_available_coupons_promotion)
        Screens.idleUntil { list.adapter?.itemCount == 3 }
        // The link is a view group whose first child holds the label text.
        val link = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.ViewGroup>(R.id.textview_more_withoutGwp)
        assertEquals("Terms and conditions", (link.getChildAt(0) as TextView).text.toString())
        link.performClick()
        // The terms sheet is found by a tag equal to its class name, and counts once it is added.
        Screens.idleUntil { promo.supportFragmentManager.findFragmentByTag(PromotionActivity.TermsBottomSheet::class.java.name)?.isAdded == true }
    }

    @Test
    fun outOfStockLinesAreRemovedTogetherAtCheckout() {
        add(110, 11001, 1); add(107, 10702, 1); add(107, 10703, 1)
        // setStock returns the previous stock, which is kept per variant so finally can restore it
        // whatever the outcome. Both variants of product 107 go out of stock.
        val had = listOf(10702L, 10703L).associateWith { backend.setStock(it, 0) }
        try {
            val home = cartTab(3)
            // Checkout with out-of-stock lines opens a sheet, which appears after idling and must
            // list those two lines.
            home.findViewById<View>(R.id.button_checkout).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = ShadowDialog.getLatestDialog()
            assertEquals(2, sheet.findViewById<RecyclerView>(R.id.recyclerView_outOfStock_Remove).adapter?.itemCount)
            // One tap removes both, leaving only the line of product 110, on screen and on the
            // backend.
            sheet.findViewById<Button>(R.id.btn_Remove).performClick()
            Screens.idleUntil { home.findViewById<RecyclerView>(R.id.recycler_view_variants).adapter?.itemCount == 1 }
            assertEquals(listOf(110L), cartLines().map { it.id?.toLong() })
        } finally {
            // Restores the stock so later tests find it as before.
            had.forEach { (variant, qty) -> backend.setStock(variant, qty) }
        }
    }

    /**
     * The first gift dialog in the fragment manager, or null until its view has been created.
     */
    private fun giftChooser(home: HomeScreenActivity) =
        home.supportFragmentManager.fragments.filterIsInstance<GwpProductDialog>().firstOrNull()?.takeIf { it.view != null }

    /** The gift chooser's list, shown for a cart that unlocks a free gift. */
    private fun giftList(): RecyclerView {
        // Two of product 101 is the cart that brings up the gift chooser here.
        add(101, 10101, 2)
        val home = cartTab(1)
        Screens.idleUntil { giftChooser(home) != null }
        // requireView cannot throw here, since giftChooser returns a dialog only when its view
        // exists.
        return giftChooser(home)!!.requireView().findViewById(R.id.recycler_view_gwp_bottom_sheet)
    }

    @Test
    fun theUnlockedFreeGiftIsApplied() {
        add(101, 10101, 2)
        val home = cartTab(1)
        Screens.idleUntil { giftChooser(home) != null }
        // Applies with no row tapped; the offer line must then start with the gift's title.
        giftChooser(home)!!.requireView().findViewById<View>(R.id.button_gwp_apply_bottom_sheet).performClick()
        Screens.idleUntil { home.findViewById<TextView>(R.id.textview_customer_deatil_offer).text.startsWith("Mini Kohl Of Honour") }
        // is_gwp is 1 on a gift line.
        assertTrue(cartLines().any { it.is_gwp == 1 })
    }

    @Test
    fun aTapOnTheGiftsRowDropsThePickAndApplyAsksForOne() {
        add(101, 10101, 2)
        val home = cartTab(1)
        Screens.idleUntil { giftChooser(home) != null }
        val sheet = giftChooser(home)!!.requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view_gwp_bottom_sheet)
        // Rows bind only after the list is laid out, so the wait comes before the tap.
        Screens.idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        sheet.findViewById<View>(R.id.button_gwp_apply_bottom_sheet).performClick()
        // Applying with no pick left must show the select-gift message. The toast is read with no
        // idling in between.
        assertEquals(home.getString(R.string.title_select_gwp), toast())
    }

    @Test
    fun aGiftRowReusedForAnInStockGiftDropsTheOutOfStockLabel() {
        val list = giftList()
        val adapter = list.adapter as GwpProductAdapter
        val gift = adapter.currentList[0]
        // Row 0 becomes an out-of-stock copy with id 0 and row 1 the original gift, so the same
        // holder can be bound to each in turn.
        adapter.submitList(listOf(gift.copy(id = 0, variants = arrayListOf(gift.variants!![0].copy(inventory_quantity = 0))), gift))
        Screens.idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(0)!! as ItemViewHolder10
        // soldOut reads isShown, so it is true only when the label and all its parents are
        // visible.
        fun soldOut() = row.itemView.findViewById<View>(R.id.textview_out_of_stock).isShown
        assertTrue(soldOut())
        adapter.onBindViewHolder(row, 1) // the row scrolled off and reused for the gift in stock
        assertFalse(soldOut())
    }

    @Test
    fun aGiftWhosePriceChangesInANewListShowsTheNewPrice() {
        val list = giftList()
        val adapter = list.adapter as GwpProductAdapter
        val gift = adapter.currentList[0]
        adapter.submitList(listOf(gift.copy(variants = arrayListOf(gift.variants!![0].copy(price = 149.0)))))
        // submitList diffs in the background, so the wait is on identity: the adapter's first item
        // must no longer be the old object.
        Screens.idleUntil { adapter.currentList[0] !== gift }
        // A price of 149.0 is expected to read Rs. 149.0.
        assertEquals("Rs. 149.0", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textview_variant_price).text.toString())
    }

    @Test
    fun aGiftWithAnEmptyVariantListIsShownWithItsTitle() {
        val list = giftList()
        val adapter = list.adapter as GwpProductAdapter
        val gift = adapter.currentList[0]
        // An empty variant list leaves no variant to show, but the row must still carry the gift's
        // title.
        adapter.submitList(listOf(gift.copy(variants = arrayListOf())))
        Screens.idleUntil { adapter.currentList[0] !== gift }
        assertEquals(gift.title, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.textview_product_title).text.toString())
    }

    @Test
    fun theUnlockedFreeGiftIsSkipped() {
        add(101, 10101, 2)
        val home = cartTab(1)
        Screens.idleUntil { giftChooser(home) != null }
        // The skip item in the dialog's toolbar menu is fired directly. The dialog must then go
        // away and no gift line may remain.
        giftChooser(home)!!.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.navigation_skip, 0)
        Screens.idleUntil { giftChooser(home) == null }
        assertTrue(cartLines().none { it.is_gwp == 1 })
    }

    /**
     * The latest toast's text from its textview_msg, or null when there is no toast or no such
     * view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.textview_msg)?.text?.toString()

    private fun checkoutToAnAddressTheShopDoesNotServeShowsWhy(zip: String) {
        add(110, 11001, 1)
        // This address is saved on the device through session preferences, not created on the
        // backend as in the other checkout tests.
        app.session.SessionPreferences.saveAddress(org.robolectric.RuntimeEnvironment.getApplication(),
            Address("1 Aberdeen Bazar", "Port Blair", first_name = "Asha", last_name = "Rao", phone = "9876543210", zip = zip))
        val home = cartTab(1)
        Screens.idleUntil { home.findViewById<TextView>(R.id.textview_address).text.startsWith("1 Aberdeen Bazar") }
        home.findViewById<View>(R.id.button_checkout).performClick()
        // The refusal must name the pincode, and no screen may have been started.
        Screens.idleUntil { toast() == "Sorry, we do not deliver to $zip yet" }
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun checkoutToAnAddressTheShopNoLongerServesShowsWhy() = checkoutToAnAddressTheShopDoesNotServeShowsWhy("744101")

    /** The check's failure for a pincode the shop does not know carries no body: it must not open payment either. */
    @Test
    fun checkoutToAPincodeTheShopDoesNotKnowShowsWhy() = checkoutToAnAddressTheShopDoesNotServeShowsWhy("999999")

    @Test
    fun anotherSavedAddressIsChosenInTheCartAndCheckedOutTo() {
        add(110, 11001, 1)
        listOf("12 Marine Drive" to "400001", "5 Janpath" to "110001").forEach { (street, zip) ->
            answer(app.address.CreateAddressRequest().request(Address(street, "Centre", first_name = "Asha", last_name = "Rao", phone = "9876543210", zip = zip)))
        }
        val home = cartTab(1)
        Screens.idleUntil { home.findViewById<TextView>(R.id.textview_address).text.startsWith("12 Marine Drive") }
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        home.findViewById<View>(R.id.button_change).performClick()
        val sheet = { home.supportFragmentManager.fragments.filterIsInstance<checkout.CheckoutBottomSheet>().firstOrNull() }
        // The sheet's address list is reached through its binding and must show both saved
        // addresses.
        Screens.idleUntil { sheet()?.view != null && sheet()!!.binding.addressList.adapter?.itemCount == 2 }
        val list = sheet()!!.binding.addressList
        // The index is looked up by street, so the test does not depend on the list's order.
        val janpath = (list.adapter as com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment.AddressAdapter).currentList.indexOfFirst { it.address1 == "5 Janpath" }
        list.findViewHolderForAdapterPosition(janpath)!!.itemView.performClick()
        // Picking a row must close the sheet and switch the cart's address line.
        Screens.idleUntil { sheet() == null && home.findViewById<TextView>(R.id.textview_address).text.startsWith("5 Janpath") }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var pay: Intent? = null
        Screens.idleUntil { shadowOf(home).nextStartedActivity?.let { pay = it }; pay?.component?.className == RazorPayActivityNew::class.java.name }
        // The chosen address travels to the payment screen as the selectAddress extra.
        assertEquals("5 Janpath", pay!!.getParcelableExtra<Address>(com.app.sugarcosmetics.constants.Constants.Bundle.selectAddress)?.address1)
    }

    /** Checkout with a saved address and the payment method saved by the last payment; the screen the cart starts. */
    private fun checkoutWithTheSavedMethod(): Intent {
        answer(app.address.CreateAddressRequest().request(Address("12 Marine Drive", "Churchgate", first_name = "Asha", last_name = "Rao", phone = "9876543210", zip = "400001")))
        // Saves NET BANKING as this customer's last payment, so the cart has a selected method to
        // load.
        answer(app.payment.AddLastPaymentRequest().request(com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails(customerId, "NET BANKING")))
        val home = cartTab(1)
        // Index 2 of home.list is cast to CartFragment to read its payment state.
        val cart = home.list[2] as com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
        // Checkout is tapped only once the address, the payment methods and the chosen method are
        // all loaded.
        Screens.idleUntil { home.findViewById<TextView>(R.id.textview_address).text.startsWith("12 Marine Drive") && cart.paymentMethodsJson != null && cart.selectedPaymentMethod != null }
        home.findViewById<View>(R.id.button_checkout).performClick()
        var started: Intent? = null
        // Keeps the first intent started after the tap.
        Screens.idleUntil { started = started ?: shadowOf(home).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun checkoutWithTheSavedMethodDraftsTheOrderAndOpensItsPayment() {
        add(110, 11001, 2)
        val pay = checkoutWithTheSavedMethod()
        // With a saved method, checkout must start the web payment screen directly. It must pass a
        // draft order whose receipt starts with SGR, and the cart keeps its line.
        assertEquals(com.app.sugarcosmetics.razorpay.RazorPayWebViewActivity::class.java.name, pay.component?.className)
        val draft = pay.getParcelableExtra<com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody>(com.app.sugarcosmetics.constants.Constants.Bundle.DRAFT_ORDER)
        assertTrue(draft?.receipt.orEmpty().startsWith("SGR"))
        assertEquals(1, cartLines().size)
    }

    @Test
    fun aFreeOrderIsPlacedStraightFromTheCart() {
        add(110, 11001, 1)
        // Per the test name, this code makes the order free, so checkout must open the
        // order-placed screen and empty the cart.
        answer(ApplyDiscountRequest().request(com.app.sugarcosmetics.entity.addtocart.Discount("ONTHEHOUSE")))
        val placed = checkoutWithTheSavedMethod()
        assertEquals(com.app.sugarcosmetics.paymentscreen.OrderPlacedActivity::class.java.name, placed.component?.className)
        assertTrue(cartLines().isEmpty())
    }

    @Test
    fun theAddressChooserOffersTheAddressFormForANewOne() {
        add(110, 11001, 1)
        answer(app.address.CreateAddressRequest().request(Address("12 Marine Drive", "Churchgate", first_name = "Asha", last_name = "Rao", phone = "9876543210", zip = "400001")))
        val home = cartTab(1)
        Screens.idleUntil { home.findViewById<TextView>(R.id.textview_address).text.startsWith("12 Marine Drive") }
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        // The details view opens the checkout sheet. Its add button must start the address form,
        // with the cart's one product passed as an extra.
        home.findViewById<View>(R.id.address_view_details).performClick()
        val sheet = { home.supportFragmentManager.fragments.filterIsInstance<checkout.CheckoutBottomSheet>().firstOrNull()?.view }
        Screens.idleUntil { sheet() != null }
        sheet()!!.findViewById<View>(R.id.button_address_cart_add).performClick()
        val form = shadowOf(home).nextStartedActivity
        assertEquals(com.app.sugarcosmetics.addresscreen.AddressActivity::class.java.name, form.component?.className)
        assertEquals(1, form.getParcelableExtra<com.app.sugarcosmetics.entity.addtocart.Cart>(Constants.Bundle.cart)?.products?.size)
    }

    @Test
    fun aCouponTypedIntoTheCartIsApplied() {
        add(110, 11001, 3)
        val home = cartTab(1)
        // A code typed into the cart's own field is applied without the promotion screen, then
        // confirmed on the backend.
        home.findViewById<EditText>(R.id.editText_apply_offer).setText("SUGAR10")
        home.findViewById<View>(R.id.button_apply_offer).performClick()
        Screens.idleUntil { home.findViewById<TextView>(R.id.textview_customer_deatil_two).text.toString() == "SUGAR10" }
        assertEquals("SUGAR10", answer(CartDetailRequest().request(CartQuantity()))?.resbody?.invoice?.discount_code)
    }

    @Test
    fun aWrongCouponTypedIntoTheCartShowsWhy() {
        add(110, 11001, 3)
        val home = cartTab(1)
        home.findViewById<EditText>(R.id.editText_apply_offer).setText("NOSUCHCODE")
        home.findViewById<View>(R.id.button_apply_offer).performClick()
        // An unknown code must show the invalid message and leave the backend cart with no code.
        Screens.idleUntil { toast() == "Invalid coupon code" }
        assertTrue(answer(CartDetailRequest().request(CartQuantity()))?.resbody?.invoice?.discount_code.isNullOrEmpty())
    }

    @Test
    fun anAppliedCouponIsRemovedFromTheCart() {
        add(110, 11001, 3)
        answer(ApplyDiscountRequest().request(com.app.sugarcosmetics.entity.addtocart.Discount("SUGAR10")))
        val home = cartTab(1)
        Screens.idleUntil { home.findViewById<TextView>(R.id.textview_customer_deatil_two).text.toString() == "SUGAR10" }
        // Removing the code must bring back the view-all-offers block and clear the code on the
        // backend.
        home.findViewById<View>(R.id.button_remove_offer_cart).performClick()
        Screens.idleUntil { home.findViewById<View>(R.id.content_view_all_offers).visibility == View.VISIBLE }
        assertTrue(answer(CartDetailRequest().request(CartQuantity()))?.resbody?.invoice?.discount_code.isNullOrEmpty())
    }

    @Test
    fun theOffersLinkOpensTheOffersScreenWhichListsTheOffersATapCopiesACodeAndTheCartIconOpensTheCart() {
        home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup()
        // Opening the offers page link must start the offers screen, which is then built from that
        // intent.
        app.navigation.IntentNavigator.openExternalLink(home!!.get(), "https://in.sugarcosmetics.com/pages/offer", android.os.Bundle())
        val screen = Robolectric.buildActivity(com.app.sugarcosmetics.new_offers.new_offers::class.java, shadowOf(home!!.get()).nextStartedActivity).setup()
        val offers = screen.get()
        val others = offers.findViewById<RecyclerView>(R.id.recycler_view_other_offers)
        Screens.idleUntil { others.adapter?.itemCount == 2 && offers.findViewById<RecyclerView>(R.id.recycler_view_offers_for_you).adapter?.itemCount == 1 }
        // Position 1 of the other offers holds FLAT200.
        others.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RibbonView>(R.id.ribbonView).performClick()
        assertEquals("FLAT200", (offers.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text)
        assertEquals("code copied", ShadowToast.getTextOfLatestToast())
        // The cart icon is the menu item's action view, clicked directly. The intent it starts is
        // delivered to the live home screen with newIntent, which must select the cart tab.
        offers.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.offer_navigation_add_to_cart).actionView!!.performClick()
        home!!.newIntent(shadowOf(offers).nextStartedActivity)
        Screens.idleUntil { true }
        assertEquals(R.id.navigation_cart, home!!.get().findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId)
        // Only this test's second screen is ended here; close ends the home screen.
        screen.pause().stop().destroy()
    }

    @Test
    fun aBestsellersPlusInTheCartAddsIt() {
        add(110, 11001, 1)
        val home = cartTab(1)
        val best = home.findViewById<RecyclerView>(R.id.recycler_view_cart_bestsellers)
        Screens.idleUntil { (best.adapter?.itemCount ?: 0) > 1 }
        // Scrolling makes the list bind position 1, whose holder is null until then.
        best.scrollToPosition(1)
        Screens.idleUntil { best.findViewHolderForAdapterPosition(1) != null }
        best.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.button_add_to_cart_with_plus_button_layout_seven).performClick()
        // Per the wait, the bestseller at position 1 is product 103.
        Screens.idleUntil { cartLines().any { it.id?.toLong() == 103L } }
    }

    @Test
    fun aWishlistStripCardReusedForAnUntaggedProductInStockOpensItsProduct() {
        add(110, 11001, 1)
        // Product 103 on the wishlist fills the cart's strip with one card.
        answer(wishlist.AddWishListRequest().request(com.app.sugarcosmetics.entity.wishlist.WishList(103, 10301)))
        val home = cartTab(1)
        val strip = { home.findViewById<RecyclerView>(R.id.recycler_missed_something) }
        Screens.idleUntil { strip()?.adapter?.itemCount == 1 }
        val adapter = strip().adapter as app.adapters.WishListAdapter
        val saved = adapter.currentList[0]
        // Row 0 becomes an out-of-stock copy and row 1 a copy with id 0 and no tags, so one holder
        // can be bound to each.
        adapter.submitList(listOf(saved.copy(variants = arrayListOf(saved.variants!![0].copy(inventory_quantity = 0))), saved.copy(id = 0, tags = null)))
        Screens.idleUntil { adapter.currentList.size == 2 && strip().findViewHolderForAdapterPosition(0) != null }
        val card = strip().findViewHolderForAdapterPosition(0)!! as app.viewholder.ViewCachingItemViewHolder
        adapter.onBindViewHolder(card, 1) // the card scrolled off and reused for the product without tags
        // After the rebind, the plus on the card must start the product screen.
        card.itemView.findViewById<View>(R.id.plus_button_add_to_card).performClick()
        assertEquals(com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
    }

    @Test
    fun theCartsWishlistStripOpensAProductAndItsPlusAddsIt() {
        add(110, 11001, 1)
        answer(wishlist.AddWishListRequest().request(com.app.sugarcosmetics.entity.wishlist.WishList(103, 10301)))
        val home = cartTab(1)
        val strip = { home.findViewById<RecyclerView>(R.id.recycler_missed_something) }
        Screens.idleUntil { strip()?.adapter?.itemCount == 1 }
        val card = strip().findViewHolderForAdapterPosition(0)!!.itemView
        // Tapping the card starts the product screen; its plus must then add product 103 to the
        // backend cart.
        card.performClick()
        val product = shadowOf(home).nextStartedActivity
        assertEquals(com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity::class.java.name, product.component?.className)
        card.findViewById<View>(R.id.plus_button_add_to_card).performClick()
        Screens.idleUntil { cartLines().any { it.id?.toLong() == 103L } }
    }
}
