/*
 * Shows a loyalty rewards screen whose content depends on whether the restored user session is a
 * guest or a logged-in one. onActivityCreated hands this fragment to UserSession.restoreSession as
 * its SessionCallback, so onGuestSession or onLoggedInSession decides what is filled in. The guest
 * path writes placeholder values and a tappable login prompt; the logged-in path observes the view
 * model's reward response. A successful response is split across the show* methods, each revealing
 * its own section only when its data is present, and then the spending journey is reported to
 * analytics. Every view lookup goes through requireView(), so these callbacks must run while the
 * fragment's view exists.
 */
package com.app.sugarcosmetics.loyalty.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker2
import app.connectivity.ExtensionsKt
import app.decor2.BottomSpacingItemDecoration
import app.decor2.HorizontalSpacingItemDecoration
import app.decor2.TopAndSidesSpacingItemDecoration
import app.dialog.ConfirmDialog
import app.loyalty.ui.CurrentRewardAdapter
import app.loyalty.ui.LevelDatesAdapter
import app.loyalty.ui.OrderHistoryAdapter
import app.loyalty.viewmodel.LoyaltyViewModel
import app.navigation.IntentNavigator
import app.session2.UserSession
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.loyality.Current_rewards
import com.app.sugarcosmetics.entity.loyality.Level_dates
import com.app.sugarcosmetics.entity.loyality.Order_history
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.loyality.Status
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

class LoyaltyRewardsFragment : Fragment(), UserSession.SessionCallback, View.OnClickListener {
    /**
     * remainingAmount, level and upcomingTitle are written only by the reward response callback
     * and are then passed to AnalyticsTracker2.trackLoyaltyJourney; until then they keep these
     * defaults.
     */
    var remainingAmount: Double = 0.0
    var level: String = ""
    var upcomingTitle:String=""
    /**
     * Created on first access, which happens inside the request handler.
     * ViewModelProviders.of(this) scopes it to this fragment, so it outlives configuration changes
     * of the fragment's view.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(LoyaltyViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the Fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_loyalty_rewards, container, false)
    }

    /**
     * Guest path: no request is made. It shows the loyalty card with zero totals, a clickable
     * no-login reward panel, and the journey header relabelled "Reward Journey".
     */
    @SuppressLint("SetTextI18n")
    override fun onGuestSession(guestToken: String?) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_loyalty).visibility = View.VISIBLE
        // Uses the same "Rs. " prefix and two-decimal form that showStatus writes for logged-in
        // users.
        requireView().findViewById<TextView>(R.id.textViewPoints).text = "Rs. 0.00"
        requireView().findViewById<ProgressBar>(R.id.progressbar).progress = 0
        requireView().findViewById<TextView>(R.id.textViewCurrentRewardNoLogin).visibility =
            View.VISIBLE
        val layout_current_rewardNoLogin = R.id.layout_current_rewardNoLogin
        requireView().findViewById<View>(layout_current_rewardNoLogin).visibility = View.VISIBLE
        // Taps arrive in onClick under the layout_current_rewardNoLogin branch, which restores the
        // session again and offers login.
        requireView().findViewById<View>(layout_current_rewardNoLogin).setOnClickListener(this)

        val textViewJourneySofar = R.id.textViewJourneySofar
        requireView().findViewById<TextView>(textViewJourneySofar).text = "Reward Journey"
        requireView().findViewById<TextView>(textViewJourneySofar).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.imageviewJourneySoFar).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layoutJourneySofar).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.layout_journey_NoLogin).visibility = View.VISIBLE
    }

    /**
     * authToken is not read here. The request lives in the handler's execute, and the handler is
     * launched by start() below.
     */
    override fun onLoggedInSession(authToken: String?) {
        val sugarHttpHandler = object : SugarHttpHandler() {
            override fun execute() {
                // If rewardResponse() returns null, the safe call skips observing, and no section
                // of the screen is filled in.
                val data =  viewModel.rewardResponse()
                // R.id.progressBar is the loading indicator handed to the observer. It is a
                // different view from R.id.progressbar, the reward progress bar filled in
                // showStatus. The observer is tied to the fragment's view lifecycle.
                data?.observe(viewLifecycleOwner,object :SugarNonBlockingUiNetworkObserver<RewardResponseBody, RefreshTokenMainRespone>(requireView().findViewById<ProgressBar>(R.id.progressBar), activity as AppCompatActivity,this){
                    // Sections are filled before the analytics step. The early returns further
                    // down therefore only skip tracking and never hide the UI already shown.
                    override fun responseIsOkWithSuccessFromSugarServer(body: RewardResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(body)
                        showStatus(body?.resbody?.status,body?.resbody?.current_rewards)
                        showCurrentRewards(body?.resbody?.current_rewards)
                        showJourney(body?.resbody?.status?.level_dates)
                        showOrderHistory(body?.resbody?.order_history)
                        showTerms(body?.resbody?.terms)
                        requireView().findViewById<NestedScrollView>(R.id.scroll_view_main).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.textViewShopNow).visibility = View.VISIBLE
                        // Kotlin's toString() on a null level gives the text "null", so level is
                        // never empty after a response even when the server omits it.
                        level = body?.resbody?.level.toString()
                        // Only the first upcoming reward is used. Without a first upcoming reward
                        // or a total_amt, the journey is not tracked.
                        val currTriggerValue = body?.resbody?.upcoming_rewards?.getOrNull(0)?.triggerVal ?: return
                        val currentValue = body?.resbody?.total_amt ?: return
                        // Amount still to spend before the next reward is reached
                        remainingAmount = currTriggerValue.toDouble().minus(currentValue)
                        // These !! operators cannot throw here, because the ?: return checks above
                        // already proved that resbody, upcoming_rewards and element 0 exist. A
                        // null title still becomes the text "null".
                        upcomingTitle = body!!.resbody!!.upcoming_rewards!!.get(0).title.toString()
                        // Reached only when both the first upcoming reward and total_amt were
                        // present.
                        AnalyticsTracker2.trackLoyaltyJourney(
                            activity as AppCompatActivity,
                            level,
                            remainingAmount,
                            upcomingTitle
                        )
                    }
                })
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Does nothing when status is null. target_amt sets the progress bar's maximum and its label,
     * and current_rewards.triggerVal sets the fill and the textViewTotalShopping text. Example:
     * target_amt 5000 with triggerVal 2000 fills the bar to 40%.
     */
    private fun showStatus(status: Status?, current_rewards: Current_rewards?) {
        if (status != null) {
            requireView().findViewById<ConstraintLayout>(R.id.layout_loyalty).visibility =
                View.VISIBLE
            // The headline amount comes from status.total_shopping, not from the triggerVal shown
            // in textViewTotalShopping.
            requireView().findViewById<TextView>(R.id.textViewPoints).text = "Rs. ${
                ExtensionsKt.formatTwoDecimals(
                    status.total_shopping.toString()
                )
            }"
            requireView().findViewById<TextView>(R.id.textViewLevelMessage).text =
                status.message
            status.target_amt?.let {
                requireView().findViewById<ProgressBar>(R.id.progressbar).max = it.toInt()
                requireView().findViewById<TextView>(R.id.textViewTargetAmount).text =
                    it.toInt().toString()
                requireView().findViewById<TextView>(R.id.textViewTargetAmount).visibility =
                    View.VISIBLE
            }
            current_rewards?.triggerVal?.let {
                // ProgressBar clamps progress to its max, so a triggerVal above target_amt shows a
                // full bar.
                requireView().findViewById<ProgressBar>(R.id.progressbar).progress = it.toInt()
                requireView().findViewById<TextView>(R.id.textViewTotalShopping).text =
                    it.toString()
                requireView().findViewById<TextView>(R.id.textViewTargetAmount).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Nothing is shown when currentRewards is null. The adapter receives the whole Current_rewards
     * object together with this fragment.
     */
    private fun showCurrentRewards(currentRewards: Current_rewards?) {
        if (currentRewards != null) {
            val recyclerview_current_reward = R.id.recyclerview_current_reward
            requireView().findViewById<RecyclerView>(recyclerview_current_reward).adapter =
                CurrentRewardAdapter(currentRewards, this)
            requireView().findViewById<RecyclerView>(recyclerview_current_reward).layoutManager =
                    LinearLayoutManager(
                        activity as AppCompatActivity,
                        RecyclerView.VERTICAL,
                        false
                    )
            requireView().findViewById<RecyclerView>(recyclerview_current_reward)
                .addItemDecoration(
                    TopAndSidesSpacingItemDecoration()
                )
            requireView().findViewById<RecyclerView>(recyclerview_current_reward).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewCurrentReward).visibility =
                View.VISIBLE
        }
    }

    /**
     * A non-empty list gets a vertical LevelDatesAdapter list. A null or empty list instead shows
     * the fallback header "Road so far", the "Order Now!!" text and the no-login journey layout.
     */
    private fun showJourney(levelDates: ArrayList<Level_dates>?) {
        if (levelDates != null && levelDates.size > 0) {
            val recyclerview_journey = R.id.recyclerview_journey
            // Here the layout manager is set before the adapter, unlike the other lists.
            // RecyclerView lays out only once it has both, so the order does not change the
            // result.
            requireView().findViewById<RecyclerView>(recyclerview_journey).layoutManager =
                    LinearLayoutManager(
                        activity as AppCompatActivity,
                        RecyclerView.VERTICAL,
                        false
                    )
            val adapter = LevelDatesAdapter(levelDates)
            requireView().findViewById<RecyclerView>(recyclerview_journey).adapter = adapter
            requireView().findViewById<RecyclerView>(recyclerview_journey)
                .addItemDecoration(HorizontalSpacingItemDecoration())

            requireView().findViewById<RecyclerView>(recyclerview_journey).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewJourneySofar).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.imageviewJourneySoFar).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutJourneySofar).visibility =
                View.VISIBLE
            // Turning off nested scrolling makes the journey list move with the outer
            // NestedScrollView instead of scrolling on its own.
            ViewCompat.setNestedScrollingEnabled(
                requireView().findViewById<RecyclerView>(recyclerview_journey),
                false
            )
        } else {
            val textViewJourneySofar = R.id.textViewJourneySofar
            requireView().findViewById<TextView>(textViewJourneySofar).text = "Road so far"
            requireView().findViewById<TextView>(R.id.textview_level_date).text = "Order Now!!"
            requireView().findViewById<TextView>(textViewJourneySofar).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.imageviewJourneySoFar).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layoutJourneySofar).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.layout_journey_NoLogin).visibility = View.VISIBLE
        }
    }

    private fun showOrderHistory(orderHistory: ArrayList<Order_history>?) {
        // The order history container layout_points stays hidden unless there is at least one
        // entry.
        if (orderHistory != null && orderHistory.isNotEmpty()) {
            val recycler_view_points = R.id.recycler_view_points
            requireView().findViewById<RecyclerView>(recycler_view_points).adapter =
                OrderHistoryAdapter(orderHistory)
            requireView().findViewById<RecyclerView>(recycler_view_points).layoutManager =
                    LinearLayoutManager(
                        activity as AppCompatActivity,
                        RecyclerView.VERTICAL,
                        false
                    )
            requireView().findViewById<RecyclerView>(recycler_view_points)
                .addItemDecoration(BottomSpacingItemDecoration())

            requireView().findViewById<RecyclerView>(recycler_view_points).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.layout_points).visibility =
                View.VISIBLE
        }
    }

    private fun showTerms(terms: String?) {
        // trim() means terms made only of whitespace are treated the same as missing terms.
        if (terms != null && terms.trim().isNotEmpty()) {
            val text_view_terms_and_conditions = R.id.text_view_terms_and_conditions
            // Settings are applied before loading so that they take effect for this page.
            requireView().findViewById<WebView>(text_view_terms_and_conditions)?.settings?.javaScriptEnabled = true
            // The terms string is loaded as markup with no base URL. A null mime type makes
            // WebView treat it as text/html.
            requireView().findViewById<WebView>(text_view_terms_and_conditions)?.loadDataWithBaseURL(null, terms, null, "UTF-8", null)
            requireView().findViewById<TextView>(R.id.text_view_title_terms_and_conditions).visibility = View.VISIBLE
            requireView().findViewById<WebView>(text_view_terms_and_conditions).visibility = View.VISIBLE
        }
    }

    /**
     * By this point onCreateView has run, so requireView() is available here. restoreSession
     * passes this fragment as the callback that picks the guest or logged-in path.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        UserSession.restoreSession(activity as AppCompatActivity, this)
        // The listener is attached for every session type, but the Shop Now text is only made
        // visible on the successful logged-in path.
        requireView().findViewById<TextView>(R.id.textViewShopNow).setOnClickListener(this)
    }


    /**
     * Clicks with any other id, or with a null view, fall through the when and do nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens home and passes this screen's activity name constant.
            R.id.textViewShopNow -> IntentNavigator.startHomeWithActivityName(
                activity as AppCompatActivity,
                Constants.Activity.loyaltyRewardsActivity
            )
            // The session is restored again at tap time, so the prompt depends on the current
            // state rather than on the state when the screen loaded.
            R.id.layout_current_rewardNoLogin -> UserSession.restoreSession(
                activity as AppCompatActivity,
                object : UserSession.SessionCallback {
                    override fun onGuestSession(guestToken: String?) {
                        // The dialog is shown first, and its static OK and Cancel listeners are
                        // attached right after it.
                        ConfirmDialog.show(
                            activity as AppCompatActivity,
                            resources.getString(R.string.title_login_for_rewards)
                        )
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(dialog: View) {
                                // The OTP screen is started for a result with the loyalty request
                                // code, and the dialog is then dismissed.
                                IntentNavigator.openOtpScreenForResult(
                                    activity as AppCompatActivity,
                                    Constants.RequestCode.loyalty,
                                    null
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

                    // A logged-in user tapping the no-login panel gets no action from this branch.
                    override fun onLoggedInSession(authToken: String?) {
                    }

                })

        }
    }

}
