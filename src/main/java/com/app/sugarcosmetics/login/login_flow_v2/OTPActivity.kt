/*
 * Hosts the login flow's fragments in layout_container, starting with OTPFragment and switching to
 * SignInFragment, SignUpFragment or OtpRecFragment when the matching ScreenCallbacks method is
 * called. skipButton and proceedToPreviousScreen are read from the launching intent in onCreate.
 * skipButton controls what back does from OTPFragment, and proceedToPreviousScreen chooses where
 * onPaymentResult sends the user after login. Up and skip act on the activity only while
 * OTPFragment is on top, and otherwise pop the fragment back stack.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.analytics.AnalyticsTracker
import app.contact.ScreenCallbacks
import app.navigation.FragmentNavigator
import app.navigation.IntentNavigator
import app.session.SecurityToken
import app.session.SessionPreferences
import app.session.UserObject
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarActivity

class OTPActivity : SugarActivity(), ScreenCallbacks {
    /**
     * Readable outside the class but set only in onCreate from the launching intent; null when
     * there are no extras.
     */
    var skipButton: Boolean? = null
        private set
    /**
     * One of two Constants values chooses the destination in onPaymentResult; any other value,
     * including null, leads to the product screen.
     */
    private var proceedToPreviousScreen : String? = null

    override fun onCreate2(savedInstanceState: Bundle) {
        FragmentNavigator.instance.replaceWithSignIn(this, R.id.layout_container, SignInFragment(), savedInstanceState)
    }

    override fun finish() {
        //        hide the keyboard
        val view = findViewById<LinearLayout>(R.id.layout_container)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes the keyboard attached to the container's window before the activity goes away.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        // Every close through finish, including the up button and the default back handling,
        // reports RESULT_OK to the caller.
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        FragmentNavigator.instance.replaceWithSignUp(this, R.id.layout_container, SignUpFragment(), savedInstanceState)
    }

    override fun onSaveState(savedInstanceState: Bundle?) {
        //        hide the keyboard
        val view = findViewById<LinearLayout>(R.id.layout_container)
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        // After hiding the keyboard, shows OtpRecFragment with the given bundle.
        FragmentNavigator.instance.replaceWithOtpRec(this, R.id.layout_container, OtpRecFragment(), savedInstanceState)
    }

    override fun onPaymentResult(userObject: UserObject, securityToken: SecurityToken) {
        // The nullable equals extension returns false for null, so a missing extra skips both
        // checks and takes the last branch.
        if (proceedToPreviousScreen.equals(Constants.Activity.proceedToPreviousScreenAfterLogin)) {
            IntentNavigator.loginAndFinishWithResult(this, userObject,securityToken)
        } else if (proceedToPreviousScreen.equals(Constants.Fragment.cartFragment)) {
            IntentNavigator.loginAndOpenCartTab(this, userObject,securityToken)
        } else {
            IntentNavigator.loginAndReturnToProduct(this, userObject,securityToken)
        }
    }

    override fun onBackPressed() {
        // Only from OTPFragment does skip mode send the user home; from any other fragment the
        // default back handling runs.
        if (supportFragmentManager.findFragmentById(R.id.layout_container) is OTPFragment) {
            if (skipButton == true)
                IntentNavigator.openHomeAndFinish(this)
            else
                super.onBackPressed()
        } else
            super.onBackPressed()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        val intent = intent.extras
        skipButton = intent?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        proceedToPreviousScreen = getIntent().getStringExtra(Constants.Activity.proceedToPreviousScreenAfterLogin)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        //track login page view
        if (skipButton == true)
            AnalyticsTracker.trackScreenView(this, "login_page_view")

        // OTPFragment receives all of the launching intent's extras, including the two values read
        // above.
        FragmentNavigator.instance.replaceWithOtp(this, R.id.layout_container, OTPFragment(), getIntent().extras)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_skip, menu)
        // Unlike the other login screens, visibility is not changed here, so the skip item stays
        // as the menu resource defines it.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (supportFragmentManager.findFragmentById(R.id.layout_container) is OTPFragment) {
                    finish()
                } else {
                    supportFragmentManager.popBackStack()

                }

            }
            R.id.navigation_skip ->

                if (supportFragmentManager.findFragmentById(R.id.layout_container) is OTPFragment) {
                    SessionPreferences.incrementUserSkipButtonCount(this)
                    AnalyticsTracker.trackScreenView(this, "opt_login_skipped")
                    IntentNavigator.openHomeAndFinish(this)
                } else {
                    supportFragmentManager.popBackStack()
                }

        }
        // Returns true for every item, so items not matched above are consumed without default
        // handling.
        return true
    }

}
