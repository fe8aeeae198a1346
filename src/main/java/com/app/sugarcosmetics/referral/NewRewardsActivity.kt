/*
 * Hosts the rewards screen: onCreate places a FamRewardsFragment in container_rewards, and the
 * toolbar carries a cart action with a count badge. Inflating the menu captures the badge, makes
 * this activity the action view's click listener, and asks ProductScreenViewModel for the current
 * cart count. Both success and failure responses from the server pass that count to
 * updateCartBadge. Tapping the cart logs an analytics event and opens the home screen with an
 * activity name.
 */
package com.app.sugarcosmetics.referral

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.MenuItemCompat
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.analytics.AnalyticsTracker
import com.app.sugarcosmetics.loyalty.view.FamRewardsFragment
import app.navigation.FragmentNavigator
import app.navigation.IntentNavigator
import kotlinx.android.synthetic.main.activity_new_rewards.*

class NewRewardsActivity : SugarActivity(), View.OnClickListener {
    // Set in onCreateOptionsMenu; until then updateCartBadge's safe calls do nothing.
    private var cartBadge: TextView? = null
    // Created with the activity and handed to FragmentNavigator in onCreate.
    private val rewardsHelper = FamRewardsFragment()
    private val productViewModel: ProductScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_rewards)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar_title.text = "Rewards"

        FragmentNavigator.instance.replaceWithRewards(
            this, R.id.container_rewards, rewardsHelper
        )

    }
    // The count is requested here, after inflation, so cartBadge already exists when the response
    // writes to it.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_new_offers, menu)
        val offerAddToCart = menu.findItem(R.id.offer_navigation_add_to_cart)
        // The badge sits in the menu item's custom action view, so taps go to onClick on that view
        // instead of onOptionsItemSelected.
        val actionView = MenuItemCompat.getActionView(offerAddToCart)
        cartBadge = actionView.findViewById<TextView>(R.id.cart_badge).also { badge ->
            badge.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        }
        actionView.setOnClickListener(this@NewRewardsActivity)
        // A default CartQuantity is sent only to read the count for the badge.
        initCartQuantity(CartQuantity())
        return true
    }
    // Every item is reported as handled, not just Up.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()

            }


        }
        return true
    }


    // onPreExecute and loadingBeforeResponse are overridden with empty bodies, so no loading step
    // runs for this refresh. A token failure or a null response also leaves the badge as it was.
    open fun initCartQuantity(cartQuantity: CartQuantity) {
        object : SugarHttpHandler(this@NewRewardsActivity) {
            override fun onPreExecute() {

            }

            override fun execute() {
                productViewModel.updateCartQuantity(
                    cartQuantity
                )
                    ?.observe(this@NewRewardsActivity,
                        object : SugarBlockingUiNetworkObserver<CartCountReponse, RefreshTokenMainRespone>(
                            this@NewRewardsActivity,
                            this
                        ) {

                            override fun loadingBeforeResponse() {

                            }

                            override fun responseIsFailForToken() {

                            }

                            // A server-side failure is handled the same way as success; a missing
                            // count becomes null and hides the badge.
                            override fun responseIsOkWithFailFromSugarServer(reponse: CartCountReponse?) {
                                val quantity = reponse?.resbody?.cartCount?.toDouble()
                                updateCartBadge(quantity)

                            }

                            override fun responseIsNull() {
                            }

                            override fun responseIsOkWithSuccessFromSugarServer(reponse: CartCountReponse?) {
                                val quantity = reponse?.resbody?.cartCount?.toDouble()
                                updateCartBadge(quantity)

                            }

                        })
            }
        }.start()
    }
    // Example: 3.0 shows "3", and 2.7 shows "2" because toInt truncates. Null, 0 or a negative
    // value hides the badge.
    fun updateCartBadge(bagQuantity: Double?) {

        if (bagQuantity == null || bagQuantity <= 0) {
            cartBadge?.visibility = View.GONE
        } else {
            cartBadge?.text = "${bagQuantity.toInt()}"
            cartBadge?.visibility = View.VISIBLE
        }
    }


    // Matches the clicked view's id against menu item ids; the cart branch logs a "Rewards screen"
    // event before navigating.
    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.offer_navigation_add_to_cart -> {
                AnalyticsTracker.trackScreenEvent(
                    this,
                    "Rewards screen",
                    "cart_navigation"
                )
                // Home opens its cart tab for the rewards activity name.
                IntentNavigator.startHomeWithActivityName(this, Constants.Activity.rewards)


            }
            // Opens home with the wishlist activity name instead of the rewards one.
            R.id.offer_navigation_wishlist->{
                IntentNavigator.startHomeWithActivityName(this, Constants.Activity.wishListActivity)


            }

        }
    }


}
