/*
 * Sends a remove request for a RemoveGWPProduct through the fragment's view model and observes the
 * reply with RemoveGwpProductResponseObserver.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveGwpProductHandler(private val fragment: CartFragment, private val product : RemoveGWPProduct) : SugarHttpHandler() {
    override fun execute() {
    // A null LiveData means nothing is observed.
    fragment.getRemoveGwpViewModel().removeGwpProduct(product)?.observe(fragment, RemoveGwpProductResponseObserver(this, fragment, fragment.activity))
    }
}
