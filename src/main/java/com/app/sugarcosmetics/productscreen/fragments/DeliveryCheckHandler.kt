/*
 * Asks the server whether the product shown on the product screen can be delivered. execute sends
 * the screen response's product id to the view model and observes the answer with a
 * DeliveryCheckObserver tied to the fragment.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DeliveryCheckHandler(private val fragment: ProductFragment,private val view: View) :
    SugarHttpHandler() {
    override fun execute() {
        val productViewModel = fragment.productViewModel
        // A null screen response sends a request with a null product_id.
        productViewModel.checkDelivery(
            DeliveryCheckRequest(product_id = fragment.getScreenResponse()?.resbody?.id)
        )?.observe(
            fragment, DeliveryCheckObserver(
                o = this,
                fragment = fragment, view = view, activity = fragment.activity
            )
        )
    }
}
