/*
 * Shows the customer emails passed in the launching intent as a selectable list and requests an
 * OTP for the chosen one. A tap on an email row marks it selected in the EmailAdapter and stores
 * its CustomerData as a tag on the done button. Tapping done reads that tag back and passes the
 * phone number, the customer id and the transaction id from the intent to requestOtp. The intent
 * also supplies the skip flag, which shows the skip menu item and leaves out the up button when
 * true. The write-us and terms links open a mail app and the in-app web view.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.auth.viewmodel.OtpViewModel
import app.contact.EmailAdapter
import app.navigation.IntentNavigator
import app.payment2.VerticalDividerDecoration
import app.session.SessionPreferences
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.otp.CustomerData
import com.app.sugarcosmetics.sugar_customs.SugarActivity

class SignInActivity : SugarActivity(), View.OnClickListener {
    /**
     * Both values are read from the intent in onCreate and forwarded unchanged to requestOtp.
     */
    private var transactionId: String? = null
    private var phoneNumber: String? = null
    private val viewModel: OtpViewModel by lazy {
        ViewModelProviders.of(this).get(OtpViewModel::class.java)
    }
    private var skipButton: Boolean? = null
    private var proceedToPreviousScreen: String? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_email -> {
                // Each row view carries its CustomerData under tag_email; a row without one gives
                // a null id to the adapter.
                val customerData = v?.getTag(R.string.tag_email) as CustomerData?
                val customerId = customerData?.id
                val adapter = findViewById<RecyclerView>(R.id.rv_emails).adapter as EmailAdapter?
                adapter?.setSelectedId(customerId)
                val btnDone = findViewById<Button>(R.id.button_i_am_done)
                // The done button keeps the data of the last tapped row, so the selection that
                // requestOtp uses lives in this tag and not in a field.
                btnDone.setTag(R.string.tag_email, customerData)
                // Redraws the rows after the selected id changes.
                adapter?.notifyDataSetChanged()
            }
            R.id.button_i_am_done -> {
                // If no row has been tapped yet the tag is null, so requestOtp gets a null
                // customer id.
                val customerData = v?.getTag(R.string.tag_email) as CustomerData?
                val customerId = customerData?.id
                requestOtp(phoneNumber, customerId, transactionId)
            }
            R.id.textview_write_us -> {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse("mailto:hello@storefront.example")
                // With no app for mailto, the exception is caught and the tap has no effect.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            R.id.textview_terms_and_condtions -> {
                val bundle = Bundle()
                val menu = Menu(null, "Terms & Conditions", "https://in.storefront.example/pages/terms-conditions")
                bundle.putParcelable(Constants.Intent.Menu, menu)
                IntentNavigator.openSugarWebView(this, bundle)
            }
        }
    }

    private fun requestOtp(mobileNumber: String?, customerId: String?, transactionId: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_sign_in_new)
        val intent = intent.extras
        skipButton = intent?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        proceedToPreviousScreen = getIntent().getStringExtra(Constants.Activity.proceedToPreviousScreenAfterLogin)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (skipButton != null && skipButton == true) {

        } else {

            // The up button appears only when the skip flag is not an explicit true; with skip on,
            // the skip menu item is the way out.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        supportActionBar?.setDisplayShowTitleEnabled(false)
        val customerData: ArrayList<CustomerData>? =
            getIntent().getParcelableArrayListExtra(Constants.Bundle.customerEmails)
        transactionId = getIntent().getStringExtra(Constants.Bundle.transactionId)
        phoneNumber = getIntent().getStringExtra(Constants.Bundle.phone_Number)
        setupEmailList(customerData)
        setupClickListeners()
    }


    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_skip, menu)
        val navigationSkip = menu.findItem(R.id.navigation_skip)
        // Shown only for an explicit true, matching the up-button choice in onCreate.
        navigationSkip.isVisible = skipButton == true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.navigation_skip -> {
                SessionPreferences.incrementUserSkipButtonCount(this)
                AnalyticsTracker.trackScreenView(this, "opt_login_skipped")
                IntentNavigator.openHomeAndFinish(this)
            }
        }
        // Returns true for every item, so unmatched items are also reported as handled.
        return true
    }

    private fun setupEmailList(customerEmails: ArrayList<CustomerData>?) {
        // For a null or empty list the RecyclerView gets no adapter, which onClick tolerates
        // through its nullable cast and safe calls.
        if (customerEmails != null && customerEmails.size > 0) {
            val layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
            findViewById<RecyclerView>(R.id.rv_emails).layoutManager = layoutManager
            // Each call adds another divider, so this is set up only once, from onCreate.
            findViewById<RecyclerView>(R.id.rv_emails).addItemDecoration(
                VerticalDividerDecoration(this)
            )
            findViewById<RecyclerView>(R.id.rv_emails).adapter = EmailAdapter(customerEmails, this)
        }
    }

    private fun setupClickListeners() {
        findViewById<Button>(R.id.button_i_am_done).setOnClickListener(this)
        findViewById<TextView>(R.id.textview_write_us).setOnClickListener(this)
        findViewById<TextView>(R.id.textview_terms_and_condtions).setOnClickListener(this)
    }

}
