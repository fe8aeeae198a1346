/*
 * Renders the cart after a quantity update reply. On success it shows either the empty state or
 * the full cart: it reads the login state, reports two analytics events and then calls the
 * fragment's setup methods in a fixed order. The fail, success and null handlers all end by
 * stopping and re-enabling pull-to-refresh and clearing isPaymentInProgress. Views are looked up
 * through requireView(), so these callbacks expect the fragment to still have its view.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.animation.LayoutTransition
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.session2.UserSession
import kotlin.jvm.internal.Ref

class CartQuantityUiObserver(
    handler: CartQuantityHandler,
    val fragment: CartFragment,
    progressBar: View?,
    activity: FragmentActivity?
) :
    SugarNonBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
        progressBar as ProgressBar?, activity as AppCompatActivity, handler
    ) {

    /**
     * A failed result changes no cart views; it only applies the same refresh and payment-flag
     * reset that the success and null paths end with.
     */
    override fun responseIsOkWithFailFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing =
            false
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = true
        fragment.isPaymentInProgress = false

    }

    override fun loadingBeforeResponse() {
        // The superclass's pre-response loading step is skipped whenever fragment.isLoading is
        // true; otherwise it runs unchanged.
        if (!fragment.isLoading) {
            super.loadingBeforeResponse()
        }

    }

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {

        // A fresh LayoutTransition is set on the holder before any visibility changes, so the
        // holder animates children appearing or disappearing during this bind.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment_cart_holder)
            .setLayoutTransition(LayoutTransition());


        super.responseIsOkWithSuccessFromSugarServer(response)
        // Filled in by the session callback with the current login state
        val loginState = Ref.ObjectRef<String>()
        loginState.element = ""
        // Ref.ObjectRef lets the anonymous callback write a value that this method reads
        // afterwards; the check below sees "logged in" only if onLoggedInSession ran before it,
        // and any other value, including the initial one, gives "no".
        UserSession.restoreSession(appCompatActivity, object : UserSession.SessionCallback {
            override fun onGuestSession(sessionToken: String?) {
            }

            override fun onLoggedInSession(sessionToken: String) {
                loginState.element = "logged in"
            }
        })

        // The match is exact and case-sensitive. For a null response, equals returns false, so the
        // full-cart branch runs with every field null. The empty branch only shows
        // layout_empty_state and hides nothing.
        if (response?.message.equals("Cart is empty")) {
            fragment.requireView().findViewById<View>(R.id.layout_empty_state).visibility =
                View.VISIBLE
        } else {
            val myLoginStatus: String
            if (loginState.element.equals("logged in")) {
                myLoginStatus = "yes"
            } else {
                myLoginStatus = "no"
            }

            AnalyticsTracker2.trackOrderInitiated(appCompatActivity,
                fragment.sourceScreenName,
                myLoginStatus,
                response?.resbody?.bag_quantity,
                response?.resbody?.invoice?.subtotal?.toDouble(),
                response?.resbody?.products,
                response?.resbody?.invoice?.loyalty_discount?.toDouble(),
                response?.resbody?.invoice?.discount_price?.toDouble(),
                fragment.customerToken,
                "contain products",
                response?.resbody?.invoice?.discount_code)

            // No order is placed on a cart load: the second tracker records the cart's value, as
            // CartFragment.bindCartResponse does for the other cart loads.
            AnalyticsTracker.trackCartValue(appCompatActivity,
                response?.resbody?.bag_quantity?.toDouble(),
                response?.resbody?.invoice?.total?.toDouble(),
                response?.resbody?.invoice?.discount_code,
                response?.resbody?.products,
                response?.resbody?.invoice?.discount_price?.toDouble())


            fragment.updateLastPayment(response?.resbody)
            fragment.showUpsellItems(response?.resbody?.offers?.upsell)

            fragment.filterUpsellProducts(response?.resbody)
            // The upsell list and its bonus-offer header follow one rule: they are shown whenever
            // upsell is non-null, even if that list is empty, and set to GONE otherwise.
            if (response?.resbody?.offers?.upsell != null) {
                fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.text_bonus_offer).visibility =
                    View.VISIBLE
            } else {
                fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).visibility =
                    View.GONE
                fragment.requireView().findViewById<TextView>(R.id.text_bonus_offer).visibility =
                    View.GONE

            }
            // The checkout button and the last-payment row carry cartMaxQty under the same keyed
            // tag; a missing value stores null and replaces any earlier tag.
            fragment.requireView().findViewById<CardView>(R.id.button_checkout)
                .setTag(R.string.tag_clicked_cart_qty_max, response?.resbody?.cartMaxQty)

            fragment.requireView().findViewById<LinearLayout>(R.id.ll_lastPayment)
                .setTag(R.string.tag_clicked_cart_qty_max, response?.resbody?.cartMaxQty)

            fragment.setupVariantsRecycler(
                fragment.filterNonGwpProducts(response?.resbody),
                response?.resbody?.cartMaxQty
            )

            // GWP products are filtered again for each use; let skips showProducts when the filter
            // returns null.
            fragment.filterGwpProducts(response?.resbody)?.let { fragment.showProducts(it) }
            fragment.setApplyCouponVisibility(response?.resbody?.products)
            fragment.requireView().findViewById<TextView>(R.id.text_header_offers).visibility =
                View.VISIBLE
            fragment.showDiscountSummary(response?.resbody)
            fragment.setApplyCouponVisibility(response?.resbody?.products)
            fragment.showInvoice(response?.resbody?.invoice)

            // Offer details appear only for a non-null, non-empty GWP list; == true turns a null
            // result into false.
            if (fragment.filterGwpProducts(response?.resbody)?.isNotEmpty() == true) {
                fragment.showOfferDetails(fragment.filterGwpProducts(response?.resbody))
            }
            fragment.setPaymentMode(response?.resbody?.payment_mode)

            println("Cart value 1: ${response?.resbody?.payment_mode?.razorpay_offers}${response?.resbody?.payment_mode?.data}")
            fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_content).visibility =
                View.VISIBLE

            fragment.showGwpDialog(response?.resbody?.gwp_products)
            fragment.setBagQuantity(response?.resbody?.bag_quantity?.toDouble())

            fragment.setCartAmountThreshold(response?.resbody)
            fragment.setCartMessage(response?.resbody?.cartMessageText)
            fragment.setGiftCardPrice(response?.resbody?.giftCardPrice)
            fragment.setPaymentOptions(response?.resbody?.paymentOption)
            response?.resbody?.loyalty_details?.let { fragment.setLoyaltyDetails(it) }
            fragment.initWishList()
            fragment.showAddress(appCompatActivity)
        }
        // This reset runs after both branches, so an empty cart also stops the spinner, re-enables
        // the swipe and clears isPaymentInProgress.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing =
            false
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = true
        fragment.isPaymentInProgress = false


    }

    /**
     * A null response gets the same reset as a failure, with no cart views changed.
     */
    override fun responseIsNull() {
        super.responseIsNull()
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing =
            false
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = true
        fragment.isPaymentInProgress = false

    }
}
