/*
 * Handles the cart response after a coupon is applied: on success it records the applied offer
 * with two analytics trackers, refreshes the cart fragment, then picks a bottom sheet by the
 * returned discount price.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.promotion.Resbody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * The activity must be an AppCompatActivity; a null or other activity makes the constructor cast
 * fail.
 */
class CouponApplyObserver(
    handler: CouponApplyHandler,
    private val couponCode:String,
    private val resbody: Resbody?,
    private val fragment: CartFragment,
    activity: FragmentActivity?
):SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>
    ((activity as AppCompatActivity),handler)
{
    /**
     * A server-reported failure gets only the base observer's handling.
     */
    override fun responseIsOkWithFailFromSugarServer(responseBody: CartDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer(responseBody)
    }

    override fun responseIsOkWithSuccessFromSugarServer(responseBody: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(responseBody)
        val intent = Intent()
        val bundle = Bundle()
        val discountPrice = responseBody?.resbody?.invoice?.discount_price
        intent.putExtras(bundle)
        AnalyticsTracker.trackToggleEvent(
            appCompatActivity,
            couponCode,
            true,
            resbody?.code
        )

        AnalyticsTracker2.trackOfferApplied(
            appCompatActivity,
            couponCode,
            true,
            resbody?.code ?: null
        )
        // The refresh runs before either sheet is shown.
        fragment.refresh()
        // A null discount price shows no sheet; for example 50 shows the discount-price sheet,
        // while 0 shows the instant-code sheet.
        if (discountPrice != null) {
            if (discountPrice.toDouble() > 0)
                fragment.showDiscountPriceSheet(discountPrice)
            else
                fragment.showInstantCodeSheet()
        }
    }
}
