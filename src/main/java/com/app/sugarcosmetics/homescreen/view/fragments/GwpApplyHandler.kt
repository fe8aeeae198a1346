package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class GwpApplyHandler(
    private val fragment: CartFragment,
    private val products: GiftWithProducts
):SugarHttpHandler() {
    /**
     * Tied to the fragment's lifecycle. A null from requestGiftWithProducts leaves nothing observed.
     */
    override fun execute() {
       fragment.getGiftWithProductsViewModel().requestGiftWithProducts(products)?.observe(
           fragment,
           GwpApplyObserver(this, fragment, fragment.activity)
       )
    }
}
