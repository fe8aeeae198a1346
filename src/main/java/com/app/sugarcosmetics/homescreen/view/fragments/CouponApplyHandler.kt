package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.promotion.Resbody
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CouponApplyHandler(
    private val fragment: CartFragment,
    private val discount: Discount,
    private val couponCode:String,
    private val resbody: Resbody?
):SugarHttpHandler() {
    /**
     * Observes with the fragment as lifecycle owner. If applyDiscount returns null, nothing is
     * observed and no observer is built.
     */
    override fun execute() {
       fragment.discountViewModel.applyDiscount(discount)?.observe(
           fragment, CouponApplyObserver(this,couponCode,resbody,fragment,fragment.activity)
       )
    }
}
