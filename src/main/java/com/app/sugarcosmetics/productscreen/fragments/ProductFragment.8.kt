package com.app.sugarcosmetics.productscreen.fragments

import app.adapter.VariantsAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import app.analytics.AppUpdateChecker
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import databinding.FragmentProductBinding
import kotlinx.android.synthetic.main.fragment_product.*
import offers.OfferItem
import app.session.SessionPreferences
import app.session2.UserSession
import java.util.ArrayList
import java.util.HashMap

class ProductFragment : Fragment(), View.OnClickListener , OfferItem, AppUpdateChecker.UpdateListener {
    private var variantId: Long? = null

    private lateinit var fragmentProductBinding: FragmentProductBinding
    var productWithSwatches: ProductWithSwatches? = null
    private var singleProduct: SingleProduct? = null
    private var screenName: String? = ""
    private var collectionName: String? = null
    private var collectionType = ""
    var dispatchDate: String? = null
    private var cartId = ""

    private var sugarType: Int = 0
    private var selectedVariant: Variants? = null
    private var collectionId: Long? = null
    private val productLiveData: MutableLiveData<Product> = MutableLiveData()
    private val variantLiveData: MutableLiveData<Variants> = MutableLiveData()
    val productViewModel: ProductScreenViewModel by viewModels()
    private var stockThreshold: Long = 0
    @JvmField
    var bagQuantityText: TextView? = null
    var reviewRequest: ReviewRequest? = null
    var wishListItems: ArrayList<GetWishListResponseBody>? = null
    private var variantsAdapter: VariantsAdapter? = null
    private var filterMap: HashMap<String, String> = HashMap()
    private var filterQueryParams: HashMap<String, String> = HashMap()

    /**
     * The SingleProduct is built once and then updated in place, so any holder of that object sees
     * the new product and first-variant ids. Both buy buttons carry the first variant as their
     * default selection.
     */
    fun bindProduct(product: Product?) {
        product?.let {
            if (singleProduct == null) {
                singleProduct = SingleProduct(
                    product.id, product.variants?.get(0)?.id,
                    null, null, collectionId, 0
                )
            } else {
                singleProduct?.product_id = product.id
                singleProduct?.variant_id = product.variants?.get(0)?.id
            }
            fragmentProductBinding.includeLayoutProductContent.buyButton.setTag(
                R.string.tag_variant,
                product.variants?.get(0)
            )
            fragmentProductBinding.includeLayoutProductContent.buyNowCOD.setTag(
                R.string.tag_variant,
                product.variants?.get(0)
            )
            bindReviewRequest(it.id)
        }
    }

    /**
     * The same ReviewRequest instance is reused and tagged on both buy buttons, so their click
     * handlers always read the latest product id.
     */
    fun bindReviewRequest(id: Long?) {
        if (reviewRequest == null) {
            reviewRequest = ReviewRequest(id, null, null, null, null, null, null, null)
        } else {
            reviewRequest?.product_id = id
        }
        fragmentProductBinding.includeLayoutProductContent.buyButton.setTag(
            R.string.tag_review, reviewRequest
        )
        fragmentProductBinding.includeLayoutProductContent.buyNowCOD.setTag(
            R.string.tag_review, reviewRequest
        )
    }

    // A variant can be ordered when its stock is above the threshold or it has a dispatch date.
    fun isAvailable(variants: Variants?): Boolean {
        if (variants == null) {
            return false
        }
        val inventoryQuantity = variants.inventory_quantity
        if ((inventoryQuantity == null || inventoryQuantity.toInt() <= stockThreshold)
            && variants.dispatch_date.isNullOrEmpty()
        ) {
            return false
        }
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val appCompatActivity: AppCompatActivity = activity as ProductScreenActivity
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.u(false)
        appCompatActivity.supportActionBar?.s(true)
        appCompatActivity.supportActionBar?.t(true)


        // The value under the handle key is stored in dispatchDate. It is sent as the "handle"
        // filter and decides whether similar products are fetched by handle or by id.
        dispatchDate = arguments?.getString(Constants.Bundle.handle)


        arguments?.getString(Constants.Bundle.product_Id)
        // Bundle.getLong returns 0 for a missing key, so this is null only when there are no
        // arguments at all.
        collectionId = arguments?.getLong(Constants.collection_ID)

        val idHandle = arguments?.getString("id")

        //variant Id
        variantId = arguments?.getLong(Constants.Bundle.variant_ID)


        // The image pager takes 1/2.5 of the screen height. For example, 2400 px gives 960 px.
        val height = context?.resources?.displayMetrics?.heightPixels?.div(2.5)?.toInt()

        val layoutParams = viewpager_single_product.layoutParams
        layoutParams.height = height!!


        screenName = arguments?.getString(Constants.source_Screen_Name)

        collectionName = arguments?.getString(Constants.collection_Name)



        dispatchDate?.let { filterMap["handle"] = it.toString() }
        idHandle?.let { filterMap["id"] = it }

        // This is true only for a token that is non-empty after trimming, so a blank token never
        // adds customerId.
        val userId = UserSession.sessionToken?.trim()?.let { it.length > 0 }
        userId?.let { if (it) { filterMap["customerId"] = UserSession.sessionToken.toString() } }


        fragmentProductBinding.viewModel = productViewModel
        bindClickListeners()
        SessionPreferences.getCustomerId(requireContext())?.let { fetchCustomerAddress(it) }
        initProductWithHandle(filterMap, dispatchDate)
        initCartQuantity(CartQuantity())

        // A handle takes precedence, and idHandle is the fallback lookup key.
        val handle = dispatchDate
        if (handle != null) {
            fetchSimilarProducts(handle)
        } else {
            fetchSimilarProductsById(idHandle)
        }

        val customerId = UserSession.sessionToken
        val deviceId = UserSession.getAndroidId(activity as Context)
        Log.d("customer_id", customerId.toString())
        Log.d("device_id", deviceId.toString())
        Log.d("handle", dispatchDate.toString())


        filterQueryParams["handle"] = dispatchDate.toString()
        idHandle?.let {
            filterQueryParams["product_id"] = idHandle.toString()
        }

        customerId?.let {
            filterQueryParams["customer_id"] = customerId.toString()
        }


        // Rating counts are requested as the first page of 20.
        filterQueryParams["limit"] = "20"
        filterQueryParams["page"] = "1"

        fetchRatingCounts(filterQueryParams)

        AppUpdateChecker.newBuilder(requireActivity() as AppCompatActivity)


        // Passing null makes the wishlist button fall back to matching against wishListItems
        // instead of a variant's own flag.
        productLiveData.observe(viewLifecycleOwner, {
            it?.let { product ->
                bindProduct(product)
                updateWishListButton(null)
                updateVariantDependentViews()
                updateReviewDependentViews()
                updateReviewVisibility(filterQueryParams)
                updateNotifyMeVisibility(null)
            }
        })

        productViewModel.selectedVariantId.observe(viewLifecycleOwner) { variantId ->
            Log.d("dattttt", "------------------------------")
            Log.d("dattttt", productLiveData.value?.variants.toString())
            Log.d("dattttt", variantId.toString())
            Log.d("dattttt", "------------------------------")
            scrollToImage(variantId)

            // Any change of selected variant hides notifyMe until it is evaluated again.
            fragmentProductBinding.includeLayoutProductContent.notifyMe.visibility = View.GONE

        }
        variantLiveData.observe(viewLifecycleOwner, { variant ->
            updateWishListButton(variant)
            fragmentProductBinding.includeLayoutProductContent.notifyMe.visibility = View.GONE
        })


        // A swatch or price error hides the swatch list before the message is shown.
        productViewModel.swatchErrorMessage.observe(viewLifecycleOwner) { text ->
            fragmentProductBinding.includeLayoutProductContent.swatchList.visibility = View.GONE
            showNoSwatchError(text)
        }
        productViewModel.priceErrorMessage.observe(viewLifecycleOwner) { text ->
            fragmentProductBinding.includeLayoutProductContent.swatchList.visibility = View.GONE
            showNoPriceError(text)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a review is submitted, the content is hidden and the product reloaded with the
        // same filters so the new review appears.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.review) {
            layout_content.visibility = View.GONE
            initProductWithHandle(filterMap, dispatchDate)
        }
    }

    fun updateWishListButton(variants: Variants?) {
        activity?.let {
            UserSession.restoreSession(it, object : UserSession.SessionCallback {
                override fun onGuestSession(session: String) {
                    // Guests see the wishlist button only while isLoaded is false.
                    if (isLoaded) {
                        button_wish_list.visibility = View.GONE
                    } else {
                        button_wish_list.visibility = View.VISIBLE
                        button_wish_list.setOnClickListener(this@ProductFragment)
                    }
                }

                override fun onLoggedInSession(user: String) {
                    // When isLoaded is true, this call leaves the button unchanged and only clears
                    // the flag, so the next call refreshes it.
                    if (!isLoaded) {
                        button_wish_list.setOnClickListener(this@ProductFragment)
                        // A variant's own isWishlisted value wins. The copy on selectedVariant is
                        // kept in sync with the icon.
                        if (variants?.isWishlisted != null) {
                            if (variants.isWishlisted == true) {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
                                selectedVariant?.isWishlisted = true
                            } else {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
                                selectedVariant?.isWishlisted = false
                            }
                        } else {

                            // Wishlist entries are keyed by product id, taken from the selected
                            // variant's product_id.
                            val wishListItem = wishListItems?.find { it.id == selectedVariant?.product_id }

                            // An entry with an empty variants list means the whole product is
                            // wishlisted. Otherwise only its first listed variant is compared
                            // against the selected one.
                            val isWishlisted: Boolean = if (wishListItem != null && wishListItem.variants != null && wishListItem.variants!!.isEmpty()) {
                                // Wishlisted as a whole product: compare product ids
                                wishListItem.id == selectedVariant?.product_id
                            } else {
                                // Wishlisted as a variant: compare with the first wishlisted variant
                                val variantInWishList = wishListItem?.variants
                                    ?.firstOrNull()

                                variantInWishList?.id == selectedVariant?.id
                            }



                            if (isWishlisted) {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
                                selectedVariant?.isWishlisted = true
                            } else {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
                                selectedVariant?.isWishlisted = false
                            }
                        }
                        button_wish_list.visibility = View.VISIBLE
                    } else {
                        isLoaded = false
                    }
                }


            })

        }
    }
}
