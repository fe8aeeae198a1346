/*
 * Deletes a saved card by wrapping its token ID in a FetchCardRequest for the payment view model.
 * A DeleteTokensObserver then receives the response along with the cards adapter it must refresh.
 */
package com.app.sugarcosmetics.razorpay

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.payment2.AvailableMethodsAdapter

class DeleteTokensHandler(
    private val activity: RazorPayActivityNew,
    private val tokenID: String?,
    private val cardsAdapter: AvailableMethodsAdapter?) : SugarHttpHandler() {

    override fun execute() {
        val data: LiveData<DeleteCardResponse>? = activity.paymentViewModel.deleteCard(FetchCardRequest(tokenID))
        if (data != null) {
            data.observe(activity, DeleteTokensObserver(activity, this,cardsAdapter))
        }
    }
}
