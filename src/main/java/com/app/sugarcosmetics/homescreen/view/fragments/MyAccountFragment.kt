/*
 * Shows the customer's account page inside the home screen's pager. It fills name, phone, email
 * and avatar from stored session data, builds a fixed list of menu rows and loads the loyalty
 * level into a badge. onClick reads an Int tag from the clicked row, and onMenuItemClicked matches
 * it against the drawable ids the rows were built with. Logout first signs out of the provider
 * that matches the stored login type, then posts the token pair to the server and clears the
 * session. isVtoVisible and homeScreenActivity are read only when the list is built, so later
 * changes do not alter a list already shown.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.CustomerDetailAdapter
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import app.auth.viewmodel.AccountViewModel
import app.cart2.CustomerCareViewModel
import decoration.ListDividerDecoration
import app.dialogs.HelpBottomSheet
import app.loyalty.viewmodel.LoyaltyViewModel
import app.navigation.IntentNavigator
import app.session.SecurityToken
import app.session.SessionPreferences
import app.session.UserObject
import app.session2.UserSession

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.CustomerDetails
import com.app.sugarcosmetics.entity.Help
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.auth.api.Auth
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker
import com.facebook.login.LoginManager
import com.google.android.gms.common.api.Status
import com.google.android.material.snackbar.Snackbar
import com.webengage.sdk.android.WebEngage

import java.util.ArrayList

class MyAccountFragment : Fragment(), View.OnClickListener, AppUpdateChecker.UpdateListener {
    /**
     * Both view models are created on first access and scoped to this fragment, so the fragment
     * must be attached when a logout or help request first touches them.
     */
    private val logOutViewModel by lazy { ViewModelProvider(this).get(AccountViewModel::class.java) }
    val helpViewModel by lazy { ViewModelProvider(this).get(CustomerCareViewModel::class.java) }

    var allCustomerDetails = arrayListOf<CustomerDetails>()
    /**
     * Holds the rows from the latest buildAccountMenuItems call. A rebuild assigns a new list here
     * instead of clearing the old one.
     */
    var customerDetails = arrayListOf<CustomerDetails>()

    /**
     * Assigned only in setupRecyclerView. Reading it before the customer details are bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customerDetailSectionTwoAdapter: CustomerDetailAdapter
    /**
     * Built in onActivityCreated only when the My Account page is the pager's current item.
     * Otherwise it stays null, the connect and disconnect calls are skipped, and logOutGoogle
     * passes null to the sign-out call.
     */
    private var googleApiClient: GoogleApiClient? = null


    /**
     * Written from remote config in onUpdateAvailable and read by buildAccountMenuItems each time
     * it runs.
     */
    private var isVtoVisible: Boolean = false


    /**
     * Set in onActivityCreated. While it is null, buildAccountMenuItems finds no referral config
     * and leaves out the invite row.
     */
    var homeScreenActivity: HomeScreenActivity? = null

    val loyaltyViewModel by lazy { ViewModelProvider(this).get(LoyaltyViewModel::class.java) }

    /**
     * Fetches reward details and fills the level text, the status message and the badge image. The
     * handler is tied to root_my_account, and progressBarRewards is handed to the non-blocking
     * observer so the rest of the page stays usable during the call.
     */
    private fun getLoyaltyDetails(customerId: String?) {
        object : SugarHttpHandler(activity, R.id.root_my_account) {
            override fun execute() {
                // The observer is bound to the fragment's view lifecycle, so it is not delivered
                // after this fragment's view is destroyed. Every requireView call inside it needs
                // the view to still exist.
                loyaltyViewModel.getRewardDetails()?.observe(this@MyAccountFragment.viewLifecycleOwner,
                    object : SugarNonBlockingUiNetworkObserver<RewardResponseBody, RefreshTokenMainRespone>(
                        this@MyAccountFragment.requireView()
                            .findViewById<ProgressBar>(R.id.progressBarRewards),
                        this@MyAccountFragment.activity as AppCompatActivity,
                        this
                    ) {
                        // Only a successful server reply reaches this block. Failure replies fall
                        // through to the base observer, so the level views keep whatever text the
                        // layout gave them.
                        override fun responseIsOkWithSuccessFromSugarServer(data: RewardResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(data)
                            val level: Long? = data?.resbody?.current_rewards?.level
                            // A missing level anywhere along resbody, current_rewards and level
                            // shows as "Level 0". Otherwise the number is appended as is, for
                            // example 2 gives "Level 2".
                            if (level == null) {
                                this@MyAccountFragment.requireView().findViewById<TextView>(R.id.textview_level)
                                    .setText("Level " + "0")
                            } else {
                                this@MyAccountFragment.requireView().findViewById<TextView>(R.id.textview_level)
                                    .setText("Level " + data?.resbody?.current_rewards?.level)
                            }

                                // A null status message sets empty text on the TextView.
                                this@MyAccountFragment.requireView().findViewById<TextView>(R.id.textview_coffer)
                                    .setText(data?.resbody?.status?.message)


                            // Kotlin's toString on a null Long gives "null", which falls to the
                            // last branch. For example, level 3 picks the third-level badge, while
                            // level 7 or a missing level shows the zero badge.
                            val levelAttained = data?.resbody?.current_rewards?.level.toString()
                            var ivLoyaltyLevel: ImageView =
                                this@MyAccountFragment.requireView()
                                    .findViewById<ImageView>(R.id.imageViewLoyaltyLevel)


                            if (levelAttained == "0") {
                                ivLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_zero)
                            } else if (levelAttained == "1") {
                                ivLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_one)
                            } else if (levelAttained == "2") {
                                ivLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_two)
                            } else if (levelAttained == "3") {
                                ivLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_three)
                            } else {
                                ivLoyaltyLevel.setImageResource(R.drawable.ic_myaccount_rewards_zero)

                            }
                        }

                    })
            }

        }.start()
    }

    /**
     * Wires the section list with a vertical layout and a divider. It runs once per
     * bindCustomerDetails, and each call adds one more divider decoration to the same
     * RecyclerView.
     */
    private fun setupRecyclerView() {
        // The fragment itself is passed to the adapter along with a freshly built item list.
        customerDetailSectionTwoAdapter = CustomerDetailAdapter(this , buildAccountMenuItems()).also {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_customer_detail_section_two).adapter = it
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_view_customer_detail_section_two).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_customer_detail_section_two).addItemDecoration(
            ListDividerDecoration(activity as Context)
        )
    }

    /**
     * Builds the rows in display order. Each row's drawable id serves both as its icon and as the
     * key onMenuItemClicked switches on, so two rows sharing an icon could not be told apart on
     * click.
     */
    private fun buildAccountMenuItems(): ArrayList<CustomerDetails> {
        customerDetails = arrayListOf()

        // The referral option text, once the remote config gives it, titles the invite row
        homeScreenActivity?.referralConfig?.profile_option_text?.trim()
            ?.let { customerDetails.add(CustomerDetails(R.drawable.ic_invite, it)) }

        // The fixed rows always appear in this order. Logout is always last, and the invite row is
        // first when present.
        customerDetails.add(CustomerDetails(R.drawable.ic_orders_icon, "Orders"))
        customerDetails.add(CustomerDetails(R.drawable.ic_address_icon, "Addresses"))
        customerDetails.add(CustomerDetails(R.drawable.ic_account_wishlist, "Wishlist"))
        customerDetails.add(CustomerDetails(R.drawable.ic_account_payment_mehod_icon, "Payment Methods"))
        if(isVtoVisible!=true) {
            customerDetails.add(CustomerDetails(R.drawable.ic_virtual_try_on, "Virtual Try On"))
        }
        customerDetails.add(CustomerDetails(R.drawable.ic_account_help_and_support, "Help & Support"))
        customerDetails.add(CustomerDetails(R.drawable.ic_account_store_locator, "Store Locator"))
        customerDetails.add(CustomerDetails(R.drawable.ic_account_rate_on_app_store, "Rate on App Store"))
        customerDetails.add(CustomerDetails(R.drawable.ic_account_blog, "Blog"))
        customerDetails.add(CustomerDetails(R.drawable.ic_account_faq, "FAQs"))
        customerDetails.add(CustomerDetails(R.drawable.ic_account_refund_return_policy, "Refund & Return Policy"))
        customerDetails.add(CustomerDetails(R.drawable.ic_t_c, "Terms & Conditions"))
        customerDetails.add(CustomerDetails(R.drawable.ic_account_sugar, "About Us"))
        customerDetails.add(CustomerDetails(R.drawable.ic_account_logout, "Logout"))
        return customerDetails
    }


    /**
     * Hands the help entries to the bottom sheet as a parcelable list under Constants.Bundle.help.
     * showNow commits at once, and casting fragmentManager to a non-null type throws if the
     * fragment is no longer attached.
     */
    private fun showHelpDialog(data: ArrayList<Help>) {
        val dialog = HelpBottomSheet.getInstance()
        val bundle = Bundle()
        bundle.putParcelableArrayList(Constants.Bundle.help, data)
        dialog.arguments = bundle
        dialog.showsDialog = true
        dialog.showNow(fragmentManager as FragmentManager, HelpBottomSheet::class.java.name)
    }

    /**
     * Fills the header from the stored UserObject, then builds the list and starts the loyalty
     * request. With no stored user it goes to the login flow instead. The progress bar is shown
     * and hidden within this same synchronous call.
     */
    private fun bindCustomerDetails() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val customer: UserObject? = SessionPreferences.getUserObject(activity as Context)
        if (customer != null) {
            // The avatar is always the local profile placeholder, circle-cropped and kept out of
            // the memory cache. No customer photo is loaded here.
            com.bumptech.glide.Glide.with(activity as AppCompatActivity)
                .load(resources.getDrawable(R.drawable.ic_profile_placeholder))
                .skipMemoryCache(true)
                .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_placeholder)
                .into(requireView().findViewById(R.id.imageView) as ImageView)
            // The name is the first name, then a space and a tab, with the last name appended only
            // when it is non-null.
            requireView().findViewById<TextView>(R.id.textview_customer_name).text =
                customer.firstName.plus(" \t")
            if (customer.lastName != null) {
                requireView().findViewById<TextView>(R.id.textview_customer_name).append(customer.lastName)
            }
            // The phone row is shown only when a number is stored, and collapsed with GONE
            // otherwise so it takes no space.
            if (customer.phoneNumber != null) {
                requireView().findViewById<TextView>(R.id.textview_customer_phone_number).text = customer.phoneNumber
                requireView().findViewById<TextView>(R.id.textview_customer_phone_number).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.textview_customer_phone_number).visibility = View.GONE
            }

            requireView().findViewById<TextView>(R.id.textview_customer_email_id).text = customer.email

            // The menu list is built only for a signed-in customer and only after the view exists,
            // because setupRecyclerView calls requireView.
            setupRecyclerView()
            requireView().findViewById<ConstraintLayout>(R.id.layout_content).visibility = View.VISIBLE

            // The loyalty request starts after the content layout is made visible, so the level
            // views it writes to already exist.
            getLoyaltyDetails(customer.customerId)
            requireView().findViewById<TextView>(R.id.textviewVersion).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.line_divider).visibility = View.VISIBLE
        } else {
            showLoginScreen()
        }
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    /**
     * Loads customer-care contacts and opens the help sheet with them. Unlike the loyalty call,
     * this observer is bound to the fragment's own lifecycle rather than its view lifecycle.
     */
    private fun initWebCallForHelp() {
        object : SugarHttpHandler() {
            override fun execute() {
                helpViewModel.loadCustomerCare()?.observe(this@MyAccountFragment,
                    object : SugarBlockingUiNetworkObserver<CustomerCare, RefreshTokenMainRespone>(
                        this@MyAccountFragment.activity as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(response: CustomerCare?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)

                            // The call and mail entries come from the server. A missing value
                            // becomes the text "null" through toString. The chat entry is fixed.
                            val helpdataList: ArrayList<Help> =
                                arrayListOf<Help>(Help(response?.resbody?.call.toString(), Constants.Help.CALL_US, R.drawable.ic_call_us))
                            helpdataList.add(Help(response?.resbody?.mail.toString(), Constants.Help.WRITE_TO_US, R.drawable.ic_write_to_us))
                            helpdataList.add(Help("Chat with us", Constants.Help.CHAT_WITH_US, R.drawable.ic_chat_with_us))

                            AnalyticsTracker.trackSupportViewed(this@MyAccountFragment.activity)

                            showHelpDialog(helpdataList)
                        }
                    })
            }
        }.start()
    }

    /**
     * Chooses the sign-out path by the stored login type. Any other type matches no branch, so no
     * server logout runs and the session stays as it was, even though the caller has already
     * logged out the WebEngage user.
     */
    private fun logOutByLoginType(customer: UserObject) {
        val loginType = customer.loginType
        if (loginType.equals(Constants.LoginType.NORMAL)) {
            logOutUser()
        } else if (loginType.equals(Constants.LoginType.GOOGLE)) {
            logOutGoogle()
        } else if (loginType.equals(Constants.LoginType.FACEBOOK)) {
            logOutFacebook()
        }
    }

    /**
     * Ends the session on the server and then locally. Session identifiers are cached before the
     * request is built. Because the token strings come from string templates, a missing token is
     * sent as the text "null".
     */
    private fun logOutUser() {
        val securityToken: SecurityToken? = SessionPreferences.getSecurityToken(activity as AppCompatActivity)
        UserSession.cacheSessionIdentifiers(activity as AppCompatActivity)
        val logOutRequest = LogOutRequest("${securityToken?.getToken()}", "${securityToken?.getRefreshToken()}")

        object : SugarHttpHandler() {
            override fun execute() {
                logOutViewModel.requestLogout(logOutRequest)?.observe(this@MyAccountFragment,
                    object : SugarBlockingUiNetworkObserver<LogOutResponse, RefreshTokenMainRespone>(
                        this@MyAccountFragment.activity as AppCompatActivity, this
                    ) {
                        override fun responseIsOkWithSuccessFromSugarServer(data: LogOutResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(data)
                            // The local session is cleared only after the server confirms. The
                            // home screen is then reopened as a new task.
                            UserSession.logoutFromActivity(this@MyAccountFragment.activity as AppCompatActivity)
                            IntentNavigator.openHomeNewTask(this@MyAccountFragment.activity as AppCompatActivity)
                        }

                        // A server-side refusal keeps the session and shows the server's message.
                        // A null message is shown as "null".
                        override fun responseIsOkWithFailFromSugarServer(data: LogOutResponse?) {
                            super.responseIsOkWithFailFromSugarServer(data)
                            Snackbar.make(
                                this@MyAccountFragment.requireView().findViewById<CoordinatorLayout>(R.id.root_main),
                                "".plus(data?.message),
                                Snackbar.LENGTH_LONG
                            )
                                .show()
                        }
                    })
            }
        }.start()
    }

    /**
     * The tracker starts before LoginManager.logOut so it can observe the token becoming null. It
     * then stops itself and calls logOutUser, which means the server logout waits for the Facebook
     * sign-out.
     */
    private fun logOutFacebook() {
        object : AccessTokenTracker() {
            override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
                if (currentAccessToken == null) {
                    stopTracking()
                    logOutUser()
                }
            }
        }.startTracking()
        LoginManager.getInstance().logOut()
    }

    /**
     * Only a RESULT_SUCCESS status moves on to logOutUser. Any other status ends the flow
     * silently, and any exception thrown by the sign-out call is printed while the server logout
     * is skipped.
     */
    private fun logOutGoogle() {
        try {
            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(object : ResultCallback<Status> {
                override fun onResult(status: Status) {
                    if (status.statusCode == Status.RESULT_SUCCESS.statusCode) {
                        logOutUser()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dispatches a row tap by its drawable id. A null or unmatched id does nothing.
     */
    private fun onMenuItemClicked(titleTagResId: Int?) {
        when (titleTagResId) {

            R.drawable.ic_virtual_try_on -> {
                IntentNavigator.openVtoMain(activity as AppCompatActivity)
            }

            R.drawable.ic_loyalty_rewards -> {
                IntentNavigator.openLoyaltyRewards(activity as AppCompatActivity)
            }
            // The analytics call is guarded against a detached fragment, but the navigation below
            // casts activity and requires it to be present.
            R.drawable.ic_orders_icon -> {
                if (activity != null) AnalyticsTracker2.trackOrdersClicked(
                    context = (activity as Context),
                    screen_name = "my_account_screen"
                )
                IntentNavigator.openOrderScreen(activity as AppCompatActivity)
            }
            R.drawable.ic_address_icon -> {
                IntentNavigator.openAddedAddress(activity as AppCompatActivity)
            }
            R.drawable.ic_account_wishlist -> {
                AnalyticsTracker.trackDeepLink(activity as Context, "my_account_screen")
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "my accounts")
                IntentNavigator.openWishList(activity as AppCompatActivity, bundle)
            }
            // Eligibility comes from the home activity's referral config. Only an explicit true
            // opens the referral screen. A false or missing value falls back to sharing the app by
            // email with the share message and a link.
            R.drawable.ic_invite -> {
                activity?.let { AnalyticsTracker.trackSessionStart(it) }
                val referralConfig = (activity as HomeScreenActivity).referralConfig
                val isEligible = referralConfig?.is_referral_program_continue
                AnalyticsTracker.trackReferralToggle(activity as Context, isEligible)
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "my accounts")
                if (isEligible == true) {
                    IntentNavigator.openReferral(activity as AppCompatActivity, bundle)
                } else {
                    IntentNavigator.shareByEmail(
                        activity?.getString(R.string.title_share_msg)
                            .plus("\nhttps://share.example/ShareApp"), activity as AppCompatActivity
                    )
                }
            }
            R.drawable.ic_account_logout -> {
                AnalyticsTracker2.trackLogout(activity as AppCompatActivity)
                // The cast throws if no user is stored. WebEngage is logged out before the
                // provider-specific sign-out, whatever that sign-out's outcome.
                val customer = SessionPreferences.getUserObject(activity as Context) as UserObject
                WebEngage.get().user().logout()
                logOutByLoginType(customer)
            }
            R.drawable.ic_account_payment_mehod_icon -> {
                (activity as? AppCompatActivity)?.let { IntentNavigator.openSavedPaymentModes(it, null) }
            }
            R.drawable.ic_account_help_and_support -> {
                initWebCallForHelp()
            }
            // Tries the store app's market scheme first. If no app handles it,
            // ActivityNotFoundException falls back to the store's web page in a browser.
            R.drawable.ic_account_rate_on_app_store -> {
                val appPackageName = activity?.packageName
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (exception: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }

            // Each web-page row wraps a title and an address in a Menu with id 0 and passes it
            // under Constants.Intent.Menu to the screen being opened.
            R.drawable.ic_account_store_locator -> {
                AnalyticsTracker.trackStoreLocatorViewed(activity)
                val bundle = Bundle()
                val menuItem = Menu(0, "Store Locator", "https://store.example/stores")
                bundle.putParcelable(Constants.Intent.Menu, menuItem)
                IntentNavigator.openStoreLocator(activity as AppCompatActivity, bundle)
            }

            R.drawable.ic_account_blog -> {
                AnalyticsTracker.trackBlogViewed(activity)
                AnalyticsTracker2.trackBlogOpened(activity)
                val bundle = Bundle()
                val menuItem = Menu(0, "Blog", "https://store.example/blog")
                bundle.putParcelable(Constants.Intent.Menu, menuItem)
                IntentNavigator.openSugarWebView(activity as AppCompatActivity, bundle)
            }
            R.drawable.ic_account_faq -> {
                AnalyticsTracker.trackFaqViewed(activity)
                val bundle = Bundle()
                val menuItem = Menu(0, "FAQs", "https://store.example/pages/faqs")
                bundle.putParcelable(Constants.Intent.Menu, menuItem)
                IntentNavigator.openSugarWebView(activity as AppCompatActivity, bundle)
            }
            R.drawable.ic_account_refund_return_policy -> {
                AnalyticsTracker.trackReturnPolicyViewed(activity)
                val bundle = Bundle()
                val menuItem = Menu(
                    0, "Refund & Return policy",
                    "https://store.example/pages/returns-refunds"
                )
                bundle.putParcelable(Constants.Intent.Menu, menuItem)
                IntentNavigator.openSugarWebView(activity as AppCompatActivity, bundle)
            }
            R.drawable.ic_t_c -> {
                AnalyticsTracker.trackTncViewed(activity)
                val bundle = Bundle()
                val menuItem = Menu(0, "Terms & Conditions", "https://store.example/pages/terms-conditions")
                bundle.putParcelable(Constants.Intent.Menu, menuItem)
                IntentNavigator.openSugarWebView(activity as AppCompatActivity, bundle)
            }
            R.drawable.ic_account_sugar -> {
                AnalyticsTracker.trackAboutUsViewed(activity)
                val bundle = Bundle()
                val menuItem = Menu(0, "About us", "https://store.example/pages/about-us")
                bundle.putParcelable(Constants.Intent.Menu, menuItem)
                IntentNavigator.openSugarWebView(activity as AppCompatActivity, bundle)
            }
        }
    }


    /**
     * Opens the OTP login only when My Account is the pager's current page, so a fragment bound
     * off-screen does not start a login. The result goes to the activity under
     * loginScreenRequestCode.
     */
    private fun showLoginScreen() {
        if ((activity as HomeScreenActivity).findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen).currentItem == Constants.Viewpager.MyAccountFrag) {
            val bundle = Bundle()
            bundle.putString(Constants.source_Screen_Name, "my accounts")
            IntentNavigator.openOtpScreenForResult(
                activity as AppCompatActivity,
                Constants.RequestCode.loginScreenRequestCode, bundle
            )
        }
    }

    /**
     * A failed update check is ignored, and isVtoVisible keeps its last value, false by default.
     */
    override fun onFailure() {}

    /**
     * Copies the try-on visibility flag from remote config. It affects only lists built after this
     * call.
     */
    override fun onUpdateAvailable(firebaseRemoteConfig: com.google.firebase.remoteconfig.FirebaseRemoteConfig) {
        isVtoVisible = firebaseRemoteConfig.getBoolean(Constants.FirebaseRemoteConfig.VTO_VISIBILITY)
    }


    /**
     * Binding happens only when My Account is the pager's current page. On any other page nothing
     * is bound and no Google client is built.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity == null) return
        setHasOptionsMenu(true)
        homeScreenActivity = activity as HomeScreenActivity
        AnalyticsEvents.trackMyAccountViewed(activity as AppCompatActivity)
        if (activity != null && activity?.findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)?.currentItem == Constants.Viewpager.MyAccountFrag) {
            bindCustomerDetails()

            googleApiClient = GoogleApiClient.Builder(activity as AppCompatActivity)
                .addApi(Auth.GOOGLE_SIGN_IN_API)
                .build()

            // The version label is fixed text and is set only on this path.
            requireView().findViewById<TextView>(R.id.textviewVersion).text = "Version : 3.0.74"
        }
    }

    /**
     * Both row view ids route the same way, through the Int tag stored under
     * R.string.tag_detail_image.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.main_rv_two -> {
                onMenuItemClicked(v.getTag(R.string.tag_detail_image) as Int?)
            }
            R.id.main_rv_one -> {
                onMenuItemClicked(v.getTag(R.string.tag_detail_image) as Int?)
            }
        }
    }

    /**
     * Expects the menu to contain navigation_notification. findItem returns null otherwise, and
     * setting isVisible on it throws.
     */
    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
        menu.findItem(R.id.navigation_notification).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * A new AppUpdateChecker with this fragment as listener is built each time the view is
     * created, before the layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppUpdateChecker
            .Builder(activity as AppCompatActivity)
            .setUpdateListener(this@MyAccountFragment)
            .build()
        return inflater.inflate(R.layout.fragment_my_account, container, false)
    }

    /**
     * Pairs with the connect call in onStart. Both are skipped while the client is null.
     */
    override fun onDestroy() {
        googleApiClient?.disconnect()
        super.onDestroy()
    }

    /**
     * The client exists only after onActivityCreated has built it, so the connect happens on the
     * onStart calls that follow.
     */
    override fun onStart() {
        super.onStart()
        googleApiClient?.connect()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
