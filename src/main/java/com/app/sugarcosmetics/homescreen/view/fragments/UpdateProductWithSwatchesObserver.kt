/*
 * Rebinds the cart on CartFragment and toasts the server message after a successful swatch update,
 * and also handles a null response. The activity is cast to AppCompatActivity for the base
 * observer, so a null one throws.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.dialog.ProgressDialogFragment
import app.dialog.SugarToast
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class UpdateProductWithSwatchesObserver(
    handler: UpdateProductWithSwatchesHandler,
    private val fragment: CartFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        fragment.bindCartResponse(response)
        SugarToast(fragment.activity as AppCompatActivity).showMessage(response?.message.toString())
    }

    /**
     * Runs the base null handling first, then dismisses the progress dialog through its static
     * call.
     */
    override fun responseIsNull() {
        super.responseIsNull()
        ProgressDialogFragment.dismiss()
    }
}
