/*
 * Reacts to the server's reply to a single-product add-to-cart request on the collection screen. A
 * failure reply shows the server message as a toast. A success reply logs add-to-cart analytics,
 * shows a snackbar chosen by the offer fields, vibrates, stores the collection id, refreshes the
 * cart quantity and clears the wishlisted state for the tapped result. It then builds product
 * details from the first variant and sends them to the dispatch or general trackers, depending on
 * fromDispatch and the dispatch label.
 */
package com.app.sugarcosmetics.collections

import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.DispatchAnalyticsTracker
import app.session2.ProductType
import app.connectivity.VibrationHelper
import app.dialog.SugarToast
import app.session.SessionPreferences
import snackbar.CustomSnackbar
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddSingleProductToCartResponseObserver(
    private val activity: CollectionActivityV2,
    handler: AddSingleProductToCartHandler,
    private val result: Result?,
    private val product: Product?,
    private val singleProduct: SingleProduct?,
    private val fromDispatch: Boolean?,
) :
    SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
        activity,
        handler
    ) {

    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // A null message becomes an empty toast text instead of failing.
        var message: String = response?.message.orEmpty()
        SugarToast(activity).showMessage(message)
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        val appCompatActivity = appCompatActivity

        AnalyticsEvents.logAddToCart(appCompatActivity)

        val message = response?.message

        val mParent = activity.findViewById<View>(android.R.id.content) as ViewGroup
        // No offer text shows the plain server message with View Cart. Offer text with
        // isOfferApplied true shows the offer with View Cart. Offer text in any other case,
        // including a null isOfferApplied, shows the offer with Shop More.
        if (response?.offerText.isNullOrBlank()) {
            val snackbar = CustomSnackbar.make(mParent, 3500)
            snackbar.setMessage(response?.message.toString())
            snackbar.setAction("View Cart", activity, Constants.Activity.CollectionActivity)
            snackbar.show()
        } else if (response?.isOfferApplied == true) {
            val snackbar = CustomSnackbar.make(mParent, 3500)
            snackbar.setMessage(response?.offerText.toString())
            snackbar.setAction("View Cart", activity, Constants.Activity.CollectionActivity)
            snackbar.show()
        } else {
            val snackbar = CustomSnackbar.make(mParent, 3500)
            snackbar.setMessage(
                response?.offerText.toString()
            )
            snackbar.setAction("Shop More", activity, Constants.Activity.CollectionActivity)
            snackbar.show()
        }
        VibrationHelper.vibrate(activity)

        // The collection id is saved only when the activity has one, converted to Long for the
        // session store.
        val collectionId = activity.getCollectionId()
        if (collectionId != null) {
            SessionPreferences.saveCollectionId(activity, collectionId.toLong())
        }

        // The cart quantity is reloaded with a new default CartQuantity after each successful add.
        activity.loadCartQuantity(CartQuantity())

        activity.clearWishlistedState(result)

        AnalyticsTracker.trackPageView(
            activity,
            "add_to_cart",
            "product_collection_screen",
            "collection_card_button_tapped"
        )

        // firstVariant is the first entry of product.variants, or null when the product or its
        // variants list is absent or the list is empty. For example, an empty variants list leaves
        // productVariant, price and comparePrice null.
        val firstVariant = if (product != null) {
            if (product.variants != null) {
                if (product.variants?.size!! > 0) {
                    product.variants?.get(0)
                } else null
            } else null
        } else null
        println("Add To Cart")
        val productName = product?.title
        val productVariant = firstVariant?.title
        val productVariantId = singleProduct?.product_id
        val productType = product?.product_type
        val price = firstVariant?.price
        val isInStock = activity.stockStatus(firstVariant)
        val productVariantType =
            ProductType.INSTANCE.nameOf(product?.sugar_type)
        val numberOfVariants = product?.variants?.size
        val comparePrice = firstVariant?.compare_at_price
        val discount = activity.parseCompareAtPrice(comparePrice)
        val rating = result?.rating?.average
        val reviews = result?.rating?.count
        val sourceCategory = result?.product_json?.tags
        val numberOfVariantImages = product?.images?.size
        val masterVariantImages: MutableList<String> = ArrayList()
        // maxNumImgProceed is the last image index: three images give 2, so the loop reads indices
        // 0 to 2. An empty list gives -1 and an empty range, and a missing images list skips the
        // loop.
        val maxNumImgProceed = numberOfVariantImages?.minus(1)
        val date = firstVariant?.dispatch_label as String?

        // Collect the source URL of every product image
        if (maxNumImgProceed != null) {
            for (i in 0..maxNumImgProceed) {
                masterVariantImages.add(product?.images?.get(i)?.src.toString())
            }
        }

        // The dispatch event is sent with true and the label only when fromDispatch is true and
        // the first variant has a non-empty dispatch label.
        if (fromDispatch == true && !date.isNullOrEmpty()) {
            DispatchAnalyticsTracker.trackAddToCart(
                "collection screen",
                productName,
                productVariant,
                productVariantId,
                productType,
                price,
                productVariantType,
                discount,
                masterVariantImages,
                rating,
                reviews,
                sourceCategory,
                true,
                date

            )} else {
            // Every other case sends the dispatch event with false and an empty label, and only
            // this branch also reports trackFullOrder with the same product fields.
            DispatchAnalyticsTracker.trackAddToCart(
                "collection screen",
                productName,
                productVariant,
                productVariantId,
                productType,
                price,
                productVariantType,
                discount,
                masterVariantImages,
                rating,
                reviews,
                sourceCategory,
                false,
                ""

            )
            AnalyticsTracker.trackFullOrder(
                activity,
                "collection screen",
                productName,
                productVariant,
                productVariantId,
                productType,
                price,
                productVariantType,
                discount,
                masterVariantImages,
                rating,
                reviews,
                sourceCategory

            )
        }
    }
}
