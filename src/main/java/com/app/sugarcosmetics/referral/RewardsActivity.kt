/*
 * Hosts one RewardsFragment under a toolbar and passes the referral code data from the launching
 * intent into the fragment's arguments. On close by back press, up button or finish, it reports
 * RESULT_OK to the caller when the fragment's resultCode is RESULT_OK.
 */
package com.app.sugarcosmetics.referral

class RewardsActivity : com.app.sugarcosmetics.sugar_customs.SugarActivity() {

    /**
     * Kept as a field so finish and onBackPressed can read its resultCode later.
     */
    val rewardsFragment = RewardsFragment()

    override fun finish() {
        // Otherwise no result is set here, so the caller gets any earlier result or the default.
        if (rewardsFragment.resultCode == android.app.Activity.RESULT_OK) {
            setResult(android.app.Activity.RESULT_OK, android.content.Intent())
        }
        super.finish()
    }


    override fun onBackPressed() {
        // The result is set before super.onBackPressed, which may finish the activity.
        if (rewardsFragment.resultCode == android.app.Activity.RESULT_OK) {
            setResult(android.app.Activity.RESULT_OK, android.content.Intent())
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate( savedInstanceState)
        setContentView(com.app.sugarcosmetics.R.layout.activity_rewards)

        setSupportActionBar(findViewById(com.app.sugarcosmetics.R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<androidx.appcompat.widget.Toolbar>(com.app.sugarcosmetics.R.id.toolbar).title =
                resources.getString(com.app.sugarcosmetics.R.string.title_my_referral)

        // This may be null if the extra is absent. It is still put into the bundle unchanged.
        val referralCodeResponseBody =
                intent.getParcelableExtra<com.app.sugarcosmetics.entity.referral.ReferralCodeResponseBody>(com.app.sugarcosmetics.constants.Constants.Bundle.referralCodeResponseBody)

        val bundle = android.os.Bundle()
        bundle.putParcelable(
            com.app.sugarcosmetics.constants.Constants.Bundle.referralCodeResponseBody,
            referralCodeResponseBody
        )

        app.navigation.FragmentNavigator.instance.replaceWithRewardsFragment(
            this,
            com.app.sugarcosmetics.R.id.container_rewards,
            rewardsFragment,
            bundle
        )
    }

    override fun onOptionsItemSelected(item: android.view.MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up button goes through the overridden finish, so the result check still
                // applies.
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
