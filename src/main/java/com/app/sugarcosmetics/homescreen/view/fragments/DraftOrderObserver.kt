/*
 * Handles the reply to draft order creation. A fail shows the server's message as a toast. A
 * success passes the returned body to the cart fragment's payment step, together with the cart,
 * draft order name and address captured when the handler was built.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.dialog.SugarToast
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

internal class DraftOrderObserver(handler: DraftOrderHttpHandler,
                                  private val cartFragment: CartFragment,
                                  private val cart: Cart,
                                  private val draftOrderName: String,
                                  private val address: Address, activity: FragmentActivity?) :
        SugarBlockingUiNetworkObserver<JustpayDraftOrderResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {
    /**
     * An out-of-range cart quantity is left entirely to the base observer.
     */
    public override fun responseIsOkWithCartQuantityIsOutOfRange(response: JustpayDraftOrderResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
    }

    public override fun responseIsOkWithFailFromSugarServer(response: JustpayDraftOrderResponse?) {
        super.responseIsOkWithFailFromSugarServer(response)
        // If the response or its message is null, toString() yields the text "null", and that is
        // what the toast shows.
        SugarToast(cartFragment.activity as AppCompatActivity).showMessage(response?.message.toString())
    }

    public override fun responseIsOkWithSuccessFromSugarServer(response: JustpayDraftOrderResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
         // A null success response is ignored. Otherwise the body is printed to standard output
         // before payment continues.
         if(response!=null){
             println("Resbody : ${response.resbody}")
             cartFragment.onPaymentMethodSelected(response.resbody, cart, draftOrderName, address)
         }
    }

}
