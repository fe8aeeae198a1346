package com.app.sugarcosmetics.productscreen.fragments

import app.adapter.GiftVariantAdapter
import app.adapter.HtmlBodyAdapter
import app.adapter.OffersAdapter
import app.adapter.ShadePagerAdapter
import app.adapter.VariantsAdapter
import address.viewmodel.AddressRepositoryHolder
import app.analytics.AppUpdateChecker
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.HtmlBody
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.review.RatingResponse
import com.app.sugarcosmetics.entity.review.ReviewRequest
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.google.android.material.snackbar.Snackbar
import app.databinding.ProductScreenBinding2
import decoration.ImageSpacing
import decoration.ReviewSpacing
import itemdecoration.BaseRootBinding
import kotlinx.android.synthetic.main.fragment_product.*
import offers.OfferItem
import app.review.ReviewViewModel
import app.adapter2.CustomerReviewAdapter
import app.adapter2.ReviewImageAdapter3
import wishlist.WishListViewModel
import wishlistholder.WishListHolder

class ProductFragment : Fragment(), View.OnClickListener, OfferItem, AppUpdateChecker.UpdateListener {
    private lateinit var fragmentProductBinding: ProductScreenBinding2
    private var reviewRequest: ReviewRequest? = null
    private var screenResponse: ProductScreenResponse? = null
    private var ratingResponse: RatingResponse? = null


    private lateinit var giftCardProduct: ProductWithGiftCard
    private lateinit var giftCardOptions: ProductOptionsGiftCard
    private lateinit var singleProduct: SingleProduct
    private lateinit var collectionName: String
    private var collectionId: Long = 0L
    private var stockThreshold: Long? = null
    private var bagQuantityText: TextView? = null

    private var similarProducts = ArrayList<SimilarProduct>()
    private var recentlyViewedProducts = ArrayList<RecentlyViewedProduct>()
    private var productProductId: String? = null
    private var productVariantId: Long? = null
    private var screenName = ""
    private var collectionType = ""
    private var dispatchDate: String? = null
    private var offersAdapter: OffersAdapter? = null
    private var imageAdapter: VariantsAdapter? = null
    private var dialog: ShadePagerAdapter? = null
    private lateinit var wishListItems: ArrayList<GetWishListResponseBody>
    private var wishList: WishList? = null
    private var selectedVariant: Variants? = null
    private var product: Product? = null
    private var sugarType = 0

    private val productLiveData = MutableLiveData<Product>()
    private val variantLiveData = MutableLiveData<Variants>()
    private var isInitialized = false
    private var productId = ""
    private val productViewModel: ProductScreenViewModel by viewModels()

    private fun showTryOnButton(product: Product?) {
        val hasTags = product?.tags
        // The button is only ever made visible here, when the tags contain "VTO". Nothing in this
        // method hides it again.
        if (product != null && hasTags != null && hasTags.contains("VTO")) {
            btn_try_on.visibility = View.VISIBLE
        }
    }

    private fun onProductChanged(product: Product?) {
        bindProductDetails(product, dispatchDate)
    }

    // Scrolls the image pager to the image with the given id
    private fun onImageSelected(imageId: String?) {
        if (!imageId.isNullOrEmpty()) {
            val index = indexOfImage(imageId)
            if (index != null) {
                viewpager_single_product.setCurrentItem(index, true)
            }
        }
    }

    /**
     * applyVariant runs first, and the next two steps read the selectedVariant field rather than
     * the argument. They therefore see whatever applyVariant left there, and refreshVariantViews
     * is skipped while that field is null.
     */
    private fun onVariantSelected(variants: Variants?) {
        applyVariant(variants)
        updateVariantDetails(selectedVariant, product)
        selectedVariant?.let {
            refreshVariantViews(it)
        }
    }

    /**
     * Anchored to the add-to-cart button so the message shows near the action that failed.
     */
    private fun showSwatchSelectionError(errorNoSelectionSwatch: String) {
        Snackbar.make(button_add_to_cart, errorNoSelectionSwatch, Snackbar.LENGTH_LONG).apply { show() }
    }

    private fun showPriceSelectionError(errorNoSelectionPrice: String) {
        Snackbar.make(button_add_to_cart, errorNoSelectionPrice, Snackbar.LENGTH_LONG).apply { show() }
    }

    private var imageAdapter2: GiftVariantAdapter? = null
    private var productId2: Long? = null

    private val cartViewModel: AddressRepositoryHolder by viewModels()
    private val wishListViewModel: WishListHolder by viewModels()
    private val recommendationViewModel: WishListViewModel by viewModels()
    private val reviewFilterParams = HashMap<String, String>()
    private val ratingFilterParams = HashMap<String, String>()
    private var productWithSwatches: ProductWithSwatches? = null

    private val viewModelReview: ReviewViewModel by viewModels()
    private var validator: br.com.ilhasoft.support.validation.a? = null


    private fun getCustomerAddress(customerId: String) {

        CustomerAddressHttpHandler(this, customerId, requireActivity()).start()

    }

    private fun recentSingleProductAddToCart(
        product: SingleProduct?,
        recentlyViewedProduct: RecentlyViewedProduct?,
    ) {
        // No request starts when product is null.
        product?.let {
            RecentSingleProductAddToCartHttpHandler(
                this,
                it,
                recentlyViewedProduct,
                activity
            ).start()
        }
    }

    fun getDispatchDate(): String? {
        return dispatchDate
    }


    private fun removeWishList(wishList: WishList?, view: View) {
        // Nothing is sent when wishList is null.
        wishList?.let {
            RemoveWishListHttpHandler(this, it, activity).start()
        }
    }

    /**
     * Matching depends on Image equality for an Image built from the id alone. indexOf returns -1
     * when no image matches; null comes back only when product or its images are null.
     */
    private fun indexOfImage(imageId: String): Int? {
        product?.images?.let {
            return it.indexOf(Image(imageId))
        }

        return null
    }

    /**
     * Only stored here. The id is kept in productId2 for later use.
     */
    fun setPendingVariantId(selectedVariantId: Long?) {
        productId2 = selectedVariantId
    }

    fun setViewedIds(imageIds: ArrayList<String>) {
        // Stores the caller's list itself, not a copy, so later changes by the caller show through
        // getViewedIds.
        ids = imageIds
    }

    private var ids = arrayListOf<String>()
    fun getViewedIds(): ArrayList<String> {
        return ids
    }

    private fun parseComparePrice(comparePriceTag: String?): Double? {
        return comparePriceTag?.let {
            if (it.trim().isNotEmpty()) {
                it.toDouble()
            } else {
                null
            }
        }
    }
    private fun showHtmlBody(htmlBody: ArrayList<HtmlBody>?) {
        if (htmlBody !== null && htmlBody.isNotEmpty()) {
            // The adapter, layout manager and decoration are set up only on the first non-empty
            // call, so the decoration is never added twice. Later calls only change visibility and
            // keep the first body list.
            if (recycler_view_html.adapter == null) {
                recycler_view_html.adapter = HtmlBodyAdapter(
                    htmlBody, requireContext(), fragmentProductBinding.product?.title,
                    fragmentProductBinding.product?.product_type
                )
                recycler_view_html.layoutManager = LinearLayoutManager(
                    activity,
                    RecyclerView.VERTICAL,
                    false
                )

                recycler_view_html.addItemDecoration(BaseRootBinding())
            }
            recycler_view_html.visibility = View.VISIBLE
        } else {
            recycler_view_html.visibility = View.GONE
        }
    }

    fun getVariantLiveData(): MutableLiveData<Variants> = variantLiveData

    private fun showOffers(selectedVariant: Variants?) {
        if (selectedVariant?.offers !== null) {
            recycler_view_offers.visibility = View.VISIBLE

            // The adapter and the offer headers are created and shown together, only once. Every
            // later call reuses the same adapter instance.
            if (offersAdapter == null) {
                layout_offers.visibility = View.VISIBLE

                txtview_offers.visibility = View.VISIBLE

                offersAdapter = OffersAdapter(this)
            }

            offersAdapter?.setVariants(selectedVariant)
            recycler_view_offers.adapter = offersAdapter

            val offerSize = selectedVariant.offers?.size

            // "Show more" appears only when there are at least two offers.
            if (offerSize != null && offerSize > 1)
                txtview_show_more.visibility = View.VISIBLE
        } else {

            // With no offers, the variant is still handed to the existing adapter before the
            // section is hidden. When no adapter exists yet, null is assigned.
            offersAdapter?.setVariants(selectedVariant)
            recycler_view_offers.adapter = offersAdapter

            layout_offers.visibility = View.GONE
            txtview_offers.visibility = View.GONE
            recycler_view_offers.visibility = View.GONE
            txtview_show_more.visibility = View.GONE
        }

    }

    fun getLoaded() = isInitialized

    /**
     * Flag read back through getLoaded, so callers can tell whether this fragment has already been
     * filled.
     */
    fun setLoaded(loaded: Boolean) {
        isInitialized = loaded
    }

    fun getProduct() = product

    private fun bindVariants(variant: Variants?) {
        fragmentProductBinding.variants = variant
    }

    private fun getScreenResponse() = screenResponse

    fun setScreenResponse(response: ProductScreenResponse?) {
        screenResponse = response
    }

    fun setRecentlyViewedProducts(products: ArrayList<RecentlyViewedProduct>) {
        recentlyViewedProducts = products
    }

    private fun showReviews(product: Product?) {

        val images = product?.rating?.images

        // Each call with images sets a fresh adapter and layout manager and adds another
        // ImageSpacing decoration. The decoration is not guarded the way the reviews list is.
        if (images.isNullOrEmpty() == false && images.size > 0) {
            // requireActivity throws if the fragment is detached, and the cast throws if the host
            // is not an AppCompatActivity.
            fragmentProductBinding.includedLayout.imagesRecycler.adapter =
                ReviewImageAdapter3(images, requireActivity() as AppCompatActivity)
            fragmentProductBinding.includedLayout.imagesRecycler.layoutManager = LinearLayoutManager(
                requireActivity() as AppCompatActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            fragmentProductBinding.includedLayout.imagesRecycler.addItemDecoration(ImageSpacing())

            fragmentProductBinding.includedLayout.imagesTitle.visibility = View.GONE
        }

        val reviews = product?.rating?.reviews
        if (reviews != null) {


            // The reviews adapter is bound only once, so a later call with a different reviews
            // list does not replace it.
            if (fragmentProductBinding.includedLayout.reviewsRecycler.adapter == null) {

                fragmentProductBinding.includedLayout.reviewsRecycler.adapter =
                    CustomerReviewAdapter(
                        reviews,
                        requireActivity() as AppCompatActivity,
                        this
                    )
                fragmentProductBinding.includedLayout.reviewsRecycler.layoutManager = LinearLayoutManager(
                    requireActivity() as AppCompatActivity,
                    RecyclerView.VERTICAL,
                    false
                )

                if (reviews.size > 0) {
                    fragmentProductBinding.includedLayout.reviewsRecycler.addItemDecoration(ReviewSpacing())

                    fragmentProductBinding.includedLayout.reviewsRecycler.visibility = View.VISIBLE
                    fragmentProductBinding.includedLayout.reviewsContainer.visibility = View.VISIBLE
                } else {
                    fragmentProductBinding.includedLayout.reviewsEmpty.visibility = View.GONE
                }
            }
        } else {
            fragmentProductBinding.includedLayout.reviewsEmpty.visibility = View.GONE
        }

    }

    fun getRatingCounts(filterQueryParams: Map<String, String>) {
        RatingCountsHttpHandler(this, filterQueryParams).start()
    }




    fun getRecentlyViewedProducts() = recentlyViewedProducts

    fun setRatingResponse(response: RatingResponse?) {
        ratingResponse = response
    }

    private fun getRecentlyViewedProducts(id: String) {

        RecentlyViewedProductsHttpHandler(id, this, requireActivity()).start()
    }

    fun setSimilarProducts(products: ArrayList<SimilarProduct>) {
        similarProducts = products
    }

    fun getReviewRequest(): ReviewRequest? {
        return reviewRequest
    }

}
