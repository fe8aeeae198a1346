/*
 * Runs the app's main screen: a view pager holding five fragments in the order home, categories,
 * cart, account, offers, switched by a bottom navigation bar, with toolbar menu actions on top.
 * onCreate builds the pager and the cart badge, starts the cart-count request and the
 * remote-config checks, and handles launch intents. When a session token exists it also starts the
 * payment SDK and a one-time referral mapping. Cart counts go from network observers into
 * cartCountLiveData, whose observer redraws the badge. Tab changes go through the bottom bar's
 * selectedItemId, which runs onNavigationItemSelected to log analytics and move the pager;
 * onNewIntent, onActivityResult, onResume and onBackPressed all reuse that path.
 */
package com.app.sugarcosmetics.homescreen.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.app.sugarcosmetics.R
import app.adapters.CartPagerAdapter
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.firebase.FirebaseReferralConfig
import com.app.sugarcosmetics.entity.firebase.FirebaseRemoteConfigObject
import com.app.sugarcosmetics.entity.firebase.FirebaseSugarLogo
import com.app.sugarcosmetics.entity.guest_checkout.AdvertisingInfo
import com.app.sugarcosmetics.entity.referral.ReferralMappingForCustomerRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.fragments.CartFragment
import com.app.sugarcosmetics.homescreen.view.fragments.CategoriesFragment
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2
import com.app.sugarcosmetics.homescreen.view.fragments.MyAccountFragment
import com.app.sugarcosmetics.new_offers.OffersFragment
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import `in`.juspay.services.HyperServiceHolder
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.android.play.core.install.model.InstallStatus
import com.velsalin.fireworklibrary.FwSDK
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import app.connectivity.InAppUpdateManager
import app.dialog.ConfirmDialog
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.referral.AddressItem
import app.session.SessionPreferences
import app.session2.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.UUID
import org.json.JSONObject

/**
 * Acts as its own bottom-bar selection listener, as the remote-config update listener for its own
 * AppUpdateChecker, and as the click listener for the notification action view built in
 * onCreateOptionsMenu.
 */
class HomeScreenActivity : SugarActivity(), BottomNavigationView.OnNavigationItemSelectedListener,
    AppUpdateChecker.UpdateListener, View.OnClickListener {
    /**
     * Fragments backing the pager, replaced with fresh instances on every setupFragments call.
     * Code that reads it, such as handleDeepLinkIntent, must run after setupFragments, or the
     * lateinit access throws.
     */
    lateinit var list: ArrayList<Fragment>
    /**
     * Null until setupFragments runs and replaced on each rebuild. Every use goes through ?. so
     * that calls made before setup do nothing.
     */
    private var pagerAdapter: CartPagerAdapter? = null
    /**
     * Assigned in onCreate from createCartBadge. Until then updateCartBadge's safe calls do
     * nothing.
     */
    private var cartBadgeView: TextView? = null
    /**
     * True only during the 2000 ms after a first back press on the home page. During that window a
     * second press exits.
     */
    private var backPressedOnce = false
    private var loggedIn = false
    /**
     * The force-update dialog currently on screen, if any. onUpdateAvailable dismisses it before
     * deciding again, so repeated checks do not stack dialogs.
     */
    private var updateDialog: AlertDialog? = null
    private var notificationCountView: TextView? = null
    /**
     * Created only by initInAppUpdate, which runs in the optional-update branch. Every later use
     * is null-safe.
     */
    private var inAppUpdateManager: InAppUpdateManager? = null
    /**
     * Assigned in onCreate before the first initiateHyperPayment call. onResume reads it, which
     * relies on onCreate having run first.
     */
    lateinit var hyperInstance: HyperServiceHolder
    /**
     * Set by initiateHyperPayment. onActivityResult checks it after login so the SDK is not
     * initiated twice.
     */
    private var hyperInitiated = false
    /**
     * Written by every trackScreenVisit call. A false value, set by the top-navigation calls in
     * onNewIntent, makes the cart branch of onNavigationItemSelected skip its own
     * trackScreenVisit. That keeps the arguments just given to the cart fragment from being
     * overwritten.
     */
    private var trackNavigation = true
    /**
     * Cart item count as text. It is written by the cart-quantity observers, which fall back to
     * "0", and it is drawn by the observer set up in observeCartCount.
     */
    val cartCountLiveData = MutableLiveData<String>()
    /**
     * Activity-scoped view model, created on first use. It supplies the LiveData for both the
     * cart-quantity and the referral-mapping requests.
     */
    val productViewModel: ProductScreenViewModel by lazy {
        ViewModelProvider(this).get(
            ProductScreenViewModel::class.java
        )
    }
    private val accountViewModel: AddressItem by lazy {
        ViewModelProvider(this).get(AddressItem::class.java)
    }

    /**
     * Parsed from remote config in onUpdateAvailable and read by loadSugarLogo. While it is null,
     * the logo falls back to the bundled drawable.
     */
    private var sugarLogo: FirebaseSugarLogo? = null

    private val apiVersion = "1"

    private fun updateCartBadge(count: String?) {
        if (count != null && count != "null") {
            val badgeValue = count.toDouble().toInt()
            if (badgeValue > 0) {
                cartBadgeView?.text = badgeValue.toString()
                cartBadgeView?.visibility = View.VISIBLE
            } else {
                cartBadgeView?.visibility = View.GONE
            }
        } else {
            cartBadgeView?.visibility = View.GONE
        }
    }

    /**
     * Stays null until the remote-config callback from fetchReferralConfig arrives, and is
     * unchanged if that check fails.
     */
    var referralConfig: FirebaseReferralConfig? = null

    /**
     * Posted by onBackPressed to close the double-press exit window.
     */
    private fun clearBackPressedFlag() {
        backPressedOnce = false
    }

    /**
     * Logs the update prompt click with the force flag, then opens the store listing.
     */
    private fun onUpdateNowClicked(
        forceUpdate: Boolean?, dialog: DialogInterface, which: Int
    ) {
        AnalyticsTracker.trackMarketingOptIn(this@HomeScreenActivity, forceUpdate, "Update Now")
        openPlayStore()
    }

    /**
     * State callback handed to InAppUpdateManager. Only the DOWNLOADED state causes an action,
     * which is releasing the manager.
     */
    private fun onStateUpdateChange(state: Int) {
        if (state == InstallStatus.DOWNLOADED) {
            inAppUpdateManager?.release()
        }
    }

    /**
     * A missing extra becomes the text "null", which splits into one part, so nothing plays. For
     * "a?fwplayer=abc" the split gives ["a?", "abc"] and FwSDK plays "abc". With several markers,
     * only the text between the first and second one is used.
     */
    fun handleFwPlayerIntent() {
        intent.extras
        val shareId = (intent.getStringExtra(Constants.PRODUCT_SHARE_URL) as String?).toString().split("fwplayer=")
        if (shareId.size > 1) {
            FwSDK.play(shareId[1])
        }
    }

    /**
     * Runs a second, separate update check whose only job is reading the referral JSON from remote
     * config into referralConfig with Gson. The failure callback leaves the current value
     * untouched.
     */
    fun fetchReferralConfig() {
        AppUpdateChecker.Builder(this).setUpdateListener(object : AppUpdateChecker.UpdateListener {
            override fun onUpdateAvailable(remoteConfig: FirebaseRemoteConfig) {
                val referralObject =
                    remoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_REMOTE_CONFIG_REFERRAL)
                val gson = Gson()
                val jsonObject = referralObject.asString()
                referralConfig =
                    gson.fromJson(
                        jsonObject,
                        FirebaseReferralConfig::class.java
                    )
            }

            override fun onFailure() {
            }
        }).buildAndCheck();
    }

    /**
     * Passes onStateUpdateChange as the install-state callback before start begins the update
     * flow.
     */
    fun initInAppUpdate() {
        inAppUpdateManager = InAppUpdateManager(this, this::onStateUpdateChange)
        inAppUpdateManager?.start()
    }

    /**
     * Finds the cart item by position: the bottom bar's first child must be its menu view, and the
     * cart must be the third item (index 2). Reordering the menu moves the badge to another tab.
     * The badge layout is inflated without attaching and then added to the item view. Only its
     * count TextView is returned.
     */
    fun createCartBadge(): TextView {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        val bottomNavigationMenuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val cartItemView = bottomNavigationMenuView.getChildAt(2) as BottomNavigationItemView
        val badgeLayout = LayoutInflater.from(this)
            .inflate(R.layout.content_badge_count, bottomNavigationMenuView, false)
        val badgeTextView = badgeLayout.findViewById<TextView>(R.id.textview_count_badge_bottom)
        cartItemView.addView(badgeLayout)
        return badgeTextView
    }

    /**
     * Bound to the activity lifecycle, so badge updates stop once the activity is destroyed. It is
     * called once, from onCreate.
     */
    fun observeCartCount() {
        cartCountLiveData.observe(this) { count ->
            updateCartBadge(count)
        }
    }


    /**
     * Requests the cart quantity through SugarHttpHandler and watches the result with a
     * UI-blocking network observer. It is called from onCreate and from every onResume, so the
     * badge is refreshed whenever the screen comes back. If the view model returns no LiveData,
     * nothing is observed and the badge keeps its old value.
     */
    fun initCartQuantity(input: CartQuantity) {
        val httpHandler: SugarHttpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val responseLiveData: LiveData<CartCountReponse>? =
                    productViewModel.updateCartQuantity(input)
                if (responseLiveData != null) {
                    responseLiveData.observe(this@HomeScreenActivity,
                        object : SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(
                            this@HomeScreenActivity,
                            this
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
                                // On success, only a positive count is passed on. Both a missing
                                // count and zero become "0", which hides the badge. For example, 3
                                // becomes "3" and the badge shows 3.
                                if (reponse?.resbody?.cartCount != null && reponse.resbody.cartCount > 0){
                                    cartCountLiveData.value = reponse.resbody.cartCount.toString()
                                }
                                else{
                                    cartCountLiveData.value = "0"
                                }
                            }

                            override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
                                // On a failure reply, any count present is still shown, even zero.
                                // Only a missing count falls back to "0".
                                if (reponse?.resbody?.cartCount != null) {
                                    cartCountLiveData.value = reponse.resbody.cartCount.toString()
                                }
                                else{
                                    cartCountLiveData.value = "0"
                                }
                            }

                            // The null-response and loading callbacks do nothing, so in those
                            // cases the badge keeps its previous value.
                            override fun responseIsNull() {

                            }

                            override fun loadingBeforeResponse() {

                            }
                        })
                }
            }
        }
        httpHandler.start()
    }

    /**
     * Maps this customer for referrals. Only a successful reply stores the flag that onCreate
     * checks, so after a failure or an empty reply the mapping is sent again on the next onCreate
     * that has a session token.
     */
    fun initReferralMapping(request: ReferralMappingForCustomerRequest) {
        val httpHandler: SugarHttpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val responseLiveData: LiveData<ReferralMappingResponse>? =
                    productViewModel.mapReferral(request)
                if (responseLiveData != null) {
                    responseLiveData.observe(this@HomeScreenActivity,
                        object :
                            SugarBlockingUiNetworkObserver<ReferralMappingResponse, RefreshTokenMainRespone>(
                                this@HomeScreenActivity,
                                this
                            ) {
                            override fun responseIsOkWithSuccessFromSugarServer(response: ReferralMappingResponse?) {
                                SessionPreferences
                                    .saveReferralMappingAvailable(this@HomeScreenActivity, true)
                            }

                            override fun responseIsOkWithFailFromSugarServer(response: ReferralMappingResponse?) {

                            }

                            override fun responseIsNull() {
                            }

                            override fun loadingBeforeResponse() {
                            }
                        })
                }
            }
        }
        httpHandler.start()
    }

    /**
     * Builds the SDK initiate request as an outer object (a fresh UUID requestId, the service name
     * and a payload) and an inner payload (action, merchant and client ids, customer id,
     * environment). The payload is attached before it is filled. That still works because org.json
     * stores the object reference, so later puts show up in the sent request.
     */
    fun initiateHyperPayment(customerId: String) {
        val contentView = findViewById<View>(android.R.id.content) as ViewGroup
        val initiatePayload = JSONObject()
        val payload = JSONObject()
        val requestId = UUID.randomUUID().toString()
        initiatePayload.put("requestId", requestId)
        initiatePayload.put("service", "in.juspay.hyperapi")
        initiatePayload.put("payload", payload)
        payload.put("action", "initiate")
        payload.put("merchantId", "YOUR_MERCHANT_ID")
        payload.put("clientId", "YOUR_CLIENT_ID")
        payload.put("customerId", customerId)
        payload.put("environment", "prod")
        // Only debuggable builds turn on WebView remote debugging.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) WebView.setWebContentsDebuggingEnabled(true)
        // Logs a copy made by reparsing the payload text, so removing customerId from the copy
        // leaves the request actually sent unchanged.
        Log.d("JusPay Initiate payload:", JSONObject(payload.toString()).apply { remove("customerId") }.toString())
        hyperInstance.initiate(initiatePayload);
        // Set only after initiate has been called. onResume checks the SDK's own isInitiated
        // instead of this flag.
        hyperInitiated = true
    }

    /**
     * Opens the store URL from Constants with an ACTION_VIEW intent flagged as a new task.
     */
    fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Constants.Google_Play.URL))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Parses the version object and the logo object from remote config, then loads the logo
     * whatever the update settings are. The update logic runs only when preferences enable in-app
     * updates. It acts only when the minimum version is above the installed version code and
     * preferences do not mark that minimum as met. Example: a minimum of 120 against an installed
     * 115 with force_update_required false starts the in-app flow; the same numbers with true show
     * a blocking dialog. A null force flag, or a minimum at or below the installed code, does
     * nothing.
     */
    override fun onUpdateAvailable(remoteConfig: FirebaseRemoteConfig) {
        val appVersion = remoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_REMOTE_CONFIG_OBJECT)
        val sugarLogoObject = remoteConfig.getValue(Constants.FirebaseRemoteConfig.SUGAR_LOGO)
        val firebaseRemoteConfigObject: FirebaseRemoteConfigObject?
        val gson = Gson()
        val jsonObject = appVersion.asString()
        val jsonSugarObject = sugarLogoObject.asString()
        firebaseRemoteConfigObject =
            gson.fromJson(
                jsonObject,
                FirebaseRemoteConfigObject::class.java
            )
        sugarLogo = gson.fromJson(
            jsonSugarObject,
            FirebaseSugarLogo::class.java
        )
        loadSugarLogo()
        val sessionPreferences: SessionPreferences = SessionPreferences.instance
        val isFirebaseRemoteEnabled: Boolean? = SessionPreferences.isInAppUpdateEnabled(
            this
        )
        if (isFirebaseRemoteEnabled == true) {
            val firebase_min_version_code: Int? =
                firebaseRemoteConfigObject?.minimum_version
            val current_app_version = AppUpdateChecker.UpdateListener.VersionCodeHelper.getVersionCode(this, this@HomeScreenActivity)
            val isForceUpdateRequired: Boolean? =
                firebaseRemoteConfigObject?.force_update_required
            if (firebase_min_version_code != null && current_app_version != null) {
                if (firebase_min_version_code > current_app_version) {
                    if (!SessionPreferences.isMinVersionMet(
                            this@HomeScreenActivity,
                            firebase_min_version_code
                        )
                    ) {
                        // Any earlier dialog is closed before either branch runs, so at most one
                        // update dialog remains.
                        updateDialog?.dismiss()
                        if (isForceUpdateRequired == false) {
                            // Preferences are updated before the in-app update flow starts.
                            SessionPreferences.disableInAppUpdate(
                                this@HomeScreenActivity,
                                "0"
                            )
                            initInAppUpdate()
                        } else if (isForceUpdateRequired == true) {
                            // The dialog cannot be cancelled and has only one button. AlertDialog
                            // closes itself when that button is pressed, and the handler then
                            // opens the store.
                            val alertDialog =
                                AlertDialog.Builder(this@HomeScreenActivity)
                                    .setMessage(
                                        resources.getString(
                                            R.string.error_message_for_app_update
                                        )
                                    )
                            alertDialog.setCancelable(false)
                            alertDialog.setPositiveButton(
                                "Update Now"
                            ) { dialog, which ->
                                onUpdateNowClicked(
                                    isForceUpdateRequired,
                                    dialog,
                                    which
                                )
                            }
                            alertDialog.create()
                            updateDialog = alertDialog.show()
                        }
                    }
                }
            }
        }
    }

    override fun onFailure() {
    }


    /**
     * Each branch first logs a tab-click event tagged with the page currently showing, which is
     * the page being left. It then moves the pager, notifies the adapter, and returns true so the
     * bottom bar marks the item as selected. Unknown ids return false and the selection stays.
     * Labels are not uniform: the categories branch tags the offers page as "more".
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var loginState = ""
        when (item.itemId) {
            R.id.navigation_home -> {
                when (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem) {
                    Constants.Viewpager.HomeFrag -> AnalyticsTracker.trackHomeTabClick(this, "home")
                    Constants.Viewpager.CategoriesFrag -> {
                        AnalyticsTracker2.trackHomeTabClick(this, "categories")
                        AnalyticsTracker.trackHomeTabClick(this, "categories")
                    }
                    Constants.Viewpager.CartFrag -> {
                        AnalyticsTracker2.trackHomeTabClick(this, "cart")
                        AnalyticsTracker.trackHomeTabClick(this, "cart")
                    }
                    Constants.Viewpager.MyAccountFrag -> {
                        AnalyticsTracker2.trackHomeTabClick(this, "profile")
                        AnalyticsTracker.trackHomeTabClick(this, "profile")
                    }
                    Constants.Viewpager.OffersFrag -> {
                        AnalyticsTracker2.trackHomeTabClick(this, "offers")
                        AnalyticsTracker.trackHomeTabClick(this, "offers")
                    }
                }
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    Constants.Viewpager.HomeFrag
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")

                return true
            }

            R.id.navigation_categories -> {
                when (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem) {
                    Constants.Viewpager.HomeFrag -> {
                        AnalyticsTracker.trackCategoriesTabClick(this, "home")
                        AnalyticsTracker2.trackCategoriesTabClick(this, "home")
                    }
                    Constants.Viewpager.CategoriesFrag -> {
                        AnalyticsTracker.trackCategoriesTabClick(this, "categories")
                        AnalyticsTracker2.trackCategoriesTabClick(this, "categories")
                    }
                    Constants.Viewpager.CartFrag -> {
                        AnalyticsTracker.trackCategoriesTabClick(this, "cart")
                        AnalyticsTracker2.trackCategoriesTabClick(this, "cart")
                    }
                    Constants.Viewpager.MyAccountFrag -> {
                        AnalyticsTracker.trackCategoriesTabClick(this, "profile")
                        AnalyticsTracker2.trackCategoriesTabClick(this, "profile")
                    }
                    Constants.Viewpager.OffersFrag -> {
                        AnalyticsTracker.trackCategoriesTabClick(this, "more")
                        AnalyticsTracker2.trackCategoriesTabClick(this, "more")
                    }
                }
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    Constants.Viewpager.CategoriesFrag
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")

                return true
            }

            R.id.navigation_cart -> {
                when (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem) {
                    Constants.Viewpager.HomeFrag -> {
                        AnalyticsTracker2.trackCartTabClick(this, "home")
                        AnalyticsTracker.trackCartTabClick(this, "home")
                        // In the cart branch, unlike the others, the screen being left is also
                        // recorded in the cart fragment's arguments, but only while
                        // trackNavigation is true.
                        if (trackNavigation) trackScreenVisit(
                            "home screen",
                            "bottom navigation",
                            true
                        )
                    }

                    Constants.Viewpager.CategoriesFrag -> {
                        AnalyticsTracker2.trackCartTabClick(this, "categories")
                        AnalyticsTracker.trackCartTabClick(this, "categories")
                        if (trackNavigation) trackScreenVisit(
                            "categories screen",
                            "bottom navigation",
                            true
                        )
                    }

                    Constants.Viewpager.CartFrag -> {
                        AnalyticsTracker2.trackCartTabClick(this, "cart")
                        AnalyticsTracker.trackCartTabClick(this, "cart")
                        if (trackNavigation) trackScreenVisit(
                            "cart screen",
                            "bottom navigation",
                            true
                        )
                    }

                    Constants.Viewpager.MyAccountFrag -> {
                        AnalyticsTracker2.trackCartTabClick(this, "profile")
                        AnalyticsTracker.trackCartTabClick(this, "profile")
                        if (trackNavigation) trackScreenVisit(
                            "profile screen",
                            "bottom navigation",
                            true
                        )
                    }

                    Constants.Viewpager.OffersFrag -> {
                        AnalyticsTracker2.trackCartTabClick(this, "offers")
                        AnalyticsTracker.trackCartTabClick(this, "offers")
                        if (trackNavigation) trackScreenVisit(
                            "more screen",
                            "bottom navigation",
                            true
                        )
                    }
                }

                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    Constants.Viewpager.CartFrag
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")
                return true
            }

            R.id.navigation_offers -> {
                when (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem) {
                    Constants.Viewpager.HomeFrag -> {
                        AnalyticsTracker2.trackOffersTabClick(this, "home")
                        AnalyticsTracker.trackOffersTabClick(this, "home")
                    }

                    Constants.Viewpager.CategoriesFrag -> {
                        AnalyticsTracker2.trackOffersTabClick(this, "categories")
                        AnalyticsTracker.trackOffersTabClick(this, "categories")
                    }

                    Constants.Viewpager.CartFrag -> {
                        AnalyticsTracker2.trackOffersTabClick(this, "cart")
                        AnalyticsTracker.trackOffersTabClick(this, "cart")
                    }

                    Constants.Viewpager.MyAccountFrag -> {
                        AnalyticsTracker2.trackOffersTabClick(this, "profile")
                        AnalyticsTracker.trackOffersTabClick(this, "profile")
                    }

                    Constants.Viewpager.OffersFrag -> {
                        AnalyticsTracker2.trackOffersTabClick(this, "offers")
                        AnalyticsTracker.trackOffersTabClick(this, "offers")
                    }
                }

                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    Constants.Viewpager.OffersFrag
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")

                return true
            }

            R.id.navigation_my_account -> {
                // loginState stays empty unless restoreSession runs one of these callbacks before
                // the analytics calls below.
                UserSession.restoreSession(this, object : UserSession.SessionCallback {
                    override fun onGuestSession(deviceId: String) {
                        loginState = "guest"
                    }

                    override fun onLoggedInSession(sessionToken: String) {
                        loginState = "logged_in"
                    }
                })

                when (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem) {
                    Constants.Viewpager.HomeFrag -> {
                        AnalyticsTracker2.trackAccountTabClick(this, "home")
                        AnalyticsTracker.trackAccountTabClick(this, "home", loginState)
                    }

                    Constants.Viewpager.CategoriesFrag -> {
                        AnalyticsTracker2.trackAccountTabClick(this, "categories")
                        AnalyticsTracker.trackAccountTabClick(this, "categories", loginState)
                    }

                    Constants.Viewpager.CartFrag -> {
                        AnalyticsTracker2.trackAccountTabClick(this, "cart")
                        AnalyticsTracker.trackAccountTabClick(this, "cart", loginState)
                    }

                    Constants.Viewpager.MyAccountFrag -> {
                        AnalyticsTracker2.trackAccountTabClick(this, "profile")
                        AnalyticsTracker.trackAccountTabClick(this, "profile", loginState)
                    }

                    Constants.Viewpager.OffersFrag -> {
                        AnalyticsTracker2.trackAccountTabClick(this, "offers")
                        AnalyticsTracker.trackAccountTabClick(this, "offers", loginState)
                    }
                }

                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                    Constants.Viewpager.MyAccountFrag
                pagerAdapter?.notifyDataSetChanged()
                println("Current Screen : ${findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem}")

                return true
            }
        }
        return false
    }

    /**
     * Lets other screens ask for the pager to redraw its pages.
     */
    override fun notifyDataSetChangedForHomeScreenPager() {
        pagerAdapter?.notifyDataSetChanged()
    }

    /**
     * Only RESULT_OK results are handled. After login the payment SDK is initiated if it has not
     * been yet, the fragments are rebuilt so they reflect the new session, and home is selected.
     * The loyalty result and request code 0 only rebuild the fragments. Afterwards every OK result
     * goes to selectBottomTab, which treats the request code as a pager index. A code equal to a
     * page index selects that page, and any other code leaves the tab alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("ActivityResult")
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // request code of the in-app update flow
                    17362 -> {
                        inAppUpdateManager?.fetchAppUpdateInfo()
                    }

                    Constants.RequestCode.loyalty -> {
                        setupFragments()
                    }

                    Constants.RequestCode.loginScreenRequestCode -> {
                        if (!hyperInitiated) {
                            val sessionToken = UserSession.getSessionToken()
                            if (sessionToken != null) {
                                initiateHyperPayment(sessionToken)
                            }
                        }
                        setupFragments()
                        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                            R.id.navigation_home
                    }

                    0 -> setupFragments()
                }
                selectBottomTab(requestCode)
            }
        }
    }


    /**
     * A missing extra defaults to 0. selectBottomTab ignores any value that matches no page
     * constant.
     */
    fun handleViewPagerIntent(intent: Intent) {
        val viewpagerPosition =
            intent.getIntExtra(Constants.Viewpager.currentItem, 0)
        Log.i("HomeScreen ViewPager Intent", viewpagerPosition.toString())
        selectBottomTab(viewpagerPosition)
    }

    /**
     * Setting selectedItemId runs onNavigationItemSelected, so picking a tab here also logs
     * analytics and moves the pager.
     */
    fun selectBottomTab(currentItem: Int) {
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.nav_view_home_screen)
        when (currentItem) {
            Constants.Viewpager.HomeFrag -> {
                bottomNavigationView.selectedItemId = R.id.navigation_home
            }

            Constants.Viewpager.CategoriesFrag -> {
                bottomNavigationView.selectedItemId = R.id.navigation_categories
            }

            Constants.Viewpager.CartFrag -> {
                bottomNavigationView.selectedItemId = R.id.navigation_cart
            }

            Constants.Viewpager.MyAccountFrag -> {
                bottomNavigationView.selectedItemId = R.id.navigation_my_account
            }

            Constants.Viewpager.OffersFrag -> {
                bottomNavigationView.selectedItemId = R.id.navigation_offers
            }
        }
    }

    /**
     * Compares the intent action with fixed strings. The orders screen opens only for a valid
     * user. The cart and offers actions switch to those pages, and the search action opens search.
     * The action is one string, so at most one branch matches. This uses list, so it must run
     * after setupFragments.
     */
    fun handleDeepLinkIntent() {
        loggedIn = SessionPreferences.isUserValid(this)
        if ("com.app.sugarcosmetics.custom.name.orders" == intent.action && loggedIn) {
            val bundle = Bundle()
            bundle.putString(Constants.source_Screen_Name, "home screen")
            IntentNavigator.openOrderScreen(this@HomeScreenActivity, bundle)
        }
        if ("com.app.sugarcosmetics.custom.name" == intent.action) {
            val cartPagerAdapter = CartPagerAdapter(
                supportFragmentManager,
                list,
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)
            )
            findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                R.id.navigation_cart
            findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                Constants.Viewpager.CartFrag
            cartPagerAdapter.notifyDataSetChanged()
        }
        if ("com.app.sugarcosmetics.custom.name.offer" == intent.action) {
            val cartPagerAdapter = CartPagerAdapter(
                supportFragmentManager,
                list,
                findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)
            )
            findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                R.id.navigation_offers
            findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem =
                Constants.Viewpager.OffersFrag
            cartPagerAdapter.notifyDataSetChanged()
        }
        if ("com.app.sugarcosmetics.custom.name.search" == intent.action) {
            val bundle = Bundle()
            bundle.putString(Constants.source_Screen_Name, "home screen")
            IntentNavigator.openUpdateSearchScreen(this@HomeScreenActivity, bundle)
        }
    }

    /**
     * Each call builds new fragment instances and a new adapter, so page state is reset after the
     * login and loyalty results. The order of the list sets the pager indices, which must match
     * the Constants.Viewpager values used everywhere. For example, trackScreenVisit casts the
     * fragment at CartFrag to CartFragment. Setting offscreenPageLimit to the list size, 5, keeps
     * every page alive while tabs are switched. The bottom-bar listener is attached again each
     * time.
     */
    fun setupFragments(){
        list= arrayListOf()
        list.add(HomeFragment_V2().apply { this.refreshing = false })
        CategoriesFragment()
        list.add((CategoriesFragment()))
        list.add((CartFragment()))
        list.add(MyAccountFragment())
        list.add((OffersFragment()))
        pagerAdapter = CartPagerAdapter(
            supportFragmentManager,
            list,
            findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)
        )
        findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).adapter =
            pagerAdapter
        findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).offscreenPageLimit =
            list.size
        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).setOnNavigationItemSelectedListener(
            this
        )
    }

    /**
     * Copies the incoming configuration with fontScale fixed at 1, so the system font-size setting
     * does not scale this screen's text.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val config = Configuration(newBase?.resources?.configuration)
        config.fontScale = 1f
        applyOverrideConfiguration(config)
    }

    fun setupToolbar() {
        val toolBar = findViewById<Toolbar>(R.id.toolbar_home_screen)
        setSupportActionBar(toolBar)
        // Uses the toolbar as the action bar but hides its title text.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Goes through the bottom bar so that the selection listener's analytics and pager move also
     * run.
     */
    fun selectCartTab() {
        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
            R.id.navigation_cart
    }

    /**
     * Saves the navigation flag for the next cart-tab selection. It then replaces the cart
     * fragment's arguments with the source screen name and source action, which may be null. If
     * the adapter is not built yet, the flag is still saved but no arguments are set.
     */
    fun trackScreenVisit(screenName: String, source: String?, navigation: Boolean) {
        trackNavigation = navigation
        val cartFragment =
            pagerAdapter?.fragments?.get(Constants.Viewpager.CartFrag) as CartFragment?

        val bundle = Bundle()
        bundle.putString(Constants.source_Screen_Name, screenName)
        bundle.putString("source_action", source)
        cartFragment?.arguments = bundle
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_home_screen, menu)
        // Keeps the notification count TextView from the action view and routes taps on that view
        // to onClick.
        val navigation_notification = menu.findItem(R.id.navigation_notification)
        val actionView = MenuItemCompat.getActionView(navigation_notification)
        val textViewNotification: TextView =
            actionView.findViewById(R.id.textview_notification)
        notificationCountView = textViewNotification
        actionView.setOnClickListener(this)
        return true
    }


    /**
     * Handles search, wishlist and rewards. For the wishlist, a guest gets a login prompt whose OK
     * button opens the OTP screen for a result, passing the current pager item along. A logged-in
     * user goes straight to the wishlist, tagged with a source name taken from the current page,
     * or an empty name for an unknown page.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.navigation_search -> {
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "home screen")
                IntentNavigator.openUpdateSearchScreen(this@HomeScreenActivity, bundle)
                return true
            }

            R.id.navigation_wishList -> {
                UserSession.restoreSession(this, object : UserSession.SessionCallback {
                    override fun onGuestSession(deviceId: String) {
                        ConfirmDialog.show(
                            this@HomeScreenActivity,
                            resources.getString(R.string.title_login_for_wishlist)
                        )
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.source_Screen_Name, "home screen")
                                IntentNavigator.openOtpScreenForResult(
                                    this@HomeScreenActivity,
                                    findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem,
                                    bundle
                                )
                                ConfirmDialog.dismiss()
                            }
                        })
                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                            }
                        })
                    }

                    override fun onLoggedInSession(sessionToken: String) {

                        val sourceScreen =
                            when (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem) {

                                Constants.Viewpager.HomeFrag -> "home screen"
                                Constants.Viewpager.CategoriesFrag -> "category screen"
                                Constants.Viewpager.CartFrag -> "cart screen"
                                Constants.Viewpager.MyAccountFrag -> "my accounts"
                                Constants.Viewpager.OffersFrag -> "offers"
                                else -> ""
                            }

                        val bundle = Bundle()
                        bundle.putString(Constants.source_Screen_Name, sourceScreen)
                        IntentNavigator.openWishList(this@HomeScreenActivity, bundle)
                    }
                })
            }

            R.id.navigation_rewards -> {
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "home screen")
                IntentNavigator.openNewRewards(this@HomeScreenActivity, bundle)
                return true
            }
        }
        return false
    }

    override fun setHomeFragment() {
        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
            R.id.navigation_home
    }


    /**
     * On any page other than home, back returns to home and is consumed. On home, a second press
     * within 2000 ms exits. For example, presses at 0 s and 1.5 s exit, while a press at 2.5 s
     * only shows the toast again.
     */
    override fun onBackPressed() {
        val currentItem = findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem
        if (currentItem != Constants.Viewpager.HomeFrag) {
            findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                R.id.navigation_home
            return
        }
        if (backPressedOnce) {
            super.onBackPressed()
            return
        }
        backPressedOnce = true
        SugarToast(this).showMessage("Please click BACK again to exit")
        Handler(Looper.getMainLooper()).postDelayed(
            { clearBackPressedFlag() }, 2000
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.content_notification -> {}
        }
    }

    /**
     * The order matters. The layout must be set before any findViewById. setupFragments has to run
     * before handleViewPagerIntent, so the listener moves the pager, and before
     * handleDeepLinkIntent, which reads list. hyperInstance must be assigned before
     * initiateHyperPayment. Referral mapping is sent only when a session token exists and no
     * earlier mapping succeeded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)
        setupToolbar()
        setupFragments()
        if (intent != null) {
            handleViewPagerIntent(intent)
        }
        cartBadgeView = createCartBadge()
        fetchAdvertisingId(this@HomeScreenActivity)
        observeCartCount()
        initCartQuantity(CartQuantity())
        fetchReferralConfig()
        handleDeepLinkIntent()
        handleFwPlayerIntent()
        AppUpdateChecker.Builder(this).setUpdateListener(this).buildAndCheck()
        // A null tint list makes the bottom bar show its icons in their own colors instead of a
        // tint.
        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).itemIconTintList = null
        hyperInstance = HyperServiceHolder(this)
        val sessionToken = UserSession.getSessionToken()
        if (sessionToken != null) {
            initiateHyperPayment(sessionToken)
            if (!SessionPreferences.isReferralMappingAvailable(this)) {
                val customerId =
                    SessionPreferences.getGuidAlias(this)
                val currentToken = UserSession.getSessionToken()
                val androidId = UserSession.readAndroidId(this)
                initReferralMapping(
                    ReferralMappingForCustomerRequest(
                        customerId,
                        androidId,
                        currentToken
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs only if the in-app update flow was started.
        inAppUpdateManager?.unregisterInstallStateListener()
    }

    /**
     * setIntent makes later reads of intent see this new intent. The branch is chosen by the
     * activityName extra. Most branches record the source screen in the cart fragment with
     * navigation false and then switch to the cart tab. Loyalty opens offers, referral opens the
     * account page, and the home-screen case opens cart or home. Any name matching no case,
     * including a missing one, recreates the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        println("Call : onNewIntent")
        super.onNewIntent(intent)
        setIntent(intent)
        println("Name : ${intent?.getStringExtra(Constants.Activity.activityName).toString()}\t\t" + intent?.getStringExtra(
            Constants.Fragment.fragmentShouldBeSelected
        ))
        if (intent != null)
            when (intent.getStringExtra(Constants.Activity.activityName)) {
                Constants.Activity.productScreenActivity -> {
                    val controllerName =
                        intent.getStringExtra(Constants.Controller.controllerName)
                    if (controllerName == Constants.Controller.addToCartMenu) {
                        trackScreenVisit("product screen", "top navigation", false)
                        selectCartTab()
                    }
                }

                Constants.Activity.chooseProductActivity -> {
                    val controllerName =
                        intent.getStringExtra(Constants.Controller.controllerName)
                    if (controllerName == Constants.Controller.addToCartMenu) {
                        trackScreenVisit("swatch screen", "top navigation", false)
                        selectCartTab()
                    }
                }

                Constants.Activity.orderPlacedActivity -> {
                    trackScreenVisit("order place screen", "top navigation", false)
                    selectCartTab()
                }

                Constants.Activity.searchScreenActivity -> {
                    trackScreenVisit("search screen", "top navigation", false)
                    selectCartTab()
                }

                Constants.Activity.collectionActivity -> {
                    trackScreenVisit("collection screen", "top navigation", false)
                    selectCartTab()
                }

                Constants.Activity.loyaltyRewardsActivity -> {
                    findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                        R.id.navigation_offers
                }

                Constants.Activity.rewards -> {
                    trackScreenVisit("rewards screen", "top navigation", false)
                    selectCartTab()
                }

                Constants.Activity.newOffers -> {
                    trackScreenVisit("offers screen", "top navigation", false)
                    selectCartTab()
                }

                Constants.Activity.razorPayActivity -> {
                    trackScreenVisit("razor pay screen", null, false)
                    selectCartTab()
                }

                Constants.Activity.referralActivity -> {
                    findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                        R.id.navigation_my_account
                }

                Constants.Activity.homeScreenActivity -> {
                    val fragmentToSelect =
                        intent.getStringExtra(Constants.Fragment.fragmentShouldBeSelected)

                    // Any value other than the cart fragment name, including null, falls back to
                    // the home tab.
                    if (fragmentToSelect == Constants.Fragment.cartFragment) {
                        selectCartTab()

                    }
                    else {
                        findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                            R.id.navigation_home
                    }
                }

                Constants.Activity.wishListActivity -> {
                    val controllerName =
                        intent.getStringExtra(Constants.Controller.controllerName)
                    if (controllerName == Constants.Controller.addToCartMenu) {
                        trackScreenVisit("wishlist screen", "top navigation", false)
                        selectCartTab()
                    }

                }

                Constants.Activity.virtualTryOnActivity -> {
                    val currentItem: Int =
                        intent.getIntExtra(Constants.Viewpager.currentItem, 0)
                    // This compares with Constants.Viewpager.cartFrag, a different constant from
                    // the CartFrag used elsewhere.
                    if (currentItem == Constants.Viewpager.cartFrag) {
                        selectCartTab()
                    }
                }

                else -> {
                    this@HomeScreenActivity.recreate()
                }
            }
    }


    /**
     * Starts the payment SDK here if it has not been initiated yet and a token now exists. If the
     * pager is showing the account page, a logged-in user reselects it, which runs the listener
     * and its analytics again; without a token the screen falls back to home. The cart count is
     * requested again on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (!hyperInstance.isInitiated) {
            if (UserSession.getSessionToken() != null) {
                val sessionToken = UserSession.getSessionToken()
                initiateHyperPayment(sessionToken!!)
            }
        }
        inAppUpdateManager?.checkInstallStatus()
        if (findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem == Constants.Viewpager.MyAccountFrag) {
            if (UserSession.getSessionToken() != null) {
                findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                    R.id.navigation_my_account
            } else {
                findViewById<BottomNavigationView>(R.id.nav_view_home_screen).selectedItemId =
                    R.id.navigation_home
            }
        }

        initCartQuantity(CartQuantity())


    }

    /**
     * Loads the remote logo as a GIF through the application context, skipping Glide's memory
     * cache. The bundled drawable is shown while loading and on error, and also stands in when no
     * URL is known.
     */
    fun loadSugarLogo() {
        val imageViewSugarLogo = findViewById<ImageView>(R.id.imageview_logo_sugar_icon)
        Glide.with(this@HomeScreenActivity.applicationContext)
            .asGif()
            .load(sugarLogo?.sugarLogo)
            .placeholder(R.drawable.ic_sugar)
            .skipMemoryCache(true)
            .error(R.drawable.ic_sugar)
            .into(imageViewSugarLogo)
    }

    /**
     * Reads the saved advertising id on the calling thread, then works on the IO dispatcher only
     * when none is saved. A non-null id is stored. An IOException is printed and ignored, and
     * other exceptions are not caught here. The coroutine scope is created on the spot and is not
     * tied to the activity lifecycle.
     */
    fun fetchAdvertisingId(context: Context) {
        val advertisingId = SessionPreferences.getAdvertisingId(this)
        CoroutineScope(Dispatchers.IO).launch {
            if (advertisingId.isNullOrBlank()) {
                try {
                    val advertisingInfo = AdvertisingInfo(context)
                    val adId = advertisingInfo.getAdvertisingId()
                    if (adId != null) {
                        SessionPreferences
                            .saveAdvertisingId(this@HomeScreenActivity, adId)
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
