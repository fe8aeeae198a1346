/*
 * Handles the result of the add-to-cart request that ChooseProductActivity starts. Both overrides
 * call the blocking observer's super method first, then show the server message in a snackbar
 * anchored to the add-to-cart button. On success, it logs analytics from the activity's public
 * product fields, updates the bag badge, and adds a view-cart action.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import app.analytics.AnalyticsEvents

internal class ProductAddToCartObserver(private val activity: ChooseProductActivity, sugarHttpHandler: SugarHttpHandler
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse,RefreshTokenMainRespone>(activity, sugarHttpHandler) {
    override fun responseIsOkWithFailFromSugarServer(productAddToCartResponse: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer(productAddToCartResponse)
        Snackbar.make(
            activity.findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart),
            productAddToCartResponse?.message.toString(),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(productAddToCartResponse: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(productAddToCartResponse)
        try {
            // productPrice is force-unwrapped; any exception from here is swallowed, so the badge
            // update and snackbar still happen.
            AnalyticsEvents.logAddToCartValue(appCompatActivity, activity.productName.toString(), activity.productId.toString(), activity.productPrice!!, activity.selectedShade.toString())
        } catch (e: Exception) {
        }
        activity.showBagCount(productAddToCartResponse?.bag_quantity)
        val snackbar = Snackbar.make(
            activity.findViewById<SugarCordinatorBehaviorButton>(R.id.button_add_to_cart),
            productAddToCartResponse?.message.toString(),
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
        // The action's click goes to the activity's onClick, which navigates home with the
        // activity name.
        snackbar.setAction(
            activity.resources.getString(R.string.title_view_cart),
            activity
        )
    }
}
