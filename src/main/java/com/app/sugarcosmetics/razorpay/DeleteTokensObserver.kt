/*
 * After a successful card deletion, rebuilds the cards adapter's items from the card list in the
 * response and redraws the adapter.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import app.payment2.AvailableMethodsAdapter

class DeleteTokensObserver(ativity: RazorPayActivityNew, Handler: DeleteTokensHandler, private val cardsAdapter: AvailableMethodsAdapter?) : SugarBlockingUiNetworkObserver<DeleteCardResponse, RefreshTokenMainRespone>(ativity, Handler) {


    override fun responseIsOkWithSuccessFromSugarServer(apiRespones: DeleteCardResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(apiRespones)

        // Each item becomes a ChildrensForMethods carrying its token, network and last four
        // digits. last4 is parsed to an Int, so "4242" gives 4242, while any non-numeric value
        // gives null.
        val listCards = apiRespones?.resbody?.items?.map {
                ChildrensForMethods(token = it.token,
                    last4 = it.card?.last4?.toIntOrNull(), network = it.card?.network)
            } as? ArrayList<ChildrensForMethods>


        // Items are cleared before the new list is added, so a response with no items leaves the
        // adapter empty.
        cardsAdapter?.items?.clear()
        listCards?.let {
            cardsAdapter?.items?.addAll(it)
        }
        cardsAdapter?.notifyDataSetChanged()
        listCards?.size
    }
}
