/*
 * Hosts the refer-a-friend screen. It sets up the toolbar with an Up arrow and a title, then
 * places a new ReferralFragment in container_referral. The launching intent's extras, which may be
 * null, are passed to the fragment unchanged.
 */
package com.app.sugarcosmetics.referral

import android.os.Bundle
import android.view.MenuItem
import app.navigation.FragmentNavigator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import kotlinx.android.synthetic.main.activity_referral.*

class ReferralActivity : SugarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referral)
        // Extras are null when the activity is started without any; the check protects only the
        // read of the source screen name.
        val extras = intent.extras
        var source_screen_name:String?=null
        if (extras != null) {
            source_screen_name = extras.getString(Constants.Source_Screen_Name)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = resources.getString(R.string.title_refer_a_friend)
        val referralFragment = ReferralFragment()
        FragmentNavigator.instance.replaceWithReferral(this, R.id.container_referral, referralFragment,extras)

    }
    // Up closes the activity; any other item goes to the superclass.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
