/*
 * Sends an add-to-cart request for one set of swatches through the activity's view model and
 * handles the server's answer on the activity's lifecycle. A failure reported by the server shows
 * its message in a Snackbar anchored to the add-to-cart button. On success it logs an add-to-cart
 * event and shows a custom snackbar whose text and action depend on the offer fields. It then
 * updates the bag count and reports the product and selected variant to two analytics trackers.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import app.analytics.AnalyticsEvents as AddToCartAnalytics
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.session2.ProductType
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import snackbar.CustomSnackbar as SugarSnackbar

/**
 * The activity supplies the view model, product, selected variant and helper methods. The
 * callbacks read these when the response arrives, not when the handler is built, so a variant
 * change in between is what gets reported.
 */
class AddProductWithSwatchesHandler(private val activity: SwatchesShadeActivity, private val swatches: ProductWithSwatches) :
    SugarHttpHandler(activity) {

    override fun execute() {
        // If addSwatchesToCart returns null, the safe call skips observing and no feedback
        // appears. Passing the activity as owner ties the observation to its lifecycle.
        activity.viewModel.addSwatchesToCart(swatches)?.observe(
            activity,
            object : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                activity, this@AddProductWithSwatchesHandler
            ) {

                override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                    // The base observer runs first, and only then is the server message shown.
                    super.responseIsOkWithFailFromSugarServer(response)
                    // Calling toString on a null response or message yields the literal text
                    // "null", so that is what the Snackbar shows.
                    val message = response?.message.toString()
                    val button = activity.findViewById<AppCompatButton>(R.id.button_add_to_cart)
                    Snackbar.make(button, message, Snackbar.LENGTH_LONG).apply { show() }
                }

                override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // This guard lets the snackbar, bag count and tracking below still run when
                    // the event fails, for example when the product price is not a Double.
                    try {
                        AddToCartAnalytics.logAddToCartValue(appCompatActivity,activity.product?.title.toString(),activity.product?.product_id.toString(),activity.product?.price as Double,activity.product?.product_type.toString())
                    }catch (e:Exception){}
                    val message = response?.message
                    val rootView =
                        activity.findViewById<View>(android.R.id.content) as ViewGroup
                    // There are three outcomes. Blank or missing offerText shows the plain message
                    // with "View Cart". An offerText with isOfferApplied true shows offerText with
                    // "View Cart". An offerText with isOfferApplied false or null shows offerText
                    // with "Shop More".
                    if (response?.offerText.isNullOrBlank()) {
                        // All three branches build the snackbar on the content root with the same
                        // 3500 argument, so only the message and action label differ.
                        SugarSnackbar.make(
                            rootView,
                            3500
                        ).apply {
                            setMessage(response?.message.toString())
                            setAction(
                                "View Cart",
                                activity,
                                Constants.Activity.ProductScreenActivity
                            )
                            show()
                        }
                    } else {
                        // The comparison with true treats a null isOfferApplied the same as false,
                        // which sends it to the "Shop More" branch.
                        if (response?.isOfferApplied == true) {
                            SugarSnackbar.make(
                                rootView,
                                3500
                            ).apply {
                                setMessage(response?.offerText.toString())
                                setAction(
                                    "View Cart",
                                    activity,
                                    Constants.Activity.ProductScreenActivity
                                )
                                show()
                            }
                        } else {
                            SugarSnackbar.make(
                                rootView,
                                3500
                            )
                                .apply {
                                    setMessage(response?.offerText.toString())
                                    setAction(
                                        "Shop More",
                                        activity,
                                        Constants.Activity.ProductScreenActivity
                                    )
                                    show()
                                }
                        }
                    }
                    // The bag count comes straight from the response and may be null when the
                    // response lacks it.
                    activity.setBagQuantity(response?.bag_quantity)

                    // Both trackers receive this fixed label as the screen name, even though the
                    // request comes from the swatch screen.
                    val collectionName="collection screen"
                    val productName=activity.product?.title
                    val variantName=activity.selectedVariant?.title
                    val productId=activity.product?.product_id
                    val type=activity.product?.product_type
                    val price= activity.selectedVariant?.price
                    val availability=activity.getVariantStockStatus(activity.selectedVariant)
                    // The raw sugar_type is converted to a name through ProductType before it is
                    // tracked.
                    val filterType=ProductType.INSTANCE.nameOf(activity.product?.sugar_type)
                    val totalImages=activity.product?.variants?.size
                    val discountPrice= activity.parseCompareAtPrice(activity.selectedVariant?.compare_at_price)
                    val productRatingAverage= activity.product?.rating?.average
                    val productRatingCount= activity.product?.rating?.count
                    val productTags= activity.product?.tags
                    val sizeOfAllImages = activity.product?.images?.size
                    // The image list is filled with each image's src as text. A null src becomes
                    // "null". If images is null, the list stays empty.
                    val imageList: MutableList<String> = mutableListOf()
                    sizeOfAllImages?.let {
                        for (index in 0 until it) {
                            imageList.add(activity.product?.images?.get(index)?.src.toString())
                        }
                    }
                    // Dispatch details always come from the first variant, not from the selected
                    // one.
                    val dispatchLabel =activity.product?.variants?.get(0)?.dispatch_label
                    val dispatchDate = activity.product?.variants?.get(0)?.dispatch_date
                    // When the first variant has no dispatch date, this is false without calling
                    // isDispatchDatePassed.
                    val isDispatchPassed = dispatchDate?.let { activity.isDispatchDatePassed(it) }?:false
                    // Both trackers get the same values, but only this one also receives the
                    // dispatch flag and label.
                    AnalyticsTracker2.trackCollectionScreen(collectionName,productName,variantName,productId,type,price,filterType,discountPrice,imageList,productRatingAverage,productRatingCount,productTags,isDispatchPassed,dispatchLabel)
                    AnalyticsTracker.trackFullOrder(activity,collectionName,productName,variantName,productId,type,price,filterType,discountPrice,imageList,productRatingAverage,productRatingCount,productTags)
                }
            })
    }
}
