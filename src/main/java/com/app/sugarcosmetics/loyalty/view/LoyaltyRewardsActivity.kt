/*
 * Shows a signed-in user's loyalty progress, or a zero-progress login prompt to a guest, and lets
 * a guest sign in and reload the screen in place. UserSession.restoreSession calls back into this
 * activity as its SessionCallback. The signed-in path fetches the reward response through the view
 * model and fills the status, journey, order history and terms sections. It also records the gap
 * to the next level for both analytics trackers. The guest path shows placeholders. Tapping the
 * prompt opens the OTP screen for a result, and a successful result hides the guest views and
 * restores the session again.
 */
package com.app.sugarcosmetics.loyalty.view

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.loyality.Current_rewards
import com.app.sugarcosmetics.entity.loyality.Level_dates
import com.app.sugarcosmetics.entity.loyality.Order_history
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.entity.loyality.Status
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import app.connectivity.ExtensionsKt
import app.decor2.BottomSpacingItemDecoration
import app.decor2.HorizontalSpacingItemDecoration
import app.dialog.ConfirmDialog
import kotlinx.android.synthetic.main.activity_loyalty_rewards.*
import app.navigation.IntentNavigator
import app.session2.UserSession
import app.loyalty.ui.LevelDatesAdapter
import app.loyalty.ui.OrderHistoryAdapter
import app.loyalty.viewmodel.LoyaltyViewModel

class LoyaltyRewardsActivity : SugarActivity(), UserSession.SessionCallback, View.OnClickListener {

    /**
     * Created on first use in the signed-in path. It is scoped to this activity through
     * ViewModelProvider, so it outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LoyaltyViewModel::class.java)
    }
    /**
     * Only the success callback writes these three fields. amountToNextLevel stays 0.0 and
     * upcomingTitle stays empty when there is no upcoming reward to measure against.
     */
    var level: String = ""
    var amountToNextLevel: Double= 0.0
    var upcomingTitle = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before restoreSession runs, because both session callbacks
        // write straight to its views.
        setContentView(R.layout.activity_loyalty_rewards)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false);
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = resources.getString(R.string.title_loyalty_rewards)
        // Passes this activity as the callback, so the result arrives in onLoggedInSession or
        // onGuestSession below.
        UserSession.restoreSession(this, this)

        textViewShopNow.setOnClickListener(this)
    }


    /**
     * userId is not used here; the request relies on the session state held elsewhere. The handler
     * is passed as the observer's third argument, and start() triggers execute().
     */
    override fun onLoggedInSession(userId: String) {
        object : SugarHttpHandler() {

            override fun execute() {
                // If rewardResponse() returns null, nothing is observed and the screen stays as it
                // is. The observer is bound to this activity's lifecycle.
                viewModel.rewardResponse()?.observe(this@LoyaltyRewardsActivity, object : SugarNonBlockingUiNetworkObserver<RewardResponseBody, RefreshTokenMainRespone>(progressBar, this@LoyaltyRewardsActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(responseBody: RewardResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(responseBody)
                        // Each show method takes possibly null pieces and handles the missing case
                        // itself, so one absent section does not block the others.
                        showStatus(responseBody?.resbody?.status, responseBody?.resbody?.current_rewards)
                        showJourneyLevels(responseBody?.resbody?.status?.level_dates)
                        showOrderHistory(responseBody?.resbody?.order_history)
                        showTerms(responseBody?.resbody?.terms)

                        scroll_view_main.visibility= View.VISIBLE
                        textViewShopNow.visibility = View.VISIBLE

                        // A null level becomes the text "null" through toString, and that text is
                        // what the trackers receive.
                        level= responseBody?.resbody?.level.toString()
                        // Gap to the next level is the first upcoming reward's triggerVal minus
                        // total_amt, e.g. 5000 - 3200 = 1800. It is only worked out and tracked when
                        // upcoming_rewards has an item and both values are present.
                        val upcoming = responseBody?.resbody?.upcoming_rewards?.firstOrNull()
                        val totalAmt = responseBody?.resbody?.total_amt
                        val triggerVal = upcoming?.triggerVal
                        if (upcoming != null && triggerVal != null && totalAmt != null) {
                            // The result goes negative when the total already passes the trigger:
                            // 3200 spent against 3000 gives -200.
                            amountToNextLevel =  triggerVal.toDouble() - totalAmt
                            upcomingTitle = upcoming.title.toString()

                            // Both trackers receive the same three values.
                            AnalyticsTracker.trackLoyaltyRewardProgress(this@LoyaltyRewardsActivity, level, amountToNextLevel, upcomingTitle)
                            AnalyticsTracker2.trackLoyaltyRewardProgress(this@LoyaltyRewardsActivity, level, amountToNextLevel, upcomingTitle)
                        }
                    }
                })

            }
        }.start()

    }

    /**
     * Does nothing when status is null. The progress bar's max comes from target_amt and its
     * position from the current reward's triggerVal. Both are truncated by toInt, so a target of
     * 5000.75 gives max 5000. Each label is shown only when its value is present.
     */
    private fun showStatus(status: Status?, current_rewards: Current_rewards?) {
        if (status != null) {
            layout_loyalty.visibility = View.VISIBLE
            textViewPoints.text = "Rs. " + ExtensionsKt.formatTwoDecimals(status.total_shopping.toString())
            textViewLevelMessage.text = status.message
            status.target_amt?.let {
                progressbar.max = it.toInt()
                textViewTargetAmount.text = it.toInt().toString()
                textViewTargetAmount.visibility = View.VISIBLE
            }

            current_rewards?.triggerVal?.let {
                progressbar.progress = it.toInt()
                textViewTotalShopping.text = it.toString()
                textViewTotalShopping.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null or empty list leaves the order history section untouched.
     */
    private fun showOrderHistory(orderHistories: ArrayList<Order_history>?) {
        orderHistories?.let {
            if (it.isNotEmpty()) {
                recycler_view_points.adapter = OrderHistoryAdapter(it)
                recycler_view_points.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                recycler_view_points.addItemDecoration(BottomSpacingItemDecoration())
                recycler_view_points.visibility = View.VISIBLE
                layout_points.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Skips terms that are empty or only whitespace. The terms string is loaded as inline content
     * with no base URL and no MIME type, with JavaScript enabled first.
     */
    private fun showTerms(terms: String?) {
        terms?.let {
            if (it.trim().length > 0) {
                val settings: WebSettings? = text_view_terms_and_conditions?.settings
                settings?.setJavaScriptEnabled(true)
                text_view_terms_and_conditions?.loadDataWithBaseURL(null, terms, null, "UTF-8", null)
                text_view_title_terms_and_conditions.visibility = View.VISIBLE
                text_view_terms_and_conditions.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A non-empty list fills the journey recycler. Otherwise the same header is shown with fixed
     * fallback texts and the no-login journey layout.
     */
    private fun showJourneyLevels(levelDate: ArrayList<Level_dates>?) {
        if (levelDate != null && levelDate.size > 0) {
            recyclerview_journey.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerview_journey.adapter = LevelDatesAdapter(levelDate)
            recyclerview_journey.addItemDecoration(HorizontalSpacingItemDecoration())
            recyclerview_journey.visibility = View.VISIBLE
            textViewJourneySofar.visibility = View.VISIBLE
            imageviewJourneySoFar.visibility = View.VISIBLE
            layoutJourneySofar.visibility = View.VISIBLE
            // Turns off the list's own nested scrolling, so it moves with the surrounding scroll
            // view.
            ViewCompat.setNestedScrollingEnabled(recyclerview_journey, false);
        }
        else {
            textViewJourneySofar.text = "Road so far"
            textview_level_date.text = "Order Now!!"
            textViewJourneySofar.visibility = View.VISIBLE
            imageviewJourneySoFar.visibility = View.VISIBLE
            layoutJourneySofar.visibility = View.VISIBLE
            layout_journey_NoLogin.visibility = View.VISIBLE
        }
    }

    // Not logged in: show an empty progress and a prompt to log in
    override fun onGuestSession(guestId: String) {
        // Makes no network call. The amount is the literal "Rs. 0.00", and the login prompt gets
        // its click listener only here.
        layout_loyalty.visibility = View.VISIBLE
        textViewPoints.text = "Rs. 0.00"
        progressbar.progress = 0
        textViewCurrentRewardNoLogin.visibility = View.VISIBLE
        layout_current_rewardNoLogin.visibility = View.VISIBLE
        layout_current_rewardNoLogin.setOnClickListener(this)
        textViewJourneySofar.text = "Reward Journey"
        textViewJourneySofar.visibility = View.VISIBLE
        imageviewJourneySoFar.visibility = View.VISIBLE
        layoutJourneySofar.visibility = View.VISIBLE
        layout_journey_NoLogin.visibility = View.VISIBLE
    }


    /**
     * The prompt checks the session again instead of assuming guest state. If the user is already
     * signed in, the tap does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.layout_current_rewardNoLogin -> {
                UserSession.restoreSession(this, object : UserSession.SessionCallback {
                    override fun onLoggedInSession(userId: String) {}

                    override fun onGuestSession(guestId: String) {
                        ConfirmDialog.show(this@LoyaltyRewardsActivity, resources.getString(R.string.title_login_for_rewards))
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                // Uses the loyalty request code, which onActivityResult matches to
                                // reload the screen.
                                IntentNavigator.openOtpScreenForResult(this@LoyaltyRewardsActivity, Constants.RequestCode.loyalty, null)
                                ConfirmDialog.dismiss()
                            }
                        })
                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                            }
                        })
                    }
                })
            }

            R.id.textViewShopNow -> {
                // Passes this activity's name to the home screen.
                IntentNavigator.startHomeWithActivityName(this, Constants.Activity.loyaltyRewardsActivity)
            }
        }
    }

    /**
     * Only RESULT_OK with the loyalty request code reloads. Any other result leaves the guest
     * views on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == Constants.RequestCode.loyalty) {
                hideRewardsViews()
            }
        }
    }

    // Clears the guest views and reloads for the now logged-in user
    private fun hideRewardsViews() {
        layout_loyalty.visibility = View.GONE
        textViewCurrentRewardNoLogin.visibility = View.GONE
        layout_current_rewardNoLogin.visibility = View.GONE
        textViewJourneySofar.visibility = View.GONE
        layout_journey_NoLogin.visibility = View.GONE
        layoutJourneySofar.visibility = View.GONE
        // Runs after the guest sections are hidden, so the callback it triggers redraws the screen
        // for whichever session is now active.
        UserSession.restoreSession(this, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes the screen. Other items return false without calling
            // super.
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return false
    }

}
