/*
 * Sends a notify-me request through the collection view model. The product is passed along only
 * for NotifyProductNetworkObserver's analytics, and a null reply means no observer is attached.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class NotifyProductHttpHandler(
    private val activity: CollectionActivityV2,
    private val notifyProduct: NotifyProduct,
    private val product: Product?
) : SugarHttpHandler(activity) {

    override fun execute() {
        val notifyProductResponse = activity.getCollectionViewModel().requestNotifyProduct(notifyProduct)
        notifyProductResponse?.observe(
            activity,
            NotifyProductNetworkObserver(activity, this, product)
        )
    }
}
