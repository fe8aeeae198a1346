/*
 * Shows the loyalty rewards screen in one of two modes, guest or logged in. On onActivityCreated
 * the fragment passes itself to UserSession.restoreSession as the SessionCallback, and the session
 * methods onGuestSession and onLoggedInSession each start a SugarHttpHandler. That handler fetches
 * rewards through LoyaltyViewModel and observes the returned LiveData. On a successful response
 * the observer fills the screen through the helpers showCurrentRewards, updateProgress,
 * showUpcomingRewards and showTerms. The logged-in path also stores level, remainingAmount and
 * rewardTitle in fields and sends them to two analytics trackers. Every helper calls requireView,
 * so each one may run only while the fragment's view exists.
 */
package com.app.sugarcosmetics.loyalty.view

import app.loyalty.ui.UpcomingRewardsAdapter
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.loyality.Current_rewards
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.loyality.Status
import com.app.sugarcosmetics.entity.loyality.Upcoming_rewards
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import app.decor2.TopAndSidesSpacingItemDecoration
import app.navigation.IntentNavigator
import app.session2.UserSession
import app.loyalty.viewmodel.LoyaltyViewModel

class FamRewardsFragment : Fragment(), UserSession.SessionCallback, View.OnClickListener {
    /**
     * Scoped to this fragment and created on first access, which happens inside whichever session
     * callback's execute runs first.
     */
    val loyaltyViewModel by lazy {
        ViewModelProviders.of(this).get(LoyaltyViewModel::class.java)
    }

    /**
     * Tags the request with "Rewards Screen" as the source screen and uses the login request code.
     * The cast of activity to AppCompatActivity throws if the fragment is detached.
     */
    fun openLoginScreen() {
        val bundle = Bundle()
        bundle.putString(Constants.Source_Screen_Name, "Rewards Screen")
        IntentNavigator.openOtpScreenForResult(
            activity as AppCompatActivity,
            Constants.RequestCode.loginScreenRequestCode,
            bundle
        )
    }

    /**
     * A null rewards object gets the default level image and the two placeholder texts. A non-null
     * one gets the "gained" image, its offer text and "Level N". For example, level 2 shows "Level
     * 2" and makes imgUpcomingRewards visible.
     */
    private fun showCurrentRewards(current_rewards: Current_rewards?) {
        if (current_rewards != null) {
            requireView().findViewById<TextView>(R.id.textViewLevel).text =
                "Level " + current_rewards.level
            // Only exactly 1 hides the upcoming-rewards image; null or any other level shows it.
            if (current_rewards.level != null && current_rewards.level == 1L) {
                requireView().findViewById<ImageView>(R.id.imgUpcomingRewards)
                    .visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.imgUpcomingRewards)
                    .visibility = View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.textViewOffer).text =
                current_rewards.offerText
            requireView().findViewById<ImageView>(R.id.imgRewardsLevel)
                .setImageResource(R.drawable.rewards_level_gained)
        } else {
            requireView().findViewById<ImageView>(R.id.imgRewardsLevel)
                .setImageResource(R.drawable.rewards_level_default)
            requireView().findViewById<TextView>(R.id.textViewOffer).text =
                "Unlock levels by shopping"
            requireView().findViewById<TextView>(R.id.textViewLevel).text =
                "Exciting Rewards Ahead!"
        }
    }

    /**
     * Scales the bar with target_amt as max and total_amt as progress, both truncated by toInt.
     * For example, a target of 2000.0 and a total of 1500.75 give max 2000 and progress 1500. A
     * null status leaves the bar untouched.
     */
    private fun updateProgress(total_amt: Double?, status: Status?, current_rewards: Current_rewards?) {
        if (status != null) {
            val targetAmt = status.target_amt
            Log.d("Target amt", targetAmt.toString())
            // A null target keeps whatever max the bar already had.
            if (targetAmt != null) {
                requireView().findViewById<ProgressBar>(R.id.progressBarRewards)
                    .setMax(targetAmt.toInt())
            }
            if (total_amt != null) {
                requireView().findViewById<ProgressBar>(R.id.progressBarRewards)
                    .setProgress(total_amt.toInt())
            } else {
                requireView().findViewById<ProgressBar>(R.id.progressBarRewards)
                    .setProgress(0)
            }
            requireView().findViewById<ProgressBar>(R.id.progressBarRewards).visibility =
                View.VISIBLE
        }
    }

    /**
     * Only non-blank text is handled; null or whitespace-only terms leave the terms views as they
     * were.
     */
    private fun showTerms(termsText: String?) {
        if (termsText != null && termsText.trim().length > 0) {
            try {
                requireView().findViewById<WebView>(R.id.textview_terms_and_conditions)?.settings?.javaScriptEnabled = true
                // The text is loaded as page data with no base URL and no MIME type.
                requireView().findViewById<WebView>(R.id.textview_terms_and_conditions)?.loadDataWithBaseURL(null, termsText, null, "UTF-8", null)
                // The title and WebView become visible only after loading returns. If any step
                // throws, the exception is printed and swallowed, and the views stay as they were.
                requireView().findViewById<TextView>(R.id.text_view_title_terms_and_conditions).visibility = View.VISIBLE
                requireView().findViewById<WebView>(R.id.textview_terms_and_conditions).visibility = View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * These three fields keep the last values sent to analytics and carry over between responses.
     * A response without an upcoming reward therefore reuses the previous values, initially 0.0
     * and "".
     */
    var remainingAmount = 0.0
    var level = ""
    var rewardTitle = ""
    private fun showUpcomingRewards(upcoming_rewards: ArrayList<Upcoming_rewards>?) {
        // A null or empty list leaves the RecyclerView untouched, including any list shown
        // earlier.
        if (upcoming_rewards != null && !upcoming_rewards.isEmpty()) {
            // Each call builds a new adapter over the given list, sets a new vertical layout
            // manager and adds another spacing decoration.
            requireView().findViewById<RecyclerView>(R.id.recyclerviewUpcomingReward).adapter =
                UpcomingRewardsAdapter(upcoming_rewards, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerviewUpcomingReward).layoutManager =
                LinearLayoutManager(activity as AppCompatActivity, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerviewUpcomingReward)
                .addItemDecoration(TopAndSidesSpacingItemDecoration())
            requireView().findViewById<RecyclerView>(R.id.recyclerviewUpcomingReward).visibility =
                View.VISIBLE
        }
    }

    /**
     * The guest path sets the placeholder UI at once, before any network call: total spend hidden,
     * default image and texts shown, loyalty body visible.
     */
    override fun onGuestSession(s: String?) {
        requireView().findViewById<ConstraintLayout>(R.id.layout_total_spend).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.imgRewardsLevel)
            .setImageResource(R.drawable.rewards_level_default)
        requireView().findViewById<TextView>(R.id.textViewOffer).text =
            "Unlock levels by shopping"
        requireView().findViewById<TextView>(R.id.textViewLevel).text =
            "Exciting Rewards Ahead!"
        requireView().findViewById<ConstraintLayout>(R.id.layout_loyalty_body).visibility =
            View.VISIBLE


        object : SugarHttpHandler(activity, R.id.progressBarProductDetails) {
            override fun execute() {

                val httpHandler = this
                // When the view model returns null, nothing is observed and the placeholder state
                // stays.
                val myResult = loyaltyViewModel.fetchGuestRewards()
                if (myResult != null) {
                    // The activity is the lifecycle owner, so the observer stays registered as
                    // long as the activity does. The success handler's requireView calls still
                    // need the fragment's view to exist.
                    myResult.observe(
                        activity as AppCompatActivity,
                        object :
                            SugarNonBlockingUiNetworkObserver<RewardResponseBody?, RefreshTokenMainRespone?>(
                                requireView().findViewById(R.id.progressBarRewards),
                                activity as AppCompatActivity,
                                httpHandler
                            ) {
                            override fun responseIsOkWithSuccessFromSugarServer(body: RewardResponseBody?) {
                                super.responseIsOkWithSuccessFromSugarServer(body)

                                // Guests see the login prompt and the upcoming rewards, and the
                                // terms block is hidden even if an earlier call showed it.
                                requireView().findViewById<LinearLayout>(R.id.layoutNoLoginUser).visibility = View.VISIBLE
                                showUpcomingRewards(body?.resbody?.upcoming_rewards)
                                requireView().findViewById<TextView>(R.id.text_view_title_terms_and_conditions).visibility = View.GONE
                                requireView().findViewById<WebView>(R.id.textview_terms_and_conditions).visibility = View.GONE

                            }
                        }
                    )

                }

            }
        }.start()

    }

    /**
     * This runs after onCreateView, so requireView returns the inflated layout. The session
     * restore that picks guest or logged-in mode runs before the click listeners are attached.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        UserSession.restoreSession(activity as AppCompatActivity, this)
        requireView().findViewById<LinearLayout>(R.id.layoutNoLoginUser).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layoutShopNow).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Only the two registered layouts are handled; clicks on any other view do nothing.
        when (view?.id) {
            R.id.layoutNoLoginUser -> {
                // Rewards tapped analytics event
                AnalyticsTracker2.trackRewardsTapped(activity as AppCompatActivity, "Rewards Screen")
                // The analytics event is sent before navigation to the OTP login screen.
                openLoginScreen()

            }
            R.id.layoutShopNow -> {
                // Opens the home screen in a new task.
                IntentNavigator.openHomeNewTask(activity as AppCompatActivity)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_fam_rewards, container, false)
    }

    /**
     * Unlike the guest path, nothing on screen changes until the user-rewards fetch succeeds.
     */
    override fun onLoggedInSession(s: String?) {

        object : SugarHttpHandler(activity, R.id.progressBarProductDetails) {
            override fun execute() {
                val httpHandler = this
                val myResult = loyaltyViewModel.fetchUserRewards()
                if (myResult != null) {
                    myResult.observe(
                        activity as AppCompatActivity,
                        object :
                            SugarNonBlockingUiNetworkObserver<RewardResponseBody?, RefreshTokenMainRespone?>(
                                requireView().findViewById(R.id.progressBarRewards),
                                activity as AppCompatActivity,
                                httpHandler
                            ) {
                            override fun responseIsOkWithSuccessFromSugarServer(body: RewardResponseBody?) {
                                super.responseIsOkWithSuccessFromSugarServer(body)
                                // Hides the login prompt and shows the spend and body sections
                                // before the helpers fill them.
                                requireView().findViewById<LinearLayout>(R.id.layoutNoLoginUser).visibility = View.GONE
                                requireView().findViewById<ConstraintLayout>(R.id.layout_total_spend).visibility = View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.layout_loyalty_body).visibility = View.VISIBLE
                                // Prepends "Rs." to the string form of the Double, so a total of
                                // 1500.0 shows as "Rs.1500.0".
                                requireView().findViewById<TextView>(R.id.textViewTotalSpends).text = "Rs." + body?.resbody?.total_amt
                                requireView().findViewById<TextView>(R.id.textViewTotalSpendsMessage).text = body?.resbody?.status?.message
                                // The spend summary runs first, then the current level, upcoming
                                // rewards and terms, each reading its own part of resbody.
                                updateProgress(
                                    body?.resbody?.total_amt,
                                   body?.resbody?.status,
                                    body?.resbody?.current_rewards
                                )
                                showCurrentRewards(body?.resbody?.current_rewards)
                                showUpcomingRewards(body?.resbody?.upcoming_rewards)
                                showTerms(body?.resbody?.terms)
                                // toString on the nullable value turns a missing level into the
                                // text "null".
                                level = body?.resbody?.level.toString()
                                // Only the first upcoming reward feeds the analytics values; a
                                // null or empty list leaves the earlier field values in place.
                                if (body?.resbody?.upcoming_rewards?.isNotEmpty() == true){
                                    // Amount still to spend to reach the next reward
                                    val upcomingRewardTrigger: Long? =
                                        body?.resbody?.upcoming_rewards?.get(0)?.triggerVal?.toLong()
                                    val totalAmount = body?.resbody?.total_amt
                                    // Amount still to spend, as trigger minus total; for example a
                                    // trigger of 2000 and a total of 1500 gives 500. It goes
                                    // negative once the total passes the trigger. If either value
                                    // is null, remainingAmount keeps its previous value.
                                    remainingAmount = (totalAmount?.toDouble()?.let { upcomingRewardTrigger?.toDouble()?.minus(it) } ?: remainingAmount)
                                    // body is known to be non-null here because the == true check
                                    // above passed; a missing title becomes the text "null".
                                    rewardTitle =  body.resbody?.upcoming_rewards?.get(0)?.title.toString()
                                }
                                // Reward summary analytics events
                                AnalyticsTracker2.trackRewardsSummary(activity as AppCompatActivity, level, remainingAmount, rewardTitle)
                                AnalyticsTracker.trackRewardsSummary(activity as AppCompatActivity, level, remainingAmount, rewardTitle)
                            }
                        }
                    )
                }
            }
        }.start()
    }

    /**
     * Only calls super; the fragment releases nothing of its own when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
