/*
 * Shows the user's wish list as a two-column grid and lets them add items to the cart, open a
 * product page, remove an item, or ask to be notified about an item. Each network action follows
 * one pattern: a SugarHttpHandler subclass is started, its execute() asks a view model for
 * LiveData, and an observer bound to this activity reacts to success, server-side failure or a
 * null response by updating views, showing messages and logging analytics. Taps from the list
 * arrive in onClick, which tells actions apart by view id and, for the shared tag button, by its
 * current text, then reads the wish list item stored in a view tag. Shared state is the cart badge
 * view created with the options menu, the source screen read from the intent, and an out-of-stock
 * threshold from remote config. After an add to cart, the badge count and the whole list are
 * fetched again; after a removal, the adapter's current list is filtered locally.
 */
package com.app.sugarcosmetics.wishlist

import android.app.Activity
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ProgressBar
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist_v2.Variants
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import app.collection.adapter.CollectionViewModel
import app.collection.adapter.UniformItemDecoration
import app.dialog.ConfirmDialog
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import snackbar.CustomSnackbar as SnackBarBuilder
import app.session2.ProductType
import app.session2.UserSession
import wishlist.WishListAdapter
import wishlist.WishListViewModel
import kotlinx.android.synthetic.main.activity_wish_list.*
import java.util.Date
import java.util.Locale

/**
 * Implements the click, gesture, failure and update-check callbacks so the list adapter and
 * helpers can call back into this activity. All three gesture callbacks route to click(), and
 * onFailure does nothing.
 */
class WishListActivity : SugarActivity(), View.OnClickListener,
    gesture.ActionListener, gesture.FailureListener, gesture.TapListener, AppUpdateChecker.UpdateListener {

    /**
     * Created on first use through a ViewModelProvider scoped to this activity; the wish list
     * fetch and the removal request both go through it.
     */
    private val wishListViewModel: WishListViewModel by lazy {
        ViewModelProvider(this).get(WishListViewModel::class.java)
    }
    /**
     * In this activity it is used only to send notify-me requests.
     */
    private val cartViewModel: CollectionViewModel by lazy {
        ViewModelProvider(this).get(CollectionViewModel::class.java)
    }

    /**
     * Serves both the add-to-cart call and the cart count call that feeds the toolbar badge.
     */
    private val productViewModel: ProductScreenViewModel by lazy {
        ViewModelProvider(this).get(ProductScreenViewModel::class.java)
    }
    /**
     * Null until onCreateOptionsMenu runs. applyCartBadgeCount uses safe calls, so a count that
     * arrives before the menu exists changes nothing.
     */
    private var cartBadgeView: TextView? = null

    /**
     * Compared with "cart screen" on back and up navigation; WishListObserver also reads the
     * intent extra into it again after each successful load.
     */
    var sourceScreen: String? = null
    /**
     * Stays 0 until remote config supplies a value, so by default any positive inventory counts as
     * in stock. For example, an inventory of 3 passes with threshold 0 but fails with threshold 5.
     */
    private var outOfStockQuantity: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts the update check before the layout is set; its listener callback may later
        // overwrite outOfStockQuantity.
        AppUpdateChecker.Builder(this).setUpdateListener(this).buildAndCheck()
        setContentView(R.layout.activity_wish_list)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "WishList"
        button_shop_now.setOnClickListener(this)
        // The fetch only delivers its result later through WishListObserver, which reads the
        // source screen extra again itself, so calling readSourceScreen after it does not leave
        // the value unset when the list arrives.
        requestWishList()
        readSourceScreen()
    }

    private fun readSourceScreen() {
        sourceScreen = intent.extras?.getString(Constants.Source_Screen_Name)
    }

    /**
     * A blank remote value leaves the current threshold unchanged; any other string is read as a
     * long and replaces it.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
        val quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        if (quantity.asString() != null) {
            if (quantity.asString().trim().isNotEmpty()) {
                outOfStockQuantity = quantity.asLong()
            }
        }
        println("Out Of Stock Quantity : $outOfStockQuantity")
    }

    /**
     * The cart icon is an action view, so its clicks are wired straight to onClick instead of
     * onOptionsItemSelected. The cart count is requested here because this is where the badge view
     * first exists.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_wishlist_screen, menu)
        val menuItem = menu.findItem(R.id.navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(menuItem)
        // The badge is a TextView inside the action view; everything that updates the cart count
        // writes to it through cartBadgeView.
        cartBadgeView = actionView.findViewById<View>(R.id.textview_cart_badge_count) as TextView
        cartBadgeView!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        actionView.setOnClickListener(this)
        requestCartQuantity(CartQuantity())
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // A null source screen compares as not equal, so only the "cart screen" source returns
            // to the home screen's cart tab before closing.
            if (sourceScreen.equals("cart screen")) IntentNavigator.returnToCartTab(this)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rebuilds the activity whenever it comes back from being stopped. onCreate runs again, so the
     * list, the update check and, through the menu, the cart count are all requested afresh.
     */
    override fun onRestart() {
        super.onRestart()
        recreate()
    }

    /**
     * An empty CartQuantity is passed as the request by every caller here; the response carries
     * the current count shown on the badge.
     */
    private fun requestCartQuantity(quantity: CartQuantity) {
        val handler = CartQuantityHandler(this, quantity)
        handler.start()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.navigation_add_to_cart -> IntentNavigator.startHomeWithActivityName(
                this,
                Constants.Activity.HomeScreenActivity
            )
            R.id.counter_cart -> IntentNavigator.startHomeWithActivityName(
                this,
                Constants.Activity.WishListActivity
            )
            // One button type shows different texts depending on the item's state, so the branches
            // compare its text with string resources. If a label's text differs from these
            // strings, the tap matches no branch and does nothing.
            R.id.button_tags -> {
                val button = v as Button?
                if (button?.text.toString() == button?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    // The adapter stores the whole wish list item in the tag_wish_list_item tag.
                    // The cart request uses the product id, the first variant's id and the
                    // collection id saved in session preferences.
                    val item = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                    val singleProduct =
                        SingleProduct(item?.id, item?.variants?.get(0)?.id, null, null, SessionPreferences.getCollectionId(this), 0)
                    AnalyticsTracker.logActionEvent(
                        this,
                        "add_to_cart",
                        "product_collection_screen",
                        "collection_card_button_tapped",
                        item?.title
                    )
                    // The item is passed along only so the add-to-cart observer can log product
                    // details after success.
                    addSingleProductToCart(singleProduct, item)
                }
                else if (button?.text.toString() == button?.resources?.getString(R.string.title_select_shade_collection)) {
                    val item = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                    AnalyticsTracker.logActionEvent(
                        this,
                        "select_shade",
                        "product_collection_screen",
                        "collection_card_button_tapped",
                        item?.title
                    )
                    // Shade and value selection cannot happen on this screen, so after logging,
                    // the tap opens the product page through click().
                    click(button)
                }
                else if (button?.text.toString() == button?.resources?.getString(R.string.title_select_value_collection)) {
                    val item = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                    AnalyticsTracker.logActionEvent(
                        this,
                        "select_value",
                        "product_collection_screen",
                        "collection_card_button_tapped",
                        item?.title
                    )
                    click(button)
                }
                else if (button?.text.toString() == button?.resources?.getString(R.string.title_choose_product_collection)) {
                    val item = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                    AnalyticsTracker.logActionEvent(
                        this,
                        "choose_products",
                        "product_collection_screen",
                        "collection_card_button_tapped",
                        item?.title
                    )
                    click(button)
                }
                else if (button?.text.toString() == button?.resources?.getString(R.string.title_shop_now_collection)) {
                    // Opens the product page without logging an analytics event, unlike the other
                    // branches.
                    click(button)
                }
                else if (button?.text.toString() == button?.resources?.getString(R.string.title_notify_me)) {
                    // Notify-me needs a stored user because the request carries the user's email.
                    // Without one, a confirmation dialog offers the OTP login screen instead.
                    val user = SessionPreferences.getUserObject(this)
                    if (user != null) {
                        val item = button?.getTag(R.string.tag_wish_list_item) as? GetWishListResponseBody
                        NotifyHandler(this, NotifyProduct(item?.title, item?.handle, item?.id, user.email, null), item).also {
                            it.start()
                        }
                    }
                    else {
                        val title = resources.getString(R.string.title_login_for_notify_me)
                        ConfirmDialog.show(this, title)
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                val bundle = Bundle()
                                // Marks the login as coming from this screen, so the OTP screen
                                // knows where the request started.
                                bundle.putString(
                                    Constants.Source_Screen_Name,
                                    "wishlist screen"
                                )
                                IntentNavigator.openOtpScreenForResult(this@WishListActivity, null, bundle)
                                ConfirmDialog.dismiss()
                            }
                        })
                        // Cancel only closes the dialog; no login screen is opened.
                        ConfirmDialog.setCancelButton(LoginDialogDismissListener())
                    }
                }
            }
            // The pre-order button keeps its item under its own tag, tag_wishlist_preOrder, not
            // tag_wish_list_item. It then sends the same cart request as the add-to-cart branch.
            R.id.button_add_to_cart_preOrder_wishlist -> {
                val item = v?.getTag(R.string.tag_wishlist_preOrder) as? GetWishListResponseBody
                val singleProduct =
                    SingleProduct(item?.id, item?.variants?.get(0)?.id, null, null,
                        SessionPreferences.getCollectionId(this), 0)
                AnalyticsTracker.logActionEvent(
                    this,
                    "add_to_cart",
                    "product_collection_screen",
                    "collection_card_button_tapped",
                    item?.title
                )
                addSingleProductToCart(singleProduct, item)
            }
            // Removal is keyed by the product id and first variant id. The full item goes along so
            // the observer can drop it from the shown list and report its prices.
            R.id.image_view_wish_list ->  {
                val item = v?.getTag(R.string.tag_wish_list) as GetWishListResponseBody?
                val firstVariant = item?.variants?.get(0)
                val wishList = WishList(item?.id, firstVariant?.id)
                removeFromWishList(wishList,item)
            }
            // Tapping the title opens the product page at the item's first variant. This repeats
            // click() but reads the tag without a null check on the item.
            R.id.text_view_wish_list_title_delivery -> {
                val item = v?.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?
                val handle = item?.handle
                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "wishlist screen")
                IntentNavigator.openProductScreenByUrlAndVariant(this, handle, item?.variants?.get(0)?.id, bundle)
            }
        }
    }

    override fun onTap(view: View?) {
        click(view)
    }

    override fun onDoubleTap(view: View?) {
        click(view)
    }

    override fun onLongPress(view: View?) {
        click(view)
    }

    /**
     * Views without a wish list item tag do nothing. Otherwise it opens the product page by handle
     * and first variant id, labelled with the "wishlist screen" source.
     */
    fun click(v: View?) {
        val item = v?.getTag(R.string.tag_wish_list_item) as GetWishListResponseBody?
        if (item != null) {
            val handle = item.handle
            val bundle = Bundle()
            bundle.putString(Constants.Source_Screen_Name, "wishlist screen")
            IntentNavigator.openProductScreenByUrlAndVariant(this, handle, item.variants?.get(0)?.id, bundle)
        }
    }

    /**
     * Matches the up-button path, so back and up both return to the cart tab when the screen was
     * opened from the cart.
     */
    override fun onBackPressed() {
        if (sourceScreen.equals("cart screen")) IntentNavigator.returnToCartTab(this)
        finish()
    }

    /**
     * Every close path goes through here, so a caller that started this screen for a result always
     * receives RESULT_OK.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * A null or blank string gives null. "499.00" gives 499.0, and a string that is not a number
     * throws NumberFormatException.
     */
    private fun parseComparePrice(compareAtPrice: String?): Double? {
        if (compareAtPrice != null && compareAtPrice.trim().isNotEmpty()) {
            return compareAtPrice.toDouble()
        }
        return null
    }

    // A variant counts as in stock when its inventory exceeds the remote-configured threshold
    private fun isInStock(variants: Variants?): Boolean {
        if (variants != null) {
            val quantity = variants.inventory_quantity?.toDouble()
            if (quantity != null && quantity.toInt() > outOfStockQuantity) {
                return true
            }
        }
        return false
    }

    private fun stockLabelOf(variant: Variants?): String {
        return if (isInStock(variant)) "in stock" else "oos"
    }

    /**
     * A count of 3.0 shows "3" and makes the badge visible. Zero, a negative value or null hides
     * the badge.
     */
    private fun applyCartBadgeCount(bagQuantity: Double?) {
        if (bagQuantity != null && bagQuantity > 0.0) {
            cartBadgeView?.text = bagQuantity.toInt().toString()
            cartBadgeView?.visibility = View.VISIBLE
        } else {
            cartBadgeView?.visibility = View.GONE
        }
    }

    // True when the dispatch date is today or later
    private fun checkDispatchDate(dispatchDate: String): Boolean {
        // Keeps only the part before the "T" of an ISO-style timestamp. Both sides are zero-padded
        // year-month-day strings, so comparing them as strings matches calendar order.
        val date = dispatchDate.split("T").toTypedArray()[0]
        val dateNew = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return date >= dateNew.split(" ").toTypedArray()[0]
    }

    /**
     * Runs the add-to-cart request through the product view model. The observer it creates gets
     * this handler, so the blocking UI base class can tie the response to this request.
     */
    inner class AddSingleProductHandler(activity: WishListActivity, val product : SingleProduct, private val body: GetWishListResponseBody?) : SugarHttpHandler(activity) {

        override fun execute() {
            val liveData = productViewModel.addSingleProductToCart(product)
            liveData?.observe(this@WishListActivity, AddSingleProductObserver(this@WishListActivity, this, body))
        }
    }

    private inner class AddSingleProductObserver(
        private val wishListActivity: WishListActivity,
        handler: AddSingleProductHandler,
        private val  body: GetWishListResponseBody?
    ) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(wishListActivity, handler) {
        /**
         * A server-side refusal is only shown as a toast of the server's message; the cart and
         * list are left as they are.
         */
        override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
            super.responseIsOkWithFailFromSugarServer(response)
            SugarToast(wishListActivity).showMessage(response?.message.toString())
        }

        /**
         * Chooses the snackbar text and action from the offer fields. A blank offer text shows the
         * plain message with "View Cart". An applied offer shows the offer text with "View Cart".
         * Any other offer text is shown with "Shop More". Each snackbar lasts 3500 ms.
         */
        override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
            super.responseIsOkWithSuccessFromSugarServer(response)
            AnalyticsEvents.logAddToCart(appCompatActivity)
            val message = response?.message
            val findViewById = wishListActivity.findViewById<ViewGroup>(android.R.id.content)
            if (response?.offerText.isNullOrBlank()) {
                val snackBar = SnackBarBuilder.make(findViewById, 3500)
                snackBar.setMessage(response?.message.toString())
                snackBar.setAction("View Cart", wishListActivity, Constants.Activity.CollectionActivity)
                snackBar.show()
            } else if (response?.isOfferApplied == true) {
                val snackBar = SnackBarBuilder.make(findViewById, 3500)
                snackBar.setMessage(response.offerText.toString())
                snackBar.setAction("View Cart", wishListActivity, Constants.Activity.CollectionActivity)
                snackBar.show()
            } else {
                val snackBar = SnackBarBuilder.make(findViewById, 3500)
                snackBar.setMessage(response?.offerText.toString())
                snackBar.setAction("Shop More", wishListActivity, Constants.Activity.CollectionActivity)
                snackBar.show()
            }

            // Asks for the cart count again so the badge includes the item just added.
            wishListActivity.requestCartQuantity(CartQuantity())

            AnalyticsTracker.trackPageView(wishListActivity, "add_to_cart",
                "product_collection_screen",
                "collection_card_button_tapped")
            wishListActivity.stockLabelOf(body?.variants?.get(0))
            // Logs the first variant's price, compare price and dispatch state. A missing dispatch
            // date counts as false, and the list, amount, count and string arguments are passed as
            // empty or zero.
            AnalyticsTracker2.trackAddToCart("Wishlist screen",
                body?.title,
                body?.variants?.get(0)?.title,
                body?.id,
                body?.product_type,
                body?.variants?.get(0)?.price,
                ProductType.INSTANCE.nameOf(ProductType.singleProductType),
                wishListActivity.parseComparePrice(body?.variants?.get(0)?.compare_at_price),
                ArrayList<String>(),
                0.0,
                0,
                "",
                body?.variants?.get(0)?.dispatch_date?.let { wishListActivity.checkDispatchDate(it) } ?: false,
                body?.variants?.get(0)?.dispatch_label
            )
            // Reloads the whole wish list, which builds a new adapter through showWishList.
            wishListActivity.requestWishList()

        }
    }

    /**
     * Both server outcomes update the badge, since a failed response can still carry a count. The
     * loading, token-failure and null hooks are overridden empty without calling super, so this
     * background count request shows no loader or error.
     */
    private inner class CartQuantityObserver(
        private val wishListActivity: WishListActivity,
        handler: CartQuantityHandler
    ) : SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(wishListActivity, handler) {
        override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
            wishListActivity.applyCartBadgeCount(reponse?.resbody?.cartCount?.toDouble())
        }

        override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
            wishListActivity.applyCartBadgeCount(reponse?.resbody?.cartCount?.toDouble())
        }

        override fun loadingBeforeResponse() {
        }

        override fun responseIsFailForToken() {
        }

        override fun responseIsNull() {
        }
    }

    inner class CartQuantityHandler(activity: WishListActivity, val quantity : CartQuantity) : SugarHttpHandler(activity) {
        /**
         * Left empty so the count request does none of the base class's pre-execution work.
         */
        override fun onPreExecute() {
            /* empty */
        }

        override fun execute() {
            val liveData = productViewModel.updateCartQuantity(quantity)
            liveData?.observe(this@WishListActivity, CartQuantityObserver(this@WishListActivity, this))
        }
    }

    /**
     * A null product starts no request. Otherwise the handler runs the add-to-cart call for this
     * product.
     */
    fun addSingleProductToCart(product: SingleProduct?, body: GetWishListResponseBody?){
        if (product != null) {
            AddSingleProductHandler(this, product,body).also { handler -> handler.start() }
        }
    }

    override fun onFailure() {
    }
    /**
     * The progress bar is looked up when the request runs, and the non-blocking observer gets it
     * to manage.
     */
    inner class WishListHandler(activity: WishListActivity) : SugarHttpHandler(activity) {
        override fun execute() {
            val liveData = wishListViewModel.fetchWishList(SugarRequest())
            val progressBar = findViewById<View>(R.id.progressBar)
            liveData?.observe(this@WishListActivity, WishListObserver(this@WishListActivity, this, progressBar))
        }
    }
    /**
     * Handles the list fetch. A null or empty body, a server failure and a null response all end
     * with the shimmer hidden and the empty-state layout shown; only a non-empty body fills the
     * grid.
     */
    private inner class WishListObserver(
        private val wishListActivity: WishListActivity,
        handler: WishListHandler,
        progressBar: View?
    ) : SugarNonBlockingUiNetworkObserver<GetWishListResponse, RefreshTokenMainRespone>(progressBar as ProgressBar?,wishListActivity, handler) {

        override fun responseIsOkWithSuccessFromSugarServer(response: GetWishListResponse?) {
            super.responseIsOkWithSuccessFromSugarServer(response)
            wishListActivity.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_wishlist_container).visibility =  View.GONE
            // The shimmer is already hidden on the line above, so an empty list only needs the
            // empty-state layout to appear before returning.
            if(response?.resbody == null|| response.resbody!!.isEmpty() ) {
                wishListActivity.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_wishlist_container).visibility =  View.GONE
                wishListActivity.findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
                return
            }
            wishListActivity.showWishList(response.resbody!!)
            wishListActivity.findViewById<RecyclerView>(R.id.recycler_view_wish_list).visibility = View.VISIBLE
            wishListActivity.sourceScreen = wishListActivity.intent.extras?.getString(Constants.Source_Screen_Name)
            var isUser: String? = null
            // The session callback decides isUser. Only a logged-in session sends the wish list
            // analytics with every item's variant list; a guest session sends nothing.
            UserSession.restoreSession(wishListActivity, object : UserSession.SessionCallback {
                override fun onLoggedInSession(userId: String) {
                    val titles = response.resbody!!.map { it.title }
                    val prices = response.resbody!!.map { it.variants?.getOrNull(0)?.price }
                    val skus = response.resbody!!.map { it.variants?.getOrNull(0)?.sku }
                    val variants = response.resbody!!.map { it.variants }
                    isUser = "yes"
                    AnalyticsTracker2.trackWishlistSourceScreen(wishListActivity,wishListActivity.sourceScreen,isUser,variants)
                    AnalyticsTracker.trackVariantSelection(wishListActivity,wishListActivity.sourceScreen,isUser,variants)
                }

                override fun onGuestSession(guestId: String) {
                    isUser = "no"
                }
            })
        }

        override fun responseIsOkWithFailFromSugarServer(response: GetWishListResponse?) {
            super.responseIsOkWithFailFromSugarServer(response)
            wishListActivity.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_wishlist_container).visibility =  View.GONE
            wishListActivity.findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
        }

        /**
         * Public and overridden without super: instead of the progress bar, the shimmer
         * placeholder is shown while the request is in flight.
         */
        public override fun loadingBeforeResponse() {
            progressBar?.visibility = View.GONE
            wishListActivity.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_wishlist_container).visibility =  View.VISIBLE
        }

        override fun responseIsNull() {
            super.responseIsNull()
            wishListActivity.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_wishlist_container).visibility =  View.GONE
            wishListActivity.findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
        }


    }

    /**
     * Called from onCreate and after each successful add to cart. Every call starts a new request
     * and observer.
     */
    private fun requestWishList() {
        WishListHandler(this).also {
            it.start()
        }
    }

    /**
     * Each call replaces the adapter and the grid layout manager. The decoration is added only
     * while none exists, so repeated reloads do not stack spacing.
     */
    private fun showWishList(reponseBody: ArrayList<GetWishListResponseBody>) {
        val wishListAdapter = WishListAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view_wish_list).adapter = wishListAdapter
        findViewById<RecyclerView>(R.id.recycler_view_wish_list).layoutManager = GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false)
        if (findViewById<RecyclerView>(R.id.recycler_view_wish_list).itemDecorationCount == 0)
            findViewById<RecyclerView>(R.id.recycler_view_wish_list).addItemDecoration(UniformItemDecoration())
        wishListAdapter.submitList(reponseBody)
    }

    /**
     * A nested class with no link to the activity; it only closes the shared confirmation dialog.
     */
    class LoginDialogDismissListener : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }


    /**
     * Prints the request to standard output, then starts the removal handler.
     */
    fun removeFromWishList(wishList: WishList, body: GetWishListResponseBody?){
        println("WishList : $wishList")
        RemoveWishListHandler(this, wishList,body).also { handler -> handler.start() }


    }

    /**
     * Sends the notify-me request through the collection view model and passes the item to the
     * observer for analytics.
     */
    inner class NotifyHandler(activity: WishListActivity, val product : NotifyProduct, private val body: GetWishListResponseBody?) : SugarHttpHandler(activity) {

        override fun execute() {
            val liveData = cartViewModel.requestNotifyProduct(product)
            liveData?.observe(this@WishListActivity, NotifyObserver(this@WishListActivity, this, body))
        }
    }
    /**
     * Sends the removal request through the wish list view model, passing the removed item to the
     * observer.
     */
    inner class RemoveWishListHandler(activity: WishListActivity, val list : WishList, private val body: GetWishListResponseBody?) : SugarHttpHandler(activity) {
        override fun execute() {
            val liveData = wishListViewModel.removeWishList(list)
            liveData?.observe(this@WishListActivity, RemoveWishListObserver(this@WishListActivity,this,body))
        }
    }

    private inner class RemoveWishListObserver(
            private val wishListActivity: WishListActivity,
            handler: RemoveWishListHandler, private val body: GetWishListResponseBody?
    ) : SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(wishListActivity, handler) {

        /**
         * Updates the grid locally rather than fetching the list again. For ids A, B, C, removing
         * B leaves A and C and hides the empty state; removing the last item leaves an empty list
         * and shows it. Every entry with the removed product id is dropped.
         */
        override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
            super.responseIsOkWithSuccessFromSugarServer(response)
            val adapter = wishListActivity.findViewById<RecyclerView>(R.id.recycler_view_wish_list).adapter as WishListAdapter?
            val remaining = adapter?.currentList?.filter { it.id != body?.id }
            adapter?.submitList(remaining)
            if(!remaining.isNullOrEmpty())
                wishListActivity.findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.GONE
            else
                wishListActivity.findViewById<LinearLayout>(R.id.layout_empty_state).visibility = View.VISIBLE
            SugarToast(wishListActivity).showMessage(response?.message.toString())

            val price = body?.variants?.get(0)?.price?.toDoubleOrNull()
            val compareAtPrice = body?.variants?.get(0)?.compare_at_price?.toDoubleOrNull()
            // The price difference is compare price minus price, such as 500 and 400 giving 100.
            // It is null when either price is missing or not a number.
            val priceDifference = price?.let { compareAtPrice?.minus(it) }
            // Taken from the first entry of the removal response, not from the removed item. If it
            // is missing, the string "null" is sent.
            val imageSrc = response?.resbody?.getOrNull(0)?.image?.src.toString()

            AnalyticsTracker2.trackWishlistRemove(this@WishListActivity,
                body?.variants?.get(0)?.dispatch_label,
                body?.title,
                body?.variants?.get(0)?.title,
                body?.variants?.get(0)?.product_id.toString(),
                compareAtPrice,
                price,
                priceDifference,
                "wishlist_screen", imageSrc,
                body?.variants?.get(0)?.dispatch_date?.let { wishListActivity.checkDispatchDate(it) } ?: false)
            AnalyticsTracker.trackVariantView(this@WishListActivity
                ,body?.title
                ,body?.variants?.get(0)?.title
                ,body?.variants?.get(0)?.product_id.toString()
                ,compareAtPrice
                ,price
                ,priceDifference
                ,"wishlist_screen",imageSrc)
        }
    }

    private inner class NotifyObserver(
        private val wishListActivity: WishListActivity,
        handler: NotifyHandler, private val body: GetWishListResponseBody?
    ) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(wishListActivity, handler) {
        /**
         * A refused notify request only shows the server's message.
         */
        override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
            super.responseIsOkWithFailFromSugarServer(response)
            SugarToast(wishListActivity).showMessage(response?.message.toString())
        }

        /**
         * On success, shows the message and logs the notify event to several trackers, each with
         * the item's title and, where taken, its first variant and price.
         */
        override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
            super.responseIsOkWithSuccessFromSugarServer(response)
            SugarToast(wishListActivity).showMessage(response?.message.toString())
            AnalyticsTracker.trackRefundEvent(wishListActivity, "product_collection_screen",body?.title,null)
            AnalyticsTracker2.trackCollectionNotify(wishListActivity,"product_collection_screen",body?.title,null)
            AnalyticsTracker2.trackWishlistNotify(appCompatActivity,
                wishListActivity.sourceScreen,
                body?.title,
                body?.variants?.get(0)?.title,
                body?.id,
                body?.product_type,
                body?.image?.src.toString(),
                body?.variants?.get(0)?.price?.toDoubleOrNull(),
                body?.handle
            )
            AnalyticsTracker.trackPurchase(appCompatActivity,
                wishListActivity.sourceScreen,
                body?.title,
                body?.variants?.get(0)?.title,
                body?.id,
                body?.product_type,
                body?.image?.src.toString(),
                body?.variants?.get(0)?.price?.toDoubleOrNull()
            )
        }

    }
}
