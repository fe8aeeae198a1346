/*
 * Handles a successful delivery-check response on the product screen. When the server reports that
 * reviews are enabled, it opens the share-feedback screen with product, variant and review data.
 * Otherwise it shows the server message as a toast.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.DeliveryCheckResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.navigation.IntentNavigator
import app.dialog.SugarToast

class DeliveryCheckObserver(
    o: SugarHttpHandler,
    private val fragment: ProductFragment,
    private val view: View,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<DeliveryCheckResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    o
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: DeliveryCheckResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        // Only an explicit true opens feedback; a null response, body or flag falls through to the
        // toast.
        if (response?.resbody?.isReviewEnabled == true) {
            var product: Product? = null
            // The product comes from the fragment's cached screen response and stays null when
            // that has no body.
            val resbody = fragment.getScreenResponse()?.resbody
            if (resbody != null) {
                product = resbody
            }
            println("Product Object : ${product}")
            // The variant is read from a tag stored on the view given to this observer; a missing
            // tag yields null.
            val variants = view.getTag(R.string.tag_variant) as Variants?
            val bundle = Bundle()
            bundle.putParcelable(Constants.Bundle.Product, product)
            bundle.putParcelable(Constants.Bundle.Variant, variants)
            // The review request is read from the fragment at the moment the response arrives.
            bundle.putParcelable(Constants.Bundle.Review, fragment.reviewRequest)
            bundle.putString(Constants.Source_Screen_Name, "product_screen")
            IntentNavigator.openShareFeedback(fragment.activity as AppCompatActivity, bundle)
        } else {
            SugarToast(appCompatActivity).showMessage(response?.message.toString())
        }
    }

}
