/*
 * Shows promotional offer codes in two lists, lets the user copy a code or open an offer's link,
 * and keeps a cart-count badge in the toolbar. onCreate picks one of two loaders based on whether
 * the session is valid and stores that choice in isOnline, so onRefresh repeats the same request.
 * Both loaders observe LiveData from PromotionOffersViewModel. On every outcome they stop the
 * refresh spinner, re-enable swiping and clear the shared companion flag refreshRequested, which
 * otherwise suppresses the loading indicator. The badge view exists only after
 * onCreateOptionsMenu, which sends the first cart-count request; onRestart sends it again.
 */
package com.app.sugarcosmetics.new_offers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.MenuItemCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.navigation.IntentNavigator
import app.offers.adapter.ForYouOffersAdapter
import app.offers.adapter.GeneralOffersAdapter
import app.offers.adapter.PromotionOffersViewModel
import app.session.SessionPreferences

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.new_offer.ForYouDTO
import com.app.sugarcosmetics.entity.new_offer.GeneralOffersDTO
import com.app.sugarcosmetics.entity.new_offer.ResponseDTO
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

import kotlinx.android.synthetic.main.activity_new_offers.*

import listener.OfferClickListener

/**
 * The activity is its own view-click, offer-click and refresh listener, so the adapters, the
 * toolbar action view and the swipe layout all report back here.
 */
class new_offers : SugarActivity(), View.OnClickListener, OfferClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only by the primary loader, and passed to the offers-viewed analytics events; both stay
     * null until a successful primary load.
     */
    private var forYouCount: Int? = null
    private var generalOffersCount: Int? = null

    /**
     * Created on first access and scoped to this activity, so the loaders and refreshes share one
     * instance.
     */
    val offersViewModel: PromotionOffersViewModel by lazy {
        ViewModelProviders.of(this)[PromotionOffersViewModel::class.java]
    }

    val productViewModel: ProductScreenViewModel by lazy {
        ViewModelProviders.of(this)[ProductScreenViewModel::class.java]
    }

    /**
     * True after a successful load; false after a failed or null response and when a refresh
     * starts.
     */
    var isDataLoaded = false
    var forYouOffers = arrayListOf<ForYouDTO>()
    var generalOffers = arrayListOf<GeneralOffersDTO>()

    /**
     * Null until onCreateOptionsMenu runs; setCartBadgeQuantity uses safe calls, so a count that
     * arrives before then changes nothing.
     */
    private var cartBadge: TextView? = null
    /**
     * Read from the launching intent's extras and compared with "cart screen" on up and back
     * navigation.
     */
    private var sourceScreenName: String? = null
    /**
     * Records whether the session was valid in onCreate, not network state, and chooses the loader
     * again on refresh.
     */
    var isOnline = false

    private fun readSourceScreenName() {
        val extras: Bundle? = intent.extras
        sourceScreenName = extras?.getString(Constants.source_Screen_Name)
    }

    /**
     * Sends cartQuantity through productViewModel.updateCartQuantity and observes the reply. Both
     * the success and the fail callback take the cart count from the response and pass it to the
     * badge. The null and token-failure callbacks leave the badge unchanged.
     */
    private fun fetchCartQuantity(cartQuantity: CartQuantity) {

        object : SugarHttpHandler(this@new_offers) {
            override fun onPreExecute() {
            }

            override fun execute() {
                val data: LiveData<CartCountReponse>? =
                    productViewModel.updateCartQuantity(cartQuantity)

                data?.observe(this@new_offers, object :
                    SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(
                        this@new_offers,
                        this
                    ) {
                    override fun loadingBeforeResponse() {
                    }

                    override fun responseIsNull() {

                    }

                    override fun responseIsFailForToken() {
                    }

                    override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
                        // For example, a cartCount of 3 becomes 3.0 and shows "3"; a missing
                        // resbody gives null, which hides the badge.
                        val bag_quantity: Double? = reponse?.resbody?.cartCount?.toDouble()
                        setCartBadgeQuantity(bag_quantity)

                    }

                    override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
                        /*Updating the cart bag count */
                        val bag_quantity: Double? = reponse?.resbody?.cartCount?.toDouble()
                        setCartBadgeQuantity(bag_quantity)
                    }

                })


            }

        }.start()
    }

    /**
     * A positive count is truncated for display, so 2.0 shows "2". Null, zero or a negative value
     * sets GONE, so the badge takes no space.
     */
    private fun setCartBadgeQuantity(bag_quantity: Double?) {
        if (bag_quantity != null && bag_quantity > 0.0) {
            cartBadge?.text = bag_quantity.toInt().toString()
            cartBadge?.visibility = View.VISIBLE
        } else {
            cartBadge?.visibility = View.GONE
        }
    }

    /**
     * The loader is chosen only once here, and onRefresh reuses isOnline rather than checking the
     * session again. readSourceScreenName runs after loading starts; it only has to finish before
     * the user presses up or back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_offers)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        toolbar_title.text = "All Offers"

        //calling swipe to refresh function
        setupSwipeRefresh()

        val isUserLoggedIn: Boolean = SessionPreferences.isUserValid(this)
        isOnline = isUserLoggedIn

        if (isUserLoggedIn) {
            loadOffersPrimary()
        } else {
            loadOffersFallback()
        }

        //reading the previous screen name which is passed from the previous screen
        readSourceScreenName()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_new_offers, menu)
        // The cart item uses a custom action view, so its clicks go to onClick through the
        // listener set below, not to onOptionsItemSelected.
        val cart: MenuItem = menu.findItem(R.id.offer_navigation_add_to_cart)

        val actionView = MenuItemCompat.getActionView(cart)
        // The badge can only be looked up once the action view is inflated, which is why the first
        // cart-count request is sent from here.
        cartBadge = actionView.findViewById<View>(R.id.badge) as TextView
        cartBadge!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        actionView.setOnClickListener(this)

        // The request is sent with a default-constructed CartQuantity; whatever count comes back
        // fills the badge.
        fetchCartQuantity(CartQuantity())

        return true
    }

    /**
     * Returning true consumes the up press; false leaves other items to default handling. A null
     * sourceScreenName makes equals return false, so the screen simply finishes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                if (sourceScreenName.equals("cart screen")) {
                    IntentNavigator.returnToCartTab(this)
                }
                finish()
                true
            }
            else -> {
                false
            }
        }
    }

    private fun setupSwipeRefresh() {
        swipe_newOffers.setOnRefreshListener(this)
        // Swiping is disabled by each loader while its request runs and re-enabled by every
        // response callback.
        swipe_newOffers.setColorSchemeColors(resources.getColor(R.color.colorAccent))
    }

    /**
     * Replaces the layout manager and adapter on each call, so a refresh rebuilds the list from
     * the new data. This activity is passed for three of the adapter's arguments.
     */
    fun setupForYouList(resbody: ArrayList<ForYouDTO>) {
        recycler_view_offers_for_you.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view_offers_for_you.adapter = ForYouOffersAdapter(this, this, resbody, this)

    }

    fun setupGeneralOffersList(resbody: ArrayList<GeneralOffersDTO>) {
        recycler_view_other_offers.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recycler_view_other_offers.adapter = GeneralOffersAdapter(this, this, resbody, this)

    }

    /**
     * Copies the offer code to the clipboard as plain text with the label "EditText", shows a
     * toast, then logs the copy to both analytics trackers.
     */
    override fun onForYouOfferClick(position: Int, resbody: ForYouDTO) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("EditText", resbody.code)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(this, "code copied", Toast.LENGTH_SHORT).show()
        AnalyticsTracker2.trackOfferCodeCopied(this, resbody.title, resbody.code)
        AnalyticsTracker.trackOfferCodeCopied(this, resbody.title, resbody.code)
    }

    /**
     * Works like onForYouOfferClick, but for an offer from the general list.
     */
    override fun onGeneralOfferClick(position: Int, resbody: GeneralOffersDTO) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("EditText", resbody.code)
        clipboard.setPrimaryClip(clip)

        Toast.makeText(this, "code copied", Toast.LENGTH_SHORT).show()
        AnalyticsTracker2.trackOfferCodeCopied(this, resbody.title, resbody.code)
        AnalyticsTracker.trackOfferCodeCopied(this, resbody.title, resbody.code)
    }

    /**
     * The shimmer animates only while the activity is in the foreground; onPause stops it.
     */
    override fun onResume() {
        super.onResume()
        shimmer_view_offer_container.startShimmer()
    }

    /**
     * Asks for the cart count again each time the activity comes back from being stopped.
     */
    override fun onRestart() {
        super.onRestart()
        fetchCartQuantity(CartQuantity())
    }

    override fun onPause() {
        shimmer_view_offer_container.stopShimmer()
        super.onPause()
    }

    /**
     * A static shared by all instances. onRefresh sets it, and every response callback of both
     * loaders clears it. While it is true, loadingBeforeResponse skips the shimmer or progress
     * display, so only the swipe spinner shows.
     */
    companion object {
        var refreshRequested = false
    }

    /**
     * Requests both for-you and general offers. Swiping is turned off until a callback re-enables
     * it, and the handler is given R.id.new_offer_layout.
     */
    private fun loadOffersPrimary() {
        swipe_newOffers.isEnabled = false
        object : SugarHttpHandler(this, R.id.new_offer_layout) {
            override fun execute() {

                val data: LiveData<ResponseDTO>? =
                    offersViewModel.loadPromotionOffers()

                data?.observe(this@new_offers, object :
                    SugarNonBlockingUiNetworkObserver<ResponseDTO, RefreshTokenMainRespone>(
                        new_offer_page_Progress_bar,
                        this@new_offers,
                        this
                    ) {
                    // This override does not call super, so only the shimmer is shown here; on a
                    // refresh even that is skipped, because the swipe spinner is already visible.
                    override fun loadingBeforeResponse() {
                        if (!refreshRequested) {
                            shimmer_view_offer_container.visibility = View.VISIBLE
                        }
                    }

                    // A null response only hides the shimmer, ends the refresh and re-enables
                    // swiping.
                    override fun responseIsNull() {
                        super.responseIsNull()
                        shimmer_view_offer_container.visibility = View.GONE
                        isDataLoaded = false
                        swipe_newOffers.isRefreshing = false
                        swipe_newOffers.isEnabled = true
                        refreshRequested = false
                    }

                    override fun responseIsOkWithSuccessFromSugarServer(dto: ResponseDTO?) {
                        super.responseIsOkWithSuccessFromSugarServer(dto)

                        shimmer_view_offer_container.visibility = View.GONE
                        new_layout_content.visibility = View.VISIBLE

                        println("Offers : $dto")

                        //initialising and storing the response body data to the variables
                        forYouOffers = dto?.resbody?.for_you as ArrayList<ForYouDTO>
                        generalOffers = dto?.resbody?.general_offers as ArrayList<GeneralOffersDTO>

                        //Getting count of for you and other offers and adding titles to the arraylist

                        if (forYouOffers.isNotEmpty()) {
                            // When for-you offers exist, both sections are shown and the empty
                            // state is hidden. Otherwise only the general section is set up, and
                            // the for-you content and the empty state are hidden.
                            layout_other_offers.visibility = View.VISIBLE
                            layout_offers_for_you.visibility = View.VISIBLE
                            setupForYouList(forYouOffers)
                            setupGeneralOffersList(generalOffers)
                            layout_offers_for_you_content.visibility = View.VISIBLE
                            layout_new_empty_state.visibility = View.GONE
                        } else {
                            forYouCount = 0
                            layout_other_offers.visibility = View.VISIBLE
                            setupGeneralOffersList(generalOffers)
                            layout_offers_for_you_content.visibility = View.GONE
                            layout_new_empty_state.visibility = View.GONE
                        }

                        // In both branches forYouCount ends up as the list size, and that value is
                        // what the trackers receive.
                        forYouCount = forYouOffers.size
                        println("personal offers" + forYouCount)

                        generalOffersCount = generalOffers.size
                        println("general offers" + generalOffersCount)

                        // With 3 offers, arrayForYouSize is 2 and the loop visits indices 0, 1 and
                        // 2. An empty list gives -1, and 0..-1 is an empty range, so the loop does
                        // nothing.
                        val arrayForYouSize = forYouOffers.size - 1
                        val arrayGeneralSize = generalOffers.size - 1

                        val mUsersForYouTitleList = arrayListOf<String>()
                        val mUsersOtherTitleList = arrayListOf<String>()
                        for (i in 0..arrayForYouSize) {
                            mUsersForYouTitleList.add(forYouOffers[i].title.toString())
                        }

                        for (i in 0..arrayGeneralSize) {
                            mUsersOtherTitleList.add(generalOffers[i].title.toString())
                        }

                        //calling the tracker
                        AnalyticsTracker2.trackOffersViewed(this@new_offers, forYouCount, generalOffersCount)
                        AnalyticsTracker.trackOffersViewed(this@new_offers, forYouCount, generalOffersCount)

                        // Reset at the end of the callback, after the views are filled, so the
                        // next swipe starts from a finished load.
                        isDataLoaded = true
                        swipe_newOffers.isRefreshing = false
                        swipe_newOffers.isEnabled = true
                        refreshRequested = false

                    }

                    // On a server-side failure, the empty state replaces the content area and the
                    // shimmer is hidden.
                    override fun responseIsOkWithFailFromSugarServer(dto: ResponseDTO?) {
                        super.responseIsOkWithFailFromSugarServer(dto)
                        shimmer_view_offer_container.visibility = View.GONE
                        layout_new_empty_state.visibility = View.VISIBLE
                        new_layout_content.visibility = View.GONE
                        isDataLoaded = false
                        swipe_newOffers.isRefreshing = false
                        swipe_newOffers.isEnabled = true
                        refreshRequested = false
                    }

                })
            }

        }.start()
    }

    /**
     * Uses loadPromotionOffersV2 and fills only the general list. Unlike the primary loader it
     * never shows or hides the shimmer, and it leaves forYouCount and forYouOffers unchanged.
     */
    private fun loadOffersFallback() {
        swipe_newOffers.isEnabled = false
        object : SugarHttpHandler(this, R.id.new_offer_layout) {
            override fun execute() {

                val data: LiveData<ResponseDTO>? =
                    offersViewModel.loadPromotionOffersV2()

                data?.observe(this@new_offers, object :
                    SugarNonBlockingUiNetworkObserver<ResponseDTO, RefreshTokenMainRespone>(
                        new_offer_page_Progress_bar,
                        this@new_offers,
                        this
                    ) {
                    // The observer's default loading behaviour runs only on the first load; during
                    // a refresh, the swipe spinner is the only indicator.
                    override fun loadingBeforeResponse() {
                        if (!refreshRequested) {
                            super.loadingBeforeResponse()
                        }
                    }

                    // A null response leaves the current layout visibility as it is and only ends
                    // the refresh state.
                    override fun responseIsNull() {
                        super.responseIsNull()
                        isDataLoaded = false
                        swipe_newOffers.isRefreshing = false
                        swipe_newOffers.isEnabled = true
                        refreshRequested = false
                    }

                    override fun responseIsOkWithSuccessFromSugarServer(dto: ResponseDTO?) {
                        super.responseIsOkWithSuccessFromSugarServer(dto)

                        println("Offers : $dto")

                        //store the response fro the offer API
                        generalOffers = dto?.resbody?.general_offers as ArrayList<GeneralOffersDTO>

                        setupGeneralOffersList(generalOffers)
                        new_layout_content.visibility = View.VISIBLE
                        layout_other_offers.visibility = View.VISIBLE
                        layout_offers_for_you_content.visibility = View.GONE
                        layout_new_empty_state.visibility = View.GONE

                        // for-you offers are not loaded in this flow
                        val loadedForYouCount = 0
                        // The same range rule applies as in the primary loader: with 4 offers the
                        // loop visits indices 0 to 3, and with none it does nothing.
                        val arrayGeneralSize = generalOffers.size - 1
                        generalOffersCount = generalOffers.size

                        val mGeneralOffersTitleList = arrayListOf<String>()
                        val mForYouOffersTitleList: kotlin.collections.ArrayList<String> = arrayListOf()
                        for (i in 0..arrayGeneralSize) {
                            mGeneralOffersTitleList.add(generalOffers[i].title.toString())
                        }

                        //calling the tracker
                        AnalyticsTracker2.trackOffersViewed(this@new_offers, loadedForYouCount, generalOffersCount)
                        // loadedForYouCount is the constant 0 declared above. It is reported as the
                        // for-you count because this flow loads no for-you offers.
                        AnalyticsTracker.trackOffersViewed(this@new_offers, loadedForYouCount, generalOffersCount)

                        isDataLoaded = true
                        swipe_newOffers.isRefreshing = false
                        swipe_newOffers.isEnabled = true
                        refreshRequested = false

                    }

                    // Shows the empty state and hides the content; the previous lists stay stored
                    // but are no longer visible.
                    override fun responseIsOkWithFailFromSugarServer(dto: ResponseDTO?) {
                        super.responseIsOkWithFailFromSugarServer(dto)
                        print("Failed")
                        layout_new_empty_state.visibility = View.VISIBLE
                        new_layout_content.visibility = View.GONE

                        isDataLoaded = false
                        swipe_newOffers.isRefreshing = false
                        swipe_newOffers.isEnabled = true
                        refreshRequested = false
                    }

                })
            }

        }.start()
    }

    /**
     * Dispatches on the clicked view's id: the toolbar cart action, the wishlist entry, the
     * ribbon, or an offer row (root_main1). A null view, or any other id, does nothing.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.offer_navigation_add_to_cart -> {
                AnalyticsTracker.trackNavigationClick(this, "Home screen", "cart_navigation")
                // Opens the home screen and passes Constants.Activity.newOffers as the activity
                // name.
                IntentNavigator.startHomeWithActivityName(this, Constants.Activity.newOffers)
            }

            R.id.wishlistNavLayout -> {
                IntentNavigator.startHomeWithActivityName(this, Constants.Activity.wishListActivity)
            }

            // Copies whatever text the ribbon view currently shows, not an offer DTO's code.
            R.id.ribbonViewClickableLayout -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("EditText", ribbonView.text.toString())
                clipboard.setPrimaryClip(clip)

                Toast.makeText(this, "copied", Toast.LENGTH_SHORT).show()
            }

            R.id.root_main1 -> {
                // An offer row carries its DTO and position in view tags. The two checks below are
                // independent, so a view tagged with both types would log and open a link twice.
                val obj_generalOffers = view?.getTag(R.string.tag_other) as GeneralOffersDTO?
                val obj_forYou = view?.getTag(R.string.tag_forYou) as ForYouDTO?

                if (obj_generalOffers != null) {
                    val position = view?.getTag(R.string.tag_others_position) as Int
                    AnalyticsTracker2.trackOfferClicked(this,
                        obj_generalOffers.title,
                        obj_generalOffers.code,
                        obj_generalOffers.offers_img_url,
                        position)
                    AnalyticsTracker.trackOfferClicked(this,
                        obj_generalOffers.title,
                        obj_generalOffers.code,
                        obj_generalOffers.offers_img_url,
                        position)
                    // A link is opened only when the offer has a non-null URL, and "offers screen"
                    // is passed as the source screen name.
                    val deepLinkUrl = obj_generalOffers.offers_alink_url
                    deepLinkUrl?.let {
                        val bundle = Bundle()
                        bundle.putString(Constants.source_Screen_Name, "offers screen")
                        IntentNavigator.openExternalLink(this, it, bundle)
                    }
                }

                if (obj_forYou != null) {
                    val position = view?.getTag(R.string.tag_forYou_position) as Int
                    AnalyticsTracker2.trackOfferClicked(this,
                        obj_forYou.title,
                        obj_forYou.code,
                        obj_forYou.offers_img_url,
                        position)
                    AnalyticsTracker.trackOfferClicked(this,
                        obj_forYou.title,
                        obj_forYou.code,
                        obj_forYou.offers_img_url,
                        position)

                    val deepLinkUrl = obj_forYou.offers_alink_url
                    deepLinkUrl?.let {
                        val bundle = Bundle()
                        bundle.putString(Constants.source_Screen_Name, "offers screen")
                        IntentNavigator.openExternalLink(this, it, bundle)
                    }
                }
            }

        }
    }

    /**
     * Both flags are set before the loader starts, so its loadingBeforeResponse already sees
     * refreshRequested as true. Swiping stays off until a callback restores it.
     */
    override fun onRefresh() {
        isDataLoaded = false
        refreshRequested = true
        if (isOnline) {
            loadOffersPrimary()
        } else {
            loadOffersFallback()
        }
        swipe_newOffers.isEnabled = false
        swipe_newOffers.isRefreshing = true
    }

    /**
     * When sourceScreenName is null or any other value, the screen only finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // When this screen was opened from the cart, backing out goes to the home screen's cart tab instead of
        // returning to the previous screen.
        if (sourceScreenName.equals("cart screen")) {
            IntentNavigator.returnToCartTab(this)
        }
        finish()
    }

    /**
     * Only delegates to the superclass and adds no handling of its own.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        super.onActivityReenter(resultCode, data)

    }

}
