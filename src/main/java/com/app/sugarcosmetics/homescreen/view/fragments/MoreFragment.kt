/*
 * Builds the "More" screen: a fixed list of menu rows in a vertical RecyclerView and a version
 * label that gets an environment suffix on QA and dev builds. Row taps reach onClick through the
 * adapter's click listener. onClick picks an action by the row's title tag. Some titles open
 * native screens directly. "Help & support" loads customer-care contacts over the network and
 * shows them in a bottom sheet. The other titles log an analytics event and open their URL.
 * onCreateView must inflate the layout before onActivityCreated reads views through requireView.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.adapters.MenuAdapter
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.entity.Help
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import decoration.ListDividerDecoration
import app.dialogs.HelpBottomSheet
import app.navigation.IntentNavigator
import app.network3.ApiClient
import app.cart2.CustomerCareViewModel
import java.util.Locale

class MoreFragment : Fragment(), View.OnClickListener {

    /**
     * The titles are also the keys that onClick matches on, so renaming an entry here means
     * changing the same string there. Entries with an empty URL only do something if onClick has a
     * title case for them, because the fallback branch ignores empty URLs.
     */
    private val menus = ArrayList<Menu>().apply {
        add(Menu(R.drawable.ic_offers, "Offers", ""))
        add(Menu(R.drawable.ic_help, "Help & support", ""))
        add(
            Menu(
                R.drawable.ic_store_locator,
                "Store Locator",
                "https://shop.example/stores"
            )
        )
        add(Menu(R.drawable.ic_terms_conditions, "Virtual Try On", ""))
        add(Menu(R.drawable.ic_rate_on_app_store, "Rate on App Store", ""))
        add(Menu(R.drawable.ic_blog, "Blog", "http://blog.shop.example/"))
        add(Menu(R.drawable.ic_question_sign, "FAQs", "https://shop.example/pages/faqs"))
        add(
            Menu(
                R.drawable.ic_icon,
                "Refund & Return policy",
                "https://shop.example/pages/returns-refunds"
            )
        )
        add(
            Menu(
                R.drawable.ic_terms_conditions,
                "Terms & Conditions",
                "https://shop.example/pages/terms-conditions"
            )
        )
        add(
            Menu(
                R.drawable.ic_about_us,
                "About us",
                "https://shop.example/pages/about-us"
            )
        )
    }


    /**
     * Lazy, so the ViewModel is only fetched the first time help is requested; it is scoped to
     * this fragment.
     */
    private val helpViewModel by lazy {
        ViewModelProvider(this).get(CustomerCareViewModel::class.java)
    }

    /**
     * Hands the contact rows to the sheet through its arguments bundle under
     * Constants.Bundle.help. showNow commits synchronously, so the sheet is showing when this
     * returns. The cast requires the fragment to still be attached, so that fragmentManager is
     * non-null.
     */
    private fun showHelpDialog(list: ArrayList<Help>) {
        val helpBottomSheet = HelpBottomSheet.getInstance()

        val arg = Bundle()
        arg.putParcelableArrayList(Constants.Bundle.help, list)
        helpBottomSheet.arguments = arg

        helpBottomSheet.showsDialog = true
        helpBottomSheet.showNow(
            fragmentManager as FragmentManager,
            HelpBottomSheet::class.java.name
        )
    }

    /**
     * Registers this fragment as the adapter's click listener, which is the only way row taps
     * reach onClick.
     */
    private fun setupMenuRecycler() {
        val adapter = MenuAdapter(activity, menus)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_more)
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // The divider is added to the same RecyclerView, looked up again by id, after the adapter
        // is set.
        val divider = ListDividerDecoration(activity as Context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_more)
            .addItemDecoration(divider)
        adapter.setClickListener(this)
    }

    /**
     * start() on the handler causes execute to run the request. If loadCustomerCare returns null,
     * no observer is attached and nothing is shown. The observer is given the activity and the
     * enclosing handler. Because it is registered with this fragment as lifecycle owner, results
     * only arrive while the fragment is active.
     */
    private fun fetchHelpOptions() {
        object : SugarHttpHandler() {
            override fun execute() {
                helpViewModel.loadCustomerCare()?.observe(
                    this@MoreFragment,
                    object : SugarBlockingUiNetworkObserver<CustomerCare, RefreshTokenMainRespone>(
                        this@MoreFragment.activity as AppCompatActivity,
                        this
                    ) {
                        // Runs only on a successful server response. It builds three rows in fixed
                        // order: the call number and mail address from the response body, then a
                        // static chat entry. Each row carries its Constants.Help action and icon.
                        override fun responseIsOkWithSuccessFromSugarServer(response: CustomerCare?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)

                            val list = ArrayList<Help>()
                            list.add(
                                Help(
                                    "${response?.resbody?.call}",
                                    Constants.Help.CALL_US,
                                    R.drawable.ic_call_us
                                )
                            )
                            list.add(
                                Help(
                                    "${response?.resbody?.mail}",
                                    Constants.Help.WRITE_TO_US,
                                    R.drawable.ic_write_to_us
                                )
                            )
                            list.add(
                                Help(
                                    "Chat with us",
                                    Constants.Help.CHAT_WITH_US,
                                    R.drawable.ic_chat_with_us
                                )
                            )

                            // The support-viewed event is logged only after contacts load
                            // successfully, just before the sheet appears.
                            AnalyticsTracker.trackSupportViewed(this@MoreFragment.activity)

                            showHelpDialog(list)
                        }
                    })
            }
        }.start()
    }

    /**
     * Enabling the options menu is what makes onCreateOptionsMenu run, so the notification item
     * can be hidden.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)

        AnalyticsEvents.logNavMoreOption(activity as AppCompatActivity)

        setupMenuRecycler()

        val version = "Version 3.0.74"
        requireView().findViewById<TextView>(R.id.textview_version).text = version
        val environmentName = ApiClient.getEnvironmentName()
        // Only the qa and dev environments change the label. For qa, the upper-cased environment
        // name is appended after " - ". Any other environment leaves the plain version text.
        if (environmentName == ApiClient.Environment.qa.toString()) {
            val name = ApiClient.getEnvironmentName().uppercase(Locale.getDefault())
            val message = " - $name"
            requireView().findViewById<TextView>(R.id.textview_version).append(message)
        } else if (environmentName == ApiClient.Environment.dev.toString()) {
            val name = ApiClient.getEnvironmentName().uppercase(Locale.getDefault())
            val message = " - $name"
            requireView().findViewById<TextView>(R.id.textview_version).append(message)
        }
    }

    /**
     * Only views with id button_menu are handled. The title tag picks a native action first, and
     * every title without its own case falls through to else, which reads the full Menu from the
     * tag_menu tag.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_menu -> {
                view.getTag(R.string.tag_menu_title).run {
                    when (this) {
                        "Loyalty Rewards" -> {
                            IntentNavigator.openLoyaltyRewards(activity as AppCompatActivity)
                        }
                        "Virtual Try On" -> {
                            IntentNavigator.openVtoMain(activity as AppCompatActivity)
                        }
                        "Offers" -> {
                            IntentNavigator.openOffers(
                                activity as AppCompatActivity,
                                null
                            )
                        }
                        "Help & support" -> {
                            fetchHelpOptions()
                        }
                        "Rate on App Store" -> {
                            // Tries the market: scheme first. If no installed app handles it,
                            // startActivity throws ActivityNotFoundException and the same package
                            // id is opened as a web store URL instead.
                            val appPackageName = activity?.packageName
                            try {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=$appPackageName")
                                    )
                                )
                            } catch (anfe: ActivityNotFoundException) {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                    )
                                )
                            }
                        }
                        else -> {
                            (view.getTag(R.string.tag_menu) as Menu).apply {
                                // Logs the analytics event matching the title. A title with no
                                // case logs nothing here but still goes on to the URL handling
                                // below. "Blog" is the one title that reports to both trackers.
                                when (title) {
                                    "Refund & Return policy" -> {
                                        AnalyticsTracker.trackReturnPolicyViewed(activity)
                                    }
                                    "Blog" -> {
                                        AnalyticsTracker.trackBlogViewed(activity)
                                        AnalyticsTracker2.trackBlogOpened(activity)
                                    }
                                    "FAQs" -> {
                                        AnalyticsTracker.trackFaqViewed(activity)
                                    }
                                    "Store Locator" -> {
                                        AnalyticsTracker.trackStoreLocatorViewed(activity)
                                    }
                                    "Terms & Conditions" -> {
                                        AnalyticsTracker.trackTncViewed(activity)
                                    }
                                    "About us" -> {
                                        AnalyticsTracker.trackAboutUsViewed(activity)
                                    }
                                }

                                // A null or empty URL means no navigation. Otherwise the whole
                                // Menu is passed as a parcelable under Constants.Intent.Menu, so
                                // the target screen gets both title and URL. For example, "FAQs"
                                // logs the FAQ event and then opens the web view; only "Store
                                // Locator" goes to its own screen.
                                url?.let {
                                    if (it.isNotEmpty()) {
                                        val arg = Bundle()
                                        arg.putParcelable(Constants.Intent.Menu, this)
                                        if (title == "Store Locator") {
                                            IntentNavigator.openStoreLocator(activity as AppCompatActivity, arg)
                                        } else {
                                            IntentNavigator.openSugarWebView(
                                                activity as AppCompatActivity,
                                                arg
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu, inflater: MenuInflater) {
        // The findItem result is used without a null check, so the host's menu must contain
        // navigation_notification by the time this runs.
        menu.findItem(R.id.navigation_notification).isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The inflated layout must contain recycler_view_more and textview_version, because
     * setupMenuRecycler and onActivityCreated look them up by id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
