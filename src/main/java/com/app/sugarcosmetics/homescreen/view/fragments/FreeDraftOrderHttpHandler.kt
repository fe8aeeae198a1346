package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class FreeDraftOrderHttpHandler constructor(
    private val fragment: CartFragment,
    private val order: DraftOrder
) :
    SugarHttpHandler() {

    /**
     * The fragment is the lifecycle owner, so updates stop once it is destroyed. If
     * createDraftOrder returns null, nothing is observed and no callback runs.
     */
    override fun execute() {
        fragment.getPaymentViewModel().createDraftOrder(order)?.observe(
            fragment,
            FreeDraftOrderObserver(
                this,
                fragment,
                fragment.requireActivity()
            )
        )
    }
}
