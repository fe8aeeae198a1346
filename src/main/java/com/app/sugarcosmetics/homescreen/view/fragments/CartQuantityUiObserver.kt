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

/**
 * Handles the cart-quantity response. On a server failure, a success or a null response, it stops
 * the swipe refresh, re-enables it and clears CartFragment's loading flag. The cast throws if the
 * activity is null or not an AppCompatActivity.
 */
class CartQuantityUiObserver(
    handler: CartQuantityHandler?,
    val fragment: CartFragment,
    progressBar: View?,
    activity: FragmentActivity?
) :
    SugarNonBlockingUiNetworkObserver<CartDetailResponse?, RefreshTokenMainRespone?>(
        progressBar as ProgressBar?, activity as AppCompatActivity, handler
    ) {

    override fun responseIsOkWithFailFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing =
            false
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = true
        CartFragment.setLoading(false)

    }

    /**
     * The base loading UI is shown only while CartFragment is not already flagged as loading.
     */
    override fun loadingBeforeResponse() {
        if (!CartFragment.isLoading()) {
            super.loadingBeforeResponse()
        }

    }

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {

        // Set before any visibility changes below, so they are animated inside the holder.
        fragment.requireView().findViewById<ConstraintLayout>(R.id.fragment_cart_holder)
            .setLayoutTransition(LayoutTransition());


        super.responseIsOkWithSuccessFromSugarServer(response)
        // Filled in by the session callback with the current login state
        val loginState = Ref.ObjectRef<String>()
        loginState.element = ""
        UserSession.restoreSession(appCompatActivity, object : LoginStatusCallback {
            override fun onLoginStatus(login: String) {
                loginState.element = login
            }
        })

        // A null response gives a null message, and the null-safe equals returns false. Such a
        // response takes the else branch.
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
                fragment.getLastQuery(),
                myLoginStatus,
                response?.resbody?.bag_quantity,
                response?.resbody?.invoice?.subtotal?.toDouble(),
                response?.resbody?.products,
                response?.resbody?.invoice?.loyalty_discount?.toDouble(),
                response?.resbody?.invoice?.discount_price?.toDouble(),
                fragment.getCustomerToken(),
                "contain products",
                response?.resbody?.invoice?.discount_code)

            AnalyticsTracker.trackOrderConfirmed(appCompatActivity,
                fragment.getLastQuery(),
                myLoginStatus,
                response?.resbody?.bag_quantity,
                response?.resbody?.invoice?.subtotal?.toDouble(),
                response?.resbody?.products,
                response?.resbody?.invoice?.loyalty_discount?.toDouble(),
                response?.resbody?.invoice?.discount_price?.toDouble(),
                fragment.getCustomerToken(),
                "contain products",
                response?.resbody?.invoice?.discount_code)


            val offerText = response?.resbody?.offers?.text
            fragment.applyCart(response?.resbody)
            fragment.applyUpsells(response?.resbody?.offers?.upsell)

            // Upsell views are shown for any non-null upsell value, including an empty list.
            fragment.upsellMatchesOf(response?.resbody)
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
            // The checkout button and the last-payment row carry the same cartMaxQty under the
            // same tag key. The value may be null.
            fragment.requireView().findViewById<CardView>(R.id.button_checkout)
                .setTag(R.string.tag_clicked_cart_qty_max, response?.resbody?.cartMaxQty)

            fragment.requireView().findViewById<LinearLayout>(R.id.ll_lastPayment)
                .setTag(R.string.tag_clicked_cart_qty_max, response?.resbody?.cartMaxQty)

            // The quantity limit applies only to non-GWP products. GWP products feed the
            // recommendations and extra-products sections instead.
            fragment.applyMaxQuantity(
                fragment.nonGwpProductsOf(response?.resbody),
                response?.resbody?.cartMaxQty
            )

            fragment.applyRecommendations(fragment.gwpProductsOf(response?.resbody))
            fragment.applyWishlistProducts(response?.resbody?.products)
            fragment.requireView().findViewById<TextView>(R.id.text_header_offers).visibility =
                View.VISIBLE
            fragment.applyCartTotals(response?.resbody)
            fragment.applyWishlistProducts(response?.resbody?.products)
            fragment.applyInvoice(response?.resbody?.invoice)

            // A null GWP list compares unequal to true, so extra products are applied only when
            // the list is non-empty.
            if (fragment.gwpProductsOf(response?.resbody)?.isNotEmpty() == true) {
                fragment.applyExtraProducts(fragment.gwpProductsOf(response?.resbody))
            }
            fragment.setPaymentMode(response?.resbody?.payment_mode)

            println("Cart value 1: ${response?.resbody?.payment_mode?.razorpay_offers}${response?.resbody?.payment_mode?.data}")
            fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_content).visibility =
                View.VISIBLE

            fragment.applyRecentProducts(response?.resbody?.gwp_products)
            fragment.applyBagQuantity(response?.resbody?.bag_quantity)

            fragment.applyCartSummary(response?.resbody)
            fragment.applyPromoCode(response?.resbody?.cartMessageText)
            fragment.applyGiftCardPrice(response?.resbody?.giftCardPrice)
            fragment.applyPaymentOptions(response?.resbody?.paymentOption)
            fragment.applyLoyalty(response?.resbody?.loyalty_details)
            fragment.refreshPage()
            fragment.applyViewCallback(appCompatActivity)
        }
        // Runs after both branches, including an empty cart, so the refresh state is always reset
        // on success.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing =
            false
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = true
        CartFragment.setLoading(false)


    }

    /**
     * A null response resets the same refresh and loading state as the other outcomes.
     */
    override fun responseIsNull() {
        super.responseIsNull()
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing =
            false
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = true
        CartFragment.setLoading(false)

    }
}
