package com.app.sugarcosmetics.productscreen.fragments

import app.adapter.RecentlyViewedAdapter
import app.adapter.SimilarProductsAdapter
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.entity.review.ReviewStat
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar
import app.databinding.ProductScreenBinding2
import app.dialog.ConfirmDialog
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import helpers.AuthHelper
import listeners.OfferItem
import app.navigation.IntentNavigator
import app.session.SessionPreferences

class ProductFragment : Fragment(), View.OnClickListener ,
    OfferItem, AuthHelper.AuthHelperListener {

    //region Variables
    //**************************************************Variables****************************************************************//
    private var collectionType: String = ""
    private var stockThreshold: Long = 0L
    private val viewModel: ProductScreenViewModel by viewModels()
    var cartId: String = ""
    lateinit var fragmentProductBinding: ProductScreenBinding2
    var screenName: String = ""
    var product: Product? = null
    private var collectionName: String? = null
    private var productId2: Long? = null
    private var wishList: WishList? = null
    private var sugarType: Int = 0
    var selectedVariant: Variants? = null
    private var ratingResponse: RatingResponse? = null


    fun updateReviewSummary(type: Int, averageRating: Double, reviewStats: List<ReviewStat>) {
        val all = fragmentProductBinding.includedLayout.textRatingCount
        // The type argument is shown as the number of reviews.
        all.text = "$type Reviews"
        val reviewsAverage = fragmentProductBinding.includedLayout.textRatingAverage
        reviewsAverage.text = String.format("%.1f", averageRating)


        // reviewStats needs at least five entries, ordered from five stars (index 0) down to one
        // star (index 4). A shorter list throws IndexOutOfBoundsException before any bar is
        // updated.
        val star5count = reviewStats[0].count
        val star4count =reviewStats[1].count
        val star3count = reviewStats[2].count
        val star2count = reviewStats[3].count
        val star1count = reviewStats[4].count
        // Picks the largest of the five counts. Ties go to the first matching branch, but the
        // value is the same either way, since only the count is used.
        val max = if (star5count >= star4count && star5count >= star3count && star5count >= star2count && star5count >= star1count) {
            star5count
        } else if (star4count >= star5count && star4count >= star3count && star4count >= star2count && star4count >= star1count) {
            star4count
        } else if (star3count >= star5count && star3count >= star4count && star3count >= star2count && star3count >= star1count) {
            star3count
        } else if (star2count >= star5count && star2count >= star4count && star2count >= star3count && star2count >= star1count) {
            star2count
        } else if (star1count >= star5count && star1count >= star4count && star1count >= star3count && star1count >= star2count) {
            star1count
        } else {
            0
        }
        // Scale of the rating bars: the largest star count rounded up to a fixed step
        var nearestDivisibleMaxValue = 0
        // For example, if the largest count is 320, the scale is 500 and that bar fills 64%. If it
        // is 7200, the scale is 10000. A largest count of 0 leaves the scale at 0.
        if (max in 1..499) {
            nearestDivisibleMaxValue = 500
        } else if (max in 501..999) {
            nearestDivisibleMaxValue = 1000
        } else if (max in 1001..4999) {
            nearestDivisibleMaxValue = 5000
        } else if (max in 5001..9999) {
            nearestDivisibleMaxValue = 10000
        } else if (max in 10001..19999) {
            nearestDivisibleMaxValue = 20000
        } else if (max in 20001..49999) {
            nearestDivisibleMaxValue = 50000
        }
        // All five bars share one maximum so their lengths can be compared against each other.
        fragmentProductBinding.includedLayout.progressBar5Star.max = nearestDivisibleMaxValue
        fragmentProductBinding.includedLayout.progressBar4Star.max = nearestDivisibleMaxValue
        fragmentProductBinding.includedLayout.progressBar3Star.max = nearestDivisibleMaxValue
        fragmentProductBinding.includedLayout.progressBar2Star.max = nearestDivisibleMaxValue
        fragmentProductBinding.includedLayout.progressBar1Star.max = nearestDivisibleMaxValue
        fragmentProductBinding.includedLayout.progressBar5Star.progress = star5count
        fragmentProductBinding.includedLayout.progressBar4Star.progress = star4count
        fragmentProductBinding.includedLayout.progressBar3Star.progress = star3count
        fragmentProductBinding.includedLayout.progressBar2Star.progress = star2count
        fragmentProductBinding.includedLayout.progressBar1Star.progress = star1count
        fragmentProductBinding.includedLayout.tv5Count.text = star5count.toString()
        fragmentProductBinding.includedLayout.tv4Count.text = star4count.toString()
        fragmentProductBinding.includedLayout.tv3Count.text = star3count.toString()
        fragmentProductBinding.includedLayout.tv2Count.text = star2count.toString()
        fragmentProductBinding.includedLayout.tv1Count.text = star1count.toString()
    }

    fun setupPurchaseButtons(variants: Variants?, sugarType: Int?) {
        if (variants != null) {
            // A variant counts as in stock only when its quantity is strictly above
            // stockThreshold. With the threshold at 0, that means one or more units.
            if (variants.inventory_quantity != null && variants.inventory_quantity?.toInt()!! > stockThreshold) {
                updateAddToCartButton(variants)
                requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                    GONE
                requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).text =
                    resources.getString(R.string.title_add_to_cart)
                requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                    resources.getDrawable(R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone)
                requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled =
                    true
                requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).visibility =
                    GONE

            } else {
                // Out of stock with no dispatch date shows Notify Me. With a dispatch date, the
                // pre-order label is shown instead.
                if (variants.dispatch_date.isNullOrEmpty()) {
                    requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                        VISIBLE
                    requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility =
                        GONE
                    requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).visibility =
                        GONE
                } else {
                    updatePreOrderLabel(variants, sugarType)
                }
            }
        } else {
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility = GONE
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).visibility = GONE
            requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).visibility =
                GONE
        }
    }

    fun setRecentlyViewedProducts(resbody: List<RecentlyViewedProduct>) {
        val recentlyViewedProducts =
            requireView().findViewById<RecyclerView>(R.id.recyclerview_recently_viewed_products)
        recentlyViewedProducts.layoutManager =
            LinearLayoutManager(requireActivity() as AppCompatActivity, LinearLayoutManager.HORIZONTAL, false)
        // The selected variant and product titles are read from the binding once, when the adapter
        // is built. A later selection change does not reach this adapter unless this method runs
        // again.
        recentlyViewedProducts.adapter = RecentlyViewedAdapter(
            activity = requireActivity() as ProductScreenActivity,
            list = resbody,
            offerItem = this,
            selected_variant_title = fragmentProductBinding.getVariants()?.title,
            selected_product_title = fragmentProductBinding.getProduct()?.title
        )

    }

    fun setupChooseProductButtons(variants: Variants?, sugarType: Int?) {
        if (variants != null) {
            // Same stock rule as setupPurchaseButtons, applied to the choose-product button set.
            if (variants.inventory_quantity != null && variants.inventory_quantity?.toInt()!! > stockThreshold) {
                updateChooseProductAddToCart(variants)
                requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                    GONE
                requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).text =
                    resources.getString(R.string.title_add_to_cart)
                requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).background =
                    resources.getDrawable(R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone)
                requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).isEnabled =
                    true
            } else {
                if (variants.dispatch_date.isNullOrEmpty()) {
                    requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                        VISIBLE
                    requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_typeTwo).visibility =
                        GONE
                    requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility =
                        GONE
                } else {
                    updatePreOrderLabel(variants, sugarType)
                }
            }
        } else {
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility = GONE
            requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility =
                GONE
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                resources.getDrawable(R.drawable.drawable_rounded_corner_out_of_stock_vone)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled = false
        }
    }

    /**
     * Sends a notify-me request for a logged-in user. Without a stored user object, a login prompt
     * opens instead.
     */
    override fun onNotifyMe(sugarType: Int?, product: Product?, variants: Variants?) {
        val userDetail = SessionPreferences.getUserObject(requireActivity() as AppCompatActivity)
        if (userDetail != null) {

            val notifyProduct = NotifyProduct(
                productTitle = product?.title ,
                productHandle = product?.handle,
                productId = product?.id,
                userId = userDetail.userId,
                variantTitle = variants?.title
            )
            object : SugarHttpHandler(requireActivity()) {
                override fun execute() {
                    val data = viewModel.notifyMe(notifyProduct)
                    // A null LiveData from the view model ends the call with no message shown.
                    if (data != null) {
                        // The observer is tied to the activity's lifecycle. Both callbacks use
                        // requireView(), so the fragment's view must still exist when the response
                        // arrives, or IllegalStateException is thrown.
                        data.observe(this@ProductFragment.requireActivity(), object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(baseActivity = (this@ProductFragment.activity as AppCompatActivity?)!!, sugarHttpHandler = this) {
                            // A server-side failure still shows the server's message in a Snackbar
                            // anchored to the Notify Me button.
                            override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                val snackbar = Snackbar.make(
                                    requireView().findViewById<AppCompatButton>(R.id.button_notify_me),
                                    response?.message.toString(), Snackbar.LENGTH_LONG
                                )
                                snackbar.show()
                            }

                            override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer()
                                val snackbar = Snackbar.make(
                                    requireView().findViewById<AppCompatButton>(R.id.button_notify_me),
                                    response?.message.toString(), Snackbar.LENGTH_LONG
                                )
                                snackbar.show()
                                // Analytics events fire only on a successful notify-me response.
                                AnalyticsTracker.trackRefundEvent(
                                    requireActivity(),
                                    "product_detail_screen",
                                    product?.title,variants?.title
                                )
                                AnalyticsTracker2.trackNotifyMe(
                                    requireActivity(),
                                    "product_detail_screen",
                                    product?.title,variants?.title
                                )
                                AnalyticsTracker2.trackProductDetails(
                                    appCompatActivity,
                                    "product_collection_screen",
                                    product?.title,
                                    variants?.title,
                                    product?.id,
                                    product?.product_type,
                                    variants?.images?.get(0).toString(),
                                    variants?.price,
                                    getDispatchDate()
                                )
                                AnalyticsTracker.trackPurchase(
                                    appCompatActivity,
                                    "product_collection_screen",
                                    product?.title,
                                    variants?.title,
                                    product?.id,
                                    product?.product_type,
                                    variants?.images?.get(0).toString(),
                                    variants?.price
                                )
                            }
                        })
                    }
                }
            }.start()

        } else {
            val confirmDialog = ConfirmDialog
            confirmDialog.show6((activity as AppCompatActivity?)!!, resources.getString(R.string.title_login_for_notify_me))
            confirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                override fun onButtonClick(view: View) {
                    val bundleFromHomeActivityToOtpFragment = Bundle()
                    // The OTP screen receives "my accounts" as its source screen name.
                    bundleFromHomeActivityToOtpFragment.putString(
                        Constants.source_Screen_Name, "my accounts"
                    )
                    // No request code is given, so no result is tied to this request here.
                    IntentNavigator.openOtpScreenForResult(
                        activity = (this@ProductFragment.activity as AppCompatActivity?)!!,
                        request_code = null,
                        bundle = bundleFromHomeActivityToOtpFragment
                    )
                    // The dialog is dismissed after navigation starts, so it does not stay open
                    // behind the OTP screen.
                    ConfirmDialog.dismiss()
                }
            })
            confirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                override fun onButtonClick(view: View) {
                    ConfirmDialog.dismiss()
                }
            })
        }
    }




    /**
     * Built the same way as the recently viewed list: horizontal layout, this fragment as the
     * OfferItem listener, and the currently bound titles.
     */
    fun setSimilarProducts2(resbody: ArrayList<SimilarProduct>) {
        val similarProductsRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.recyclerview_similar_products)
        similarProductsRecyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        similarProductsRecyclerView.adapter = SimilarProductsAdapter(
            activity = requireActivity() as ProductScreenActivity,
            list = resbody,
            offerItem = this,
            selected_variant_title = fragmentProductBinding.getVariants()?.title,
            selected_product_title = fragmentProductBinding.getProduct()?.title
        )
    }







}
