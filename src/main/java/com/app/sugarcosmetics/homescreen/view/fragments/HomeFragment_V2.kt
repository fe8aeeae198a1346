package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.velsalin.fireworklibrary.baya.Baya
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.connectivity.VibrationHelper
import app.dialog.ConfirmDialog
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.session2.ProductType
import java.util.ArrayList

class HomeFragment_V2 : Fragment() {

    /**
     * Sends the user to the OTP screen with "collection screen" as the source, then closes the
     * dialog.
     */
    class CollectionScreenClickListener(private val activity: AppCompatActivity) : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {

            val bundle = Bundle()
            bundle.putString(Constants.source_Screen_Name, "collection screen")

            IntentNavigator.openOtpScreenForResult(
                activity,
                null,
                bundle
            )
            ConfirmDialog.dismiss()
        }
    }

    class DismissDialogListener : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }

    class DismissDialogListenerTwo : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }

    class DismissDialogListenerThree : ConfirmDialog.ClickListener {
        override fun onButtonClick(view: View) {
            ConfirmDialog.dismiss()
        }
    }

    
    /**
     * Adds a product through homeViewModel and passes itself to the observer as its handler.
     */
    class AddToCartHttpHandler(
        private val activity: AppCompatActivity,
        private val fragment: HomeFragment_V2,
        private val singleProduct: SingleProduct,
        private val product: Product
    ) :
        SugarHttpHandler(activity) {
        override fun execute() {

            // A null homeViewModel means no request is sent and no observer runs.
            fragment.homeViewModel?.addToCart(singleProduct)?.observe(activity,
                AddToCartResponseObserver(activity, this, product, singleProduct,fragment)
            )
        }

        class AddToCartResponseObserver(
            private val activity: AppCompatActivity,
            handler: AddToCartHttpHandler,
            private val product: Product?,
            private val singleProduct: SingleProduct?,
            private val fragment: HomeFragment_V2,
        ) :
            SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                activity,
                handler
            ) {
            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                AnalyticsEvents.logAddToCart(appCompatActivity)
                SugarToast(activity).showMessage(response?.message.toString())
                val firstVariant = product?.variants?.firstOrNull()
                println("Add To Cart")
                // These values are read but their results are not used
                product?.title
                product?.variants?.get(0)?.title
                singleProduct?.product_id
                product?.product_type
                product?.variants?.get(0)?.price
                fragment.stockLabelOf(product?.variants?.get(0))
                ProductType.nameOf(product?.sugar_type)
                product?.variants?.size
                fragment.priceOf(product?.variants?.get(0)?.compare_at_price)
            }

            /**
             * A failed add still shows the server's message to the user.
             */
            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithFailFromSugarServer()
                SugarToast(activity).showMessage(response?.message.toString())
            }

        }
    }

    class AddToCartFragmentHandler(
        private val fragment: HomeFragment_V2,
        private val singleProduct: SingleProduct,
        private val product: Product,
        activity: FragmentActivity?
    ) :
        SugarHttpHandler(activity as Context) {
        override fun execute() {
            // The fragment is the lifecycle owner here, so the response is delivered only while
            // the fragment's lifecycle is active.
            fragment.productViewModel.addProductToCart(singleProduct)?.observe(
                fragment,
                AddToCartActivityObserver(
                    this,
                    fragment, product, fragment.activity
                )
            )
        }

        class AddToCartActivityObserver(
            handler: AddToCartFragmentHandler,
            private val fragment: HomeFragment_V2,
            private val product: Product,
            activity: FragmentActivity?
        ) :
            SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                activity as AppCompatActivity,
                handler
            ) {
            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                fragment.showAddToCartMessage(response)
                // The fragment must still be attached to an AppCompatActivity when the response
                // arrives, or this cast throws.
                VibrationHelper.vibrate(fragment.activity as AppCompatActivity)
                // Source of every product image, in order
                val imageUrls: MutableList<String> = ArrayList()
                // Index of the last image. Null images skip the loop. An empty list gives -1, and
                // 0..-1 is an empty range, so nothing is added. With 3 images this is 2, and the
                // loop reads indices 0, 1 and 2.
                val lastImageIndex = product.images?.size?.minus(1)
                if (lastImageIndex != null) {
                    for (i in 0..lastImageIndex) {
                        // A null src is still added, as the text "null", so this list always holds
                        // one entry per image.
                        imageUrls.add(product.images?.get(i)?.src.toString())
                    }
                }
                // Logs the add as coming from the home screen, with the first variant's title,
                // price and compare-at price and every image URL.
                AnalyticsTracker2.trackAddToCart(
                    "Home screen",
                    product?.title,
                    product.variants?.get(0)?.title,
                    product.id?.toLong(),
                    product?.product_type,
                    product.variants?.get(0)?.price,
                    ProductType.nameOf(product.sugar_type),
                    fragment.priceOf(product.variants?.get(0)?.compare_at_price),
                    imageUrls,
                    0.0,
                    0,
                    product.tags,
                    false,
                    ""
                )
                (appCompatActivity as HomeScreenActivity).cartCountLiveData.setValue(response?.bag_quantity?.toString())
            }

            override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithFailFromSugarServer()
                response?.message
            }

        }
    }

    class BagCountHttpHandler(
        private val fragment: HomeFragment_V2,
        private val singleProduct: SingleProduct,
        activity: FragmentActivity?
    ) : SugarHttpHandler(activity as Context) {
        override fun execute() {
            fragment.productViewModel.addProductToCartInBackground(singleProduct)?.observe(
                fragment,
                BagCountObserver(fragment.activity)
            )
        }

        /**
         * This is a non-blocking observer, so adding in the background updates the badge without a
         * blocking UI.
         */
        class BagCountObserver(activity: FragmentActivity?) :
            SugarNonBlockingNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(
                activity as AppCompatActivity
            ) {
            override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                Baya.b().value = 1
                (appCompatActivity as HomeScreenActivity).cartCountLiveData.setValue(response?.bag_quantity?.toString())
            }
        }
    }

    class RecentlyViewedHttpHandler(
        private val currentQuery: String?,
        private val fragment: HomeFragment_V2,
        activity: FragmentActivity

    ) :
        SugarHttpHandler(activity) {
        override fun execute() {
            // A null query sends no request and attaches no observer, so nothing reports back for
            // that call.
            if (currentQuery != null) {
                // The activity is the lifecycle owner here, so delivery follows the activity's
                // lifecycle rather than the fragment's.
                fragment.productViewModel.getRecentlyViewedProducts(currentQuery)?.observe(
                    fragment.requireActivity(),
                    RecentlyViewedObserver(this, fragment, fragment.requireActivity())
                )
            }
        }

        class RecentlyViewedObserver(
            handler: RecentlyViewedHttpHandler,
            private var fragment: HomeFragment_V2,
            activity: FragmentActivity
        ) :
            SugarNonBlockingUiNetworkObserver<RecentlyViewedProductResponse, RefreshTokenMainRespone>(
                null,
                activity as AppCompatActivity,
                handler
            ) {
            override fun responseIsOkWithSuccessFromSugarServer(response: RecentlyViewedProductResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                // A statusId of 0 leaves the stored recently viewed list, the view model and the
                // analytics counts unchanged.
                val responseZero = response?.statusId == 0

                if (!responseZero) {
                    // This replaces the fragment's list rather than merging into it, so the view
                    // model and both trackers below get only this response's products.
                    fragment.recentlyViewed = response?.resbody as ArrayList<RecentlyViewedProduct>
                    println("HomeFrag>RecentlyViewedProductList: ${fragment.recentlyViewed.size}")

                    fragment.homeViewModel?.setRecentlyViewedProducts(fragment.recentlyViewed)
                    // Log recently viewed products count
                    AnalyticsTracker2.trackRecentlyViewedCount(
                        fragment.requireContext(),
                        fragment.recentlyViewed.size
                    )
                    // The recently viewed count is also reported through the notification count
                    // tracker.
                    AnalyticsTracker.trackNotificationCount(fragment.requireContext(),fragment.recentlyViewed.size)
                }
            }

            override fun responseIsOkWithFailFromSugarServer(response: RecentlyViewedProductResponse?) {
                println("Call GetRecentlyViewedProducts 1 ${response?.message} + ${response?.statusId}")
            }
        }
    }


    /**
     * Passes the product and its unit text straight to addSingleProductWithUnit on the given
     * fragment.
     */
    private fun addProductCoroutine(fragment: HomeFragment_V2,singleProduct: SingleProduct,singleProductWithUnit: String){
        fragment.addSingleProductWithUnit(singleProduct,  singleProductWithUnit)
    }
}
