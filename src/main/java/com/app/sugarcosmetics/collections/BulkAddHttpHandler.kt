/*
 * Sends the products picked for bulk buy to the cart through the collection view model, and hands
 * the reply to ProductCollectionNetworkObserver.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class BulkAddHttpHandler(private val activity: CollectionActivityV2) : SugarHttpHandler(activity) {

    override fun execute() {
        val bulkAddSetResponse = activity.getCollectionViewModel().addBulkBuyToCart(activity.getSelectedBulkProducts())
        bulkAddSetResponse?.observe(activity, ProductCollectionNetworkObserver(activity, this))
    }

}
