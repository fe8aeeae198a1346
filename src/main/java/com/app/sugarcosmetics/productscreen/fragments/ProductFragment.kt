/*
 * Runs one product detail screen. onActivityCreated reads the handle, ids, collection and source
 * screen from the arguments and builds two filter maps. It then starts the handlers that fetch the
 * product, cart quantity, similar products and rating counts. One of the bind paths fills the
 * data-bound layout and reports the view to analytics: bindProduct with a source for gift cards,
 * bindProductWithSelection for kits, bindProductWithSwatches for shades, and showProductDetails
 * for single products. Variant taps go through setSelectedVariant or showVariant, which keep
 * selectedVariant, the binding's variant and the per-type cart requests in step and choose the
 * purchase button from stock against stockThreshold and the dispatch day. onClick branches on the
 * tapped view's id and reads its data back from view tags set by these methods.
 */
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
import snackbar.CustomSnackbar as SugarSnackbar
import decoration.ImageSpacing
import decoration.ReviewSpacing
import itemdecoration.BaseRootBinding
import kotlinx.android.synthetic.main.fragment_product.*
import offers.OfferItem
import app.review.ReviewViewModel
import app.adapter2.CustomerReviewAdapter
import app.adapter2.ReviewImageAdapter3
import wishlist.WishListViewModel
import wishlist.WishListViewModel as WishListHolder
import app.adapter.ProductOptionsAdapter
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import android.content.Context
import android.icu.text.SimpleDateFormat
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import java.util.Date
import java.util.Locale
import androidx.cardview.widget.CardView
import app.session2.ProductType
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.bumptech.glide.Glide
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import app.databinding.ProductScreenBinding
import auth.AuthHelper
import app.connectivity.ModelMapper
import listener.BannerClickListener
import app.adapter.TagsAdapter
import android.widget.ImageView
import app.databinding.ProductScreenBinding2 as FragmentProductBinding
import app.decoration.SpacingItemDecoration as ItemSpacingDecoration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.adapter.RecentlyViewedAdapter
import app.adapter.SimilarProductsAdapter
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.review.ReviewStat
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.rd.PageIndicatorView
import android.app.Activity
import android.content.Intent
import android.util.Log
import app.session2.UserSession
import java.util.ArrayList
import java.util.HashMap
import app.adapter.ChooseProductAdapter
import app.adapter.VariantSwatchAdapter as ChooseVariantAdapter
import app.analytics.EventTracker
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity
import org.koin.android.ext.android.inject
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.promotion.PromotionActivity.TermsBottomSheet as TermsDialog
import android.annotation.SuppressLint

/**
 * Product detail screen: shows images, variants, description and video for one product and reports
 * views to analytics.
 */
// Product screen: fills the screen with the product's details, handles variant selection,
// gift card options, pincode checks and the bag quantity.
@SuppressLint("NotifyDataSetChanged")
class ProductFragment : Fragment(), View.OnClickListener, OfferItem, AppUpdateChecker.UpdateListener {
    /**
     * Written only through setScreenResponse and read back by getScreenResponse; the onClick photo
     * and review branches read the copy kept in productScreenResponse instead.
     */
    private var screenResponse: ProductScreenResponse? = null
    private var ratingResponse: RatingResponse? = null



    private var productProductId: String? = null
    private var productVariantId: Long? = null
    /**
     * Created by showOffers the first time a variant with a non-null offers list arrives, then
     * reused for every later variant. While it is still null, the no-offers branch of showOffers
     * calls setVariants on nothing and sets a null adapter.
     */
    private var offersAdapter: OffersAdapter? = null
    /**
     * Holds the listener that setupProductImages last added to the image pager. The next call
     * removes it before adding a new one, so a rebind leaves one listener on the pager instead of
     * adding another each time.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null


    /**
     * Shows the try-on button only when the product's tags contain the text "VTO". A null product
     * or null tags leave the button as the layout set it. The click reads the binding's variant at
     * tap time, not at bind time, so it opens the variant selected last; a null binding variant
     * does nothing.
     */
    fun showTryOnButton(product: Product?) {
        val hasTags = product?.tags
        if (product != null && hasTags != null && hasTags.contains("VTO")) {
            btn_try_on.visibility = View.VISIBLE
            btn_try_on.setOnClickListener { fragmentProductBinding.variants?.let { openVtoIframe(it) } }
        }
    }

    private fun onProductChanged(product: Product?) {
        // dispatchDate holds the handle from the arguments or from setHandle, and
        // showProductDetails only forwards it to analytics as the product URL.
        showProductDetails(product, dispatchDate)
    }

    // Scrolls the image pager to the image with the given id
    private fun onImageSelected(imageId: String?) {
        // Null or empty ids are ignored. indexOfImage returns null only when the product or its
        // image list is null; any other result, including -1 for an id that is not in the list, is
        // passed to the pager with a smooth scroll.
        if (!imageId.isNullOrEmpty()) {
            val index = indexOfImage(imageId)
            if (index != null) {
                viewpager_single_product.setCurrentItem(index, true)
            }
        }
    }

    private fun onVariantSelected(variants: Variants?) {
        // setSelectedVariant runs first because it updates the binding, pager, cart request and
        // purchase buttons. setSelection then stores the same variant next to the current product,
        // and bindVariants writes it to the binding again when it is not null.
        setSelectedVariant(variants)
        setSelection(selectedVariant, product)
        selectedVariant?.let {
            bindVariants(it)
        }
    }

    private fun showSwatchSelectionError(errorNoSelectionSwatch: String) {
        // Shows the swatch error text from the view model in a long snackbar anchored on the
        // add-to-cart button; the swatchErrorMessage observer in onActivityCreated calls it after
        // hiding the recycler.
        Snackbar.make(button_add_to_cart, errorNoSelectionSwatch, Snackbar.LENGTH_LONG).apply { show() }
    }

    private fun showPriceSelectionError(errorNoSelectionPrice: String) {
        // Price counterpart of showSwatchSelectionError, called from the priceErrorMessage
        // observer with the same anchor and duration.
        Snackbar.make(button_add_to_cart, errorNoSelectionPrice, Snackbar.LENGTH_LONG).apply { show() }
    }


    /**
     * Fragment-scoped view models obtained through viewModels(): each is created on first access
     * and lives as long as this fragment, not just its view.
     */
    private val wishListViewModel: WishListHolder by viewModels()
    private val reviewFilterParams = HashMap<String, String>()
    private val ratingFilterParams = HashMap<String, String>()

    private val viewModelReview: ReviewViewModel by viewModels()


    private fun getCustomerAddress(customerId: String) {

        // onActivityCreated calls this only when session preferences hold a customer id. It passes
        // this fragment, the id and the host activity to CustomerAddressHttpHandler and starts it.
        CustomerAddressHttpHandler(this, customerId, requireActivity()).start()

    }

    private fun recentSingleProductAddToCart(
        product: SingleProduct?,
        recentlyViewedProduct: RecentlyViewedProduct?,
    ) {
        // The recently viewed add-to-cart tap in onClick calls this. A null cart product starts
        // nothing, while a null recently viewed product is still handed to the handler.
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
        // dispatchDate holds the product handle, not a date. The notify-me success path sends this
        // value to analytics.
        return dispatchDate
    }


    private fun removeWishList(wishList: WishList?, view: View) {
        // The wishlist tap calls this when the selected variant is already marked wishlisted. A
        // null wish list request starts nothing.
        wishList?.let {
            RemoveWishListHttpHandler(this, it, activity).start()
        }
    }

    private fun indexOfImage(imageId: String): Int? {
        // Compares each image id, turned to text, with imageId and returns the first matching
        // index. When nothing matches, indexOfFirst gives -1; when the product or its images are
        // null, the result is null. Example: image ids 11, 12 and 13 with "12" give 1.
        product?.images?.let {
            return it.indexOfFirst { image -> image.id.toString() == imageId }
        }

        return null
    }

    /**
     * Only stored here. The id is kept in numericProductId for later use.
     */
    fun setPendingVariantId(selectedVariantId: Long?) {
        // setScreenResponse writes this same field from the response's product id, so whichever of
        // the two calls runs last decides which id the photo and review screens receive.
        numericProductId = selectedVariantId
    }

    fun setViewedIds(imageIds: ArrayList<String>) {
        // Replaces the list reference with the caller's list. The review photo taps in onClick
        // read it through imageUrls at fixed indexes 0, 1 and 2, so it must hold at least as many
        // URLs as photos shown.
        ids = imageIds
    }

    /**
     * Backing list for imageUrls. It starts empty until setViewedIds replaces it.
     */
    private var ids = arrayListOf<String>()
    fun getViewedIds(): ArrayList<String> {
        return ids
    }

    fun parseComparePrice(comparePriceTag: String?): Double? {
        return comparePriceTag?.let {
            if (it.trim().isNotEmpty()) {
                it.toDouble()
            } else {
                null
            }
        }
    }
    private fun showHtmlBody(htmlBody: ArrayList<HtmlBody>?) {
        // A null or empty list hides the html body recycler. A list with content shows it.
        if (htmlBody !== null && htmlBody.isNotEmpty()) {
            // The adapter, vertical layout manager and BaseRootBinding decoration are built only
            // on the first call that has content. Later calls keep that first adapter and only set
            // visibility. The guard also keeps the decoration from being added twice.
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

    /**
     * Returns the same live data that onActivityCreated observes. Each variant posted to it
     * refreshes the wishlist button and hides the action button.
     */
    fun getVariantLiveData(): MutableLiveData<Variants> = variantLiveData

    private fun showOffers(selectedVariant: Variants?) {
        // The visible branch runs for any non-null offers list, including an empty one.
        if (selectedVariant?.offers !== null) {
            recycler_view_offers.visibility = View.VISIBLE

            // The adapter and the offers layout and title are set up only when no adapter exists
            // yet. After that, only the adapter's variant and the recycler are refreshed.
            if (offersAdapter == null) {
                layout_offers.visibility = View.VISIBLE

                txtview_offers.visibility = View.VISIBLE

                offersAdapter = OffersAdapter(this)
            }

            offersAdapter?.setVariants(selectedVariant)
            recycler_view_offers.adapter = offersAdapter

            val offerSize = selectedVariant.offers?.size

            // The show more link is made visible only when there are two or more offers. Example:
            // three offers show it, and one offer leaves it as it was.
            if (offerSize != null && offerSize > 1)
                txtview_show_more.visibility = View.VISIBLE
        } else {

            // Without offers, an existing adapter still receives the variant before the whole
            // offers block, including the show more link, is hidden.
            offersAdapter?.setVariants(selectedVariant)
            recycler_view_offers.adapter = offersAdapter

            layout_offers.visibility = View.GONE
            txtview_offers.visibility = View.GONE
            recycler_view_offers.visibility = View.GONE
            txtview_show_more.visibility = View.GONE
        }

    }

    /**
     * getLoaded and setLoaded expose isInitialized. updateButtonVisibility sets it when a
     * pre-order button replaces the purchase buttons, and the wishlist logic reads it.
     */
    fun getLoaded() = isInitialized

    fun setLoaded(loaded: Boolean) {
        isInitialized = loaded
    }

    fun getProduct() = product

    private fun bindVariants(variant: Variants?) {
        // Writes the variant into the data binding. A null variant is passed through as well.
        fragmentProductBinding.variants = variant
    }

    fun getScreenResponse() = screenResponse

    fun setScreenResponse(response: ProductScreenResponse?) {
        screenResponse = response
        // The review and photo taps read the same response, and its product id, under these names.
        productScreenResponse = response
        // A null response or body sets numericProductId to null, so the photo and review screens
        // then get no product id in their bundle.
        numericProductId = response?.resbody?.id
    }

    fun setRecentlyViewedProducts(products: ArrayList<RecentlyViewedProduct>) {
        recentlyViewedProducts = products
    }

    fun showReviews(product: Product?) {

        // Customer photos from the product's rating. The row gets a new adapter, layout manager
        // and ImageSpacing decoration on each call that has images, and the photo label is hidden.
        val images = product?.rating?.images

        if (images.isNullOrEmpty() == false && images.size > 0) {
            fragmentProductBinding.productDetailsLayout.recyclerViewReviewImages.adapter =
                ReviewImageAdapter3(images, requireActivity() as AppCompatActivity)
            fragmentProductBinding.productDetailsLayout.recyclerViewReviewImages.layoutManager = LinearLayoutManager(
                requireActivity() as AppCompatActivity,
                RecyclerView.HORIZONTAL,
                false
            )
            fragmentProductBinding.productDetailsLayout.recyclerViewReviewImages.addItemDecoration(ImageSpacing())

            fragmentProductBinding.productDetailsLayout.tvCustomerPhotoLabel.visibility = View.GONE
        }

        val reviews = product?.rating?.reviews
        // The review list is built only while its adapter is still null. Once an adapter exists,
        // later calls leave the list, card and title untouched.
        if (reviews != null) {


            if (fragmentProductBinding.productDetailsLayout.recyclerView.adapter == null) {

                fragmentProductBinding.productDetailsLayout.recyclerView.adapter =
                    CustomerReviewAdapter(
                        reviews,
                        requireActivity() as AppCompatActivity,
                        this
                    )
                fragmentProductBinding.productDetailsLayout.recyclerView.layoutManager = LinearLayoutManager(
                    requireActivity() as AppCompatActivity,
                    RecyclerView.VERTICAL,
                    false
                )

                // A non-empty list adds the spacing and shows both the list and the review card.
                // An empty list keeps the new adapter and hides only the customer review title.
                if (reviews.size > 0) {
                    fragmentProductBinding.productDetailsLayout.recyclerView.addItemDecoration(ReviewSpacing())

                    fragmentProductBinding.productDetailsLayout.recyclerView.visibility = View.VISIBLE
                    fragmentProductBinding.productDetailsLayout.cardReview.visibility = View.VISIBLE
                } else {
                    fragmentProductBinding.productDetailsLayout.textViewCustomerReview.visibility = View.GONE
                }
            }
        } else {
            // Null reviews hide only the title. The review card keeps whatever visibility it had.
            fragmentProductBinding.productDetailsLayout.textViewCustomerReview.visibility = View.GONE
        }

    }

    fun getRatingCounts(filterQueryParams: Map<String, String>) {
        // onActivityCreated passes in filterQueryParams, with handle, optional product and
        // customer ids, and a fixed page of 20 results.
        RatingCountsHttpHandler(this, filterQueryParams).start()
    }




    /**
     * Returns the list stored by the ArrayList overload of setRecentlyViewedProducts; it is null
     * until that runs.
     */
    fun getRecentlyViewedProducts() = recentlyViewedProducts

    fun setRatingResponse(response: RatingResponse?) {
        ratingResponse = response
    }

    /**
     * Shares its name with the getter above but takes an id, starts RecentlyViewedHttpHandler for
     * it and returns nothing.
     */
    fun getRecentlyViewedProducts(id: String) {

        RecentlyViewedHttpHandler(id, this, requireActivity()).start()
    }

    fun setSimilarProducts(products: ArrayList<SimilarProduct>) {
        similarProducts = products
    }

    fun getReviewRequest(): ReviewRequest? {
        return reviewRequest
    }

    /**
     * Product type sent with the video viewed analytics events in setupYouTubePlayer; it starts as
     * an empty string.
     */
    var productType: String = ""
    private val recommendationViewModel by viewModels<WishListViewModel>()
    private val cartViewModelLazy by viewModels<ReviewViewModel>()


    /**
     * Stored by setSimilarProducts and returned by getSimilarProducts(); the row itself is drawn
     * by showSimilarProducts.
     */
    private var similarProducts: ArrayList<SimilarProduct>? = null
    /**
     * Renaming both JVM accessors keeps the generated getter and setter from clashing with
     * getRecentlyViewedProducts() and setRecentlyViewedProducts(ArrayList) declared in this class.
     */
    @get:JvmName("recentlyViewedProductsValue") @set:JvmName("recentlyViewedProductsValue") var recentlyViewedProducts: ArrayList<RecentlyViewedProduct>? = null


    fun showChooseProduct(chooseProductOptions: Any?) {
        // The argument is cast without a check to a list of SugarOptions. A non-list value throws
        // ClassCastException here, and a null value skips the whole method, leaving the card
        // hidden.
        val chooseProduct = chooseProductOptions as ArrayList<SugarOptions?>?
        if (chooseProduct != null) {
            for (i in 0 until chooseProduct.size) {
                val sugarOptions = chooseProduct[i]
                val products = sugarOptions?.products
                // An option with exactly one product is preselected: that product becomes the
                // option's kit entry, so the kit add-to-cart check in onClick does not ask the
                // user to pick it. Options with zero or several products keep whatever kit entry
                // they already had.
                if (sugarOptions != null&&products!=null&&products.size==1) {
                    val option = products[0]

                        // The kit entry copies the option product's title, ids, parent title and
                        // stock. The image is the first one, or null when the list is null or
                        // empty.
                        val productOptionsKit = ProductOptionsKit(
                            option?.title,
                            option?.product_id,
                            option?.id,
                            if(option?.images?.isNotEmpty() == true) option?.images?.get(0) else null,
                            option?.parent_title,
                            option?.inventory_quantity
                            )
                        chooseProduct[i]?.product_options_kit = productOptionsKit

                }
            }
            // The adapter gets the list as modified above, the remote-config stockThreshold, and
            // this fragment in both listener positions.
            val chooseProductAdapter =
                ProductOptionsAdapter(
                    activity as AppCompatActivity,
                    chooseProduct,
                    stockThreshold,
                    this, this
                )
            recyclerview_chooseProduct.adapter =
                chooseProductAdapter
            // The card is shown only when options exist. A null argument returns before this
            // point.
            card_choose_product.visibility =
                View.VISIBLE
        }
    }

    fun getCartViewModel(): ReviewViewModel {
        return cartViewModelLazy
    }

    fun getSimilarProducts(): ArrayList<SimilarProduct>? {
        return similarProducts
    }

    fun setupProductImages(product: Product?) {
        // Only the images of the variant flagged isSelected fill the pager. A product with no
        // flagged variant gives an empty pager, and a variant with null images does too.
        var selectedVariant = product?.variants?.find { it?.isSelected == true }
        val allImages = arrayListOf<String>()
        // Add variant images
        selectedVariant?.images?.let { allImages.addAll(it) }
        // The new adapter is kept in dialog. setSelectedVariant, showVariant and
        // resetVariantDisplay use it later to swap images in place instead of rebuilding the
        // pager.
        dialog = ShadePagerAdapter(activity as AppCompatActivity?, allImages)
        viewpager_single_product?.adapter = dialog
        val imageCount = allImages.size

        // The indicator shows at most three dots. One or two images get that many dots; zero
        // images and three or more images get three.
        if (imageCount in 1..2) {
            updateIndicatorCount(imageCount)
        } else{
            updateIndicatorCount(3)
        }


        // Removing the previous listener first leaves exactly one page listener on the pager
        // however many times a product is bound.
        pageChangeListener?.let { viewpager_single_product?.removeOnPageChangeListener(it) }
        viewpager_single_product
            ?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }



                override fun onPageSelected(position: Int) {
                    // Each page change logs an image swipe and then moves the indicator. The count
                    // is read from the pager's current adapter, so it follows any later setImages
                    // call.
                    val viewPager = viewpager_single_product
                    val imageCount = viewPager.adapter?.count
                    println("Position : $imageCount")
                    AnalyticsEvents.logImageSwiped(activity as Context)
                    if (imageCount != null) {
                        val indicatorView = indicator_single_product

                        if (imageCount in 1..2) {
                            // With only 1 or 2 images the indicator follows the position directly
                            indicatorView.setSelection(position)
                        } else {
                            // Use a 3-indicator system for 3 or more images
                            when {
                                // Example with five images: page 0 lights dot 0, pages 1 to 3
                                // light dot 1, and page 4 lights dot 2.
                                position == 0 -> indicatorView.setSelection(0) // First image
                                position > 0 && position < imageCount - 1 -> indicatorView.setSelection(1) // Middle image
                                position == imageCount - 1 -> indicatorView.setSelection(2) // Last image
                            }
                        }
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            }.also { pageChangeListener = it })

    }

    private fun getSimilarProducts(id: String?) {
        // Fetches similar products by handle. onActivityCreated uses this when a handle argument
        // is present and getSimilarProductsById otherwise.
        val httpHandler = SimilarProductsHttpHandler(id, this, requireActivity())
        httpHandler.start()
    }

    fun setupVariantsList(variants: ArrayList<Variants>?) {
        // Swatch products use this. The layout manager is set first so the scroll below has one,
        // and the adapter gets variantId from the arguments to mark the opening shade.
        setupVariantsRecycler()
        imageAdapter = VariantsAdapter(activity as ProductScreenActivity, variants, this,variantId)
        // The selected variant is the one flagged isSelected. bindProductWithSwatches may have
        // moved that flag to the argument variant before calling this.
        val selectedVariant = variants?.find { it?.isSelected == true }
        recyclerview_variants.adapter = imageAdapter
        // indexOf gives -1 when no variant is flagged and null when the list is null, and both
        // skip the scroll. Example: the fourth variant flagged scrolls the row to position 3.
        val position = variants?.indexOf(selectedVariant)
        if (position != null && position >= 0) {
            val recyclerView = recyclerview_variants
            recyclerView.layoutManager?.scrollToPosition(position)
        }
        // setSelectedVariant refreshes the binding, pager, cart request and buttons. Offers and
        // the handle then follow the same variant, so the share link uses the variant's own
        // handle.
        setSelectedVariant(selectedVariant)
        showOffers(selectedVariant)
        setHandle(selectedVariant?.handle)
    }

    private fun getSimilarProductsById(id: String?) {
        // Used when the screen opened without a handle. The id comes from the "id" argument and
        // may be null.
        val httpHandler = SimilarProductsHandler(id, this, requireActivity())
        httpHandler.start()
    }

    fun setupVariantsGrid(variants: ArrayList<Variants>?) {
        // Gift card path. showVariant also builds the gift card cart request and sets the purchase
        // buttons. Unlike the swatch list, the handle stays the product's own, not the variant's.
        setupVariantsRecycler()
        giftVariantAdapter = GiftVariantAdapter(activity as ProductScreenActivity, variants, this)
        val selectedVariant = variants?.find { it?.isSelected == true }
        recyclerview_variants.adapter = giftVariantAdapter
        showVariant(selectedVariant)
        showOffers(selectedVariant)
        setHandle(product?.handle)

    }

    fun getWishList(): WishList? {
        return wishList
    }





    private fun setupYouTubePlayer(videoId: String?) {
        // With a video id, the player view is added as a lifecycle observer and given a ready
        // listener. When the player is ready, both analytics trackers log a view with productTitle
        // and productType, and the video is cued at 0 seconds, not played. Without an id the video
        // layout and player are hidden.
        if (!videoId.isNullOrEmpty()) {
            lifecycle.addObserver(fragmentProductBinding.productDetailsLayout.youtubePlayerView)
            fragmentProductBinding.productDetailsLayout.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    AnalyticsTracker2.trackVideoViewed(activity as Context,productTitle,productType)
                    AnalyticsTracker.logVideoViewed(activity as Context,productTitle,productType)
                    youTubePlayer.cueVideo(videoId, 0F)
                    // To pause after loading:
                    youTubePlayer.pause() // Stop immediately after loading
                }
            })
        } else {
            layout_you_tube.visibility = View.GONE
            youtube_player_view.visibility = View.GONE
        }
    }

    fun getWishListViewModel2(): WishListViewModel {
        return recommendationViewModel
    }

    fun updateAddToCartButton(selectedVariant: Variants?) {
        val price = selectedVariant?.price
        val compareAtPrice =
            selectedVariant?.compare_at_price
                ?.takeIf { it.trim().isNotEmpty() }
                ?.toDouble()
        if ((price != null && price > 0) || (compareAtPrice != null && compareAtPrice > 0)) {
            button_add_to_cart.visibility =
                View.VISIBLE
        } else{
            button_add_to_cart.visibility =
                View.GONE
        }
    }

    fun getWishListItems(): ArrayList<GetWishListResponseBody>? {
        return wishListItems
    }

    fun updateChooseProductAddToCart(selectedChooseProduct: Variants?) {
        // Same price rule as updateAddToCartButton, applied to the build-your-own-box add button.
        // The kit swatch tap and setupChooseProductButtons both call it.
        val price = selectedChooseProduct?.price
        val compareAtPrice =
            selectedChooseProduct?.compare_at_price
                ?.takeIf { it.trim().isNotEmpty() }
                ?.toDouble()
        if ((price != null && price > 0) || (compareAtPrice != null && compareAtPrice > 0)) {
            button_choose_product_add_to_cart.visibility =
                View.VISIBLE
        } else {
            button_choose_product_add_to_cart.visibility =
                View.GONE
        }
    }

    fun initCartQuantity(cartQuantity: CartQuantity?) {

        // A null argument is replaced by a fresh CartQuantity before the handler starts.
        val httpHandler = CartQuantityHandler(this, cartQuantity ?: CartQuantity(), getActivity())
        httpHandler.start()
    }

    fun updatePreOrderLabel(selectedChooseProduct: Variants?, type: Int?) {
        // The dispatch date is cut at its first T and today is formatted as yyyy-MM-dd. Both are
        // then same-shaped day strings, whose text order in updateButtonVisibility matches
        // calendar order.
        val dispatchDay = selectedChooseProduct?.dispatch_date.toString().split("T")[0]
        val date = Date()
        val requiredFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formattedDate = requiredFormat.format(date)

        // The format has no space, so this split leaves the string unchanged.
        val newCurrentDate = formattedDate.split(" ")[0]

        // Types 0 and 1 put the pre-order text and dispatch label on the main pre-order button,
        // and type 2 on the kit one. Any other type sets no label.
        when(type){

            0,1-> button_choose_product_prepaid
                .text = "PRE-ORDER \n${selectedChooseProduct?.dispatch_label}"


            2-> button_choose_product_prepaid_typeTwo
                .text = "PRE-ORDER \n${selectedChooseProduct?.dispatch_label}"



        }

        // Notify-me is hidden first. updateButtonVisibility shows it again when the dispatch day
        // has already passed.
        button_notify_me.visibility = View.GONE
        updateButtonVisibility(dispatchDay, newCurrentDate, type)
    }



    fun showProductImages(imageList: List<String?>) {
        // Four or more images show the first four; more than four add a "+ N" overlay, where
        // N = size - 3. Seven images give "+ 4".
        if (imageList.size >= 4) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.reviewImageView1)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.imageView2)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.imageView3)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[3])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.imageView4)
            }
            fragmentProductBinding.productDetailsLayout.textViewImageCount.text =
                "+ " + (imageList.size - 3)
            fragmentProductBinding.productDetailsLayout.imageOverlay.visibility =
                if (imageList.size > 4) View.VISIBLE else View.GONE
            // With exactly four photos the count text is hidden too, and the overlay line above
            // also hides it, so only the four photos show.
            if (imageList.size == 4) fragmentProductBinding.productDetailsLayout.textViewImageCount.visibility = View.GONE
        } else if (imageList.size == 3) {
            // With fewer than four photos, each branch loads what exists and hides the unused
            // cards from the right, along with the overlay and the count. Nothing here shows those
            // cards again.
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.reviewImageView1)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.imageView2)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.imageView3)
            }
            fragmentProductBinding.productDetailsLayout.cardCustomerPhoto4.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.imageOverlay.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.textViewImageCount.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.imageOverlay.visibility = View.GONE
        } else if (imageList.size == 2) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.reviewImageView1)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.imageView2)
            }
            fragmentProductBinding.productDetailsLayout.cardCustomerPhoto3.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.cardCustomerPhoto4.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.imageOverlay.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.textViewImageCount.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.imageOverlay.visibility = View.GONE
        } else if (imageList.size == 1) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.productDetailsLayout.reviewImageView1)
            }
            fragmentProductBinding.productDetailsLayout.cardCustomerPhoto2.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.cardCustomerPhoto3.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.cardCustomerPhoto4.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.imageOverlay.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.textViewImageCount.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.imageOverlay.visibility = View.GONE
        } else {
            // No photos at all hides the whole customer photo strip and its scroll view.
            fragmentProductBinding.productDetailsLayout.layoutCustomerPhotos.visibility = View.GONE
            fragmentProductBinding.productDetailsLayout.photosScrollView.visibility = View.GONE
        }
    }

    /**
     * The getter is renamed on the JVM so it does not clash with getWishListItems(). When a
     * variant has no isWishlisted flag of its own, updateWishListButton looks its product up in
     * this list.
     */
    @get:JvmName("wishListItemsValue") var wishListItems: ArrayList<GetWishListResponseBody>? = null

    /**
     * Read from the Collection_Name argument and sent with every product view, details and
     * checkout analytics event here.
     */
    var collectionName: String? = null
    /**
     * Binding path for gift card products. The product is set on the fragment and, through with(),
     * on the binding. setupVariantsGrid then selects the flagged variant through showVariant, and
     * the view is reported to analytics.
     */
    fun bindProduct(newProduct: Product?, sourceName: String?) {

        with(fragmentProductBinding) {
            validator = Validator(this)

            this@ProductFragment.product = newProduct
            product = newProduct
            setToolbarTitle(newProduct?.title)
            setupProductImages(newProduct)
            fragmentProductBinding.root.findViewById<CardView>(R.id.card_variant).visibility =
                View.VISIBLE
            fragmentProductBinding.root.findViewById<RecyclerView>(R.id.recyclerview_variants).visibility =
                View.VISIBLE
            fragmentProductBinding.root.findViewById<View>(R.id.constraintlayout_recipient).visibility = View.VISIBLE
            // setupVariantsGrid ends in showVariant, which sets the binding's variant and the gift
            // card request. The wishlist, stock and analytics lines below read that variant.
            setupVariantsGrid(newProduct?.variants)
            //html_body
            showHtmlBody(newProduct?.html_body_v2)
            onSelectionCleared()
            //youtube
            setupYouTubePlayer(newProduct?.youtube_id)
            addToWishList(fragmentProductBinding.variants,newProduct)
            updateWishListButton(fragmentProductBinding.variants)

            // Stock status for analytics follows isAvailable: stock above the threshold, or a
            // dispatch date, gives "in stock".
            val stockStatus = if (isAvailable(fragmentProductBinding.variants)) {
                "in stock"
            } else {
                "oos"
            }
            val sugarTypeName = ProductType.INSTANCE.nameOf(fragmentProductBinding.product?.sugar_type)
            // Prices come from the first variant, not the selected one. Example: a compare price
            // of 799.0 and a price of 599.0 give a discount of 200.0; if either is missing the
            // discount is null.
            val fullprice = parseComparePrice(fragmentProductBinding.product?.variants?.get(0)?.compare_at_price)
            val finalprice =
                fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble()
            // Discount is only known when both prices are present
            val discount = if (fullprice != null && finalprice != null) fullprice - finalprice else null
            // The !! on the tags check throws NullPointerException when the product or its tags
            // are null, so this path expects a product with tags.
            AnalyticsTracker2.trackProductViewed(
                (activity as AppCompatActivity), screenName,
                fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title,
                fragmentProductBinding.product?.id, fragmentProductBinding.product?.product_type, fullprice, finalprice, discount,stockStatus,sugarTypeName,
                fragmentProductBinding.product?.variants?.size, collectionName, fragmentProductBinding.product?.image?.src,
                sourceName,newProduct?.rating?.average,newProduct?.rating?.count,newProduct?.images,newProduct?.tags,fragmentProductBinding.product?.variants?.get(0)?.dispatch_label,fragmentProductBinding.product?.tags?.contains("VTO")!!
            )
            // Second event with the same values but without the dispatch label and the VTO flag.
            AnalyticsTracker2.trackProductViewed(
                (activity as AppCompatActivity), screenName,
                fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title,
                fragmentProductBinding.product?.id, fragmentProductBinding.product?.product_type, fullprice, finalprice, discount,stockStatus,sugarTypeName,
                fragmentProductBinding.product?.variants?.size, collectionName, fragmentProductBinding.product?.image?.src,
                sourceName,newProduct?.rating?.average,newProduct?.rating?.count,newProduct?.images,newProduct?.tags
            )
        }

    }


    /**
     * @property [sugarType] - value decide type which is selected.
     */
    // Any access before assignment throws UninitializedPropertyAccessException.

    fun showOfferSnackbar(response: ProductAddToCartResponse?) {
        // The cast needs an attached activity, because a null cast to ViewGroup throws. No offer
        // text shows the server message with View Cart; an applied offer shows its offer text with
        // View Cart; an offer that is not applied shows its offer text with Shop More. Each
        // snackbar is made with the duration value 3500.
        val parent = activity?.findViewById<View>(android.R.id.content) as ViewGroup

        if (response?.offerText.isNullOrBlank()) {
            val snackbar = SugarSnackbar.make(parent, 3500)
            snackbar.setText(response?.message.toString())
            snackbar.setAction(
                "View Cart",
                activity as AppCompatActivity,
                Constants.Activity.ProductScreenActivity
            )
            snackbar.show()
        } else if (response?.isOfferApplied == true) {
            val snackbar = SugarSnackbar.make(parent, 3500)
            snackbar.setText(response.offerText.toString())
            snackbar.setAction(
                "View Cart",
                activity as AppCompatActivity,
                Constants.Activity.ProductScreenActivity
            )
            snackbar.show()
        } else {
            val snackbar = SugarSnackbar.make(parent, 3500)
            snackbar.setText(response?.offerText.toString())
            snackbar.setAction(
                "Shop More",
                activity as AppCompatActivity,
                Constants.Activity.ProductScreenActivity
            )
            snackbar.show()
        }
    }

    fun bindClickListeners() {
        // Needs the view, because requireView throws before onCreateView or after the view is
        // destroyed. This fragment is the listener for all of these views, so onClick must have a
        // branch for each id.
        requireView().findViewById<TextView>(R.id.txtview_show_more).setOnClickListener(this)
        fragmentProductBinding.setOffer(this)
        fragmentProductBinding.setWishlist(object : BannerClickListener {})

        fragmentProductBinding.productDetailsLayout?.buttonSubmit?.setOnClickListener(this)
        // Placeholder values for the one-star bar; updateReviewSummary replaces both max and
        // progress once counts arrive.
        fragmentProductBinding.productDetailsLayout.progressBar1.max = 100
        fragmentProductBinding.productDetailsLayout.progressBar1.progress = 90

        fragmentProductBinding.productDetailsLayout.buttonRate.setOnClickListener(this)
        fragmentProductBinding.productDetailsLayout.tvReviewName.setOnClickListener(this)
        fragmentProductBinding.productDetailsLayout.textViewImageCount.setOnClickListener(this)

        fragmentProductBinding.productDetailsLayout.reviewImageView1.setOnClickListener(this)
        fragmentProductBinding.productDetailsLayout.imageView2.setOnClickListener(this)
        fragmentProductBinding.productDetailsLayout.imageView3.setOnClickListener(this)
        fragmentProductBinding.productDetailsLayout.textViewWriteReview.setOnClickListener(this)
        fragmentProductBinding.productDetailsLayout.layoutRatingCount.setOnClickListener(this)
        fragmentProductBinding.ratingContent.setOnClickListener(this)
        fragmentProductBinding.productDetailsLayout.tvPhotoViewAll.setOnClickListener(this)
        fragmentProductBinding.buyLottie.setOnClickListener(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun splitAndAddVariants(tags: String?, variants: ArrayList<Variants>?) {
        // Comma-separated tags become separate labels: "a,b" gives "a" and "b", while "a, b" keeps
        // the space as " b" because pieces are not trimmed. A string without commas gives one
        // label, and a null string shows nothing.
        if (tags != null && tags.contains(",")) {
            val tagsTitle = tags.split(",") as ArrayList<String>
            val tagLabelObjectList = tagsTitle
            val arrayList = tagLabelObjectList?.toMutableList() as? ArrayList<String>
            showTags(arrayList, variants)
        } else if (tags != null) {
            val tagsTitle = arrayListOf(tags)
            val tagLabelObjectList = tagsTitle
            val arrayList = tagLabelObjectList?.toMutableList() as? ArrayList<String>
            showTags(arrayList, variants)
        }
    }

    fun initProductWithHandle(params: MutableMap<String, String>, handle: String?) {
        // onActivityCreated calls this at start, and onActivityResult calls it again after a
        // review screen returns OK. A null handle reaches the handler as the text "null".
        ProductHandler(this, params, handle.toString()).start()
    }

    fun similarSingleProductAddToCart(product: SingleProduct?, value: SimilarProduct?) {
        // The similar product add-to-cart tap in onClick calls this. A null cart product starts
        // nothing.
        if (product != null) {
            SimilarProductAddToCartHandler(
                this,
                product,
                value,
                activity
            ).start()
        }
    }

    /**
     * Binding path for build-your-own-box kits. The first variant stands for the product
     * throughout, and the option list comes from sugar_options. setupChooseProductButtons gets
     * type 2, which sends a pre-order to the type-two button.
     */
    fun bindProductWithSelection(newProduct: Product?, source: String?) {
        product = newProduct
        fragmentProductBinding.product = newProduct
        setToolbarTitle(newProduct?.title)
        setupProductImages(newProduct)
        bindVariants(newProduct?.variants?.get(0))
        // Tags the first variant on the rate and review name views, because the review name branch
        // of onClick casts that tag to a non-null variant.
        fragmentProductBinding.productDetailsLayout.buttonRate.setTag(R.string.tag_variant, newProduct?.variants?.get(0))
        fragmentProductBinding.productDetailsLayout.tvReviewName.setTag(R.string.tag_variant, newProduct?.variants?.get(0))
        bindReviewRequest(newProduct?.id)
        showChooseProduct(newProduct?.sugar_options)
        setupChooseProductButtons(newProduct?.variants?.get(0), 2)
        // These three buttons are routed to onClick's kit add-to-cart, kit pre-order and main
        // pre-order branches.
        requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_typeTwo)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid)
            .setOnClickListener(this)
        showOffers(newProduct?.variants?.get(0))
        showHtmlBody(newProduct?.html_body_v2)
        onSelectionCleared()
        setupYouTubePlayer(newProduct?.youtube_id)
        setHandle(newProduct?.handle)
        addToWishList(fragmentProductBinding.variants, newProduct)
        updateWishListButton(fragmentProductBinding.variants)

        val avilableStatus = if (isAvailable(fragmentProductBinding.variants)) "in stock" else "oos"
        val sugarName = ProductType.INSTANCE.nameOf(fragmentProductBinding.product?.sugar_type)

        val rating = fragmentProductBinding.product?.rating?.average
        val mrp = parseComparePrice(fragmentProductBinding.product?.variants?.get(0)?.compare_at_price)
        // Discount is the compare price minus the first variant's price. Example: 1099.0 and 899
        // give 200.0; a missing value on either side gives null.
        val discount = if (mrp != null &&
            fragmentProductBinding.product?.variants?.get(0)?.price != null
        ) {
            mrp - fragmentProductBinding.product?.variants?.get(0)?.price!!.toDouble()
        } else null


        // The !! on the tags check throws when the product or its tags are null, as in the gift
        // card path.
        AnalyticsTracker2.trackProductDetails(
            activity as AppCompatActivity,
            screenName,
            title = fragmentProductBinding.product?.title,
            variantName = fragmentProductBinding.variants?.title,
            productId = fragmentProductBinding.product?.id,
            productType = fragmentProductBinding.product?.product_type,
            mrp = mrp,
            sp = fragmentProductBinding.product?.variants?.get(0)?.price,
            discount = discount,
            availability = avilableStatus,
            sugarType = sugarName,
            position = fragmentProductBinding.product?.sugar_options?.size,//No of sugartype
            collectionName = collectionName,
            imageURL = fragmentProductBinding.product?.image?.src,
            source,
            rating = rating,
            noOfRating = fragmentProductBinding.product?.rating?.count,
            noOfImage = fragmentProductBinding.product?.images,
            tags = fragmentProductBinding.product?.tags,
            dispatchLabel = fragmentProductBinding.product?.variants?.get(0)?.dispatch_label,
            offerAvailable = fragmentProductBinding.product?.tags?.contains("VTO")!!
        )

        // Second event with the same values but without the dispatch label and offer flag.
        AnalyticsTracker2.trackProductDetails(
            activity as AppCompatActivity,
            screenName,
            title = fragmentProductBinding.product?.title,
            variantName = fragmentProductBinding.variants?.title,
            productId = fragmentProductBinding.product?.id,
            productType = fragmentProductBinding.product?.product_type,
            mrp = mrp,
            sp = fragmentProductBinding.product?.variants?.get(0)?.price,
            discount = discount,
            availability = avilableStatus,
            sugarType = sugarName,
            position = fragmentProductBinding.product?.sugar_options?.size,//No of sugartype
            collectionName = collectionName,
            imageURL = fragmentProductBinding.product?.image?.src,
            source,
            rating = rating,
            noOfRating = fragmentProductBinding.product?.rating?.count,
            noOfImage = fragmentProductBinding.product?.images,
            tags = fragmentProductBinding.product?.tags,
        )
    }
    /**
     * Read from the Variant_ID argument. Bundle.getLong returns 0 when the key is missing, which
     * bindProductWithSwatches treats like null: no shade is preselected.
     */
    var variantId:Long?=null

    fun showTags(tags: ArrayList<String>?, variants: ArrayList<Variants>?) {
        // A null list shows no tags, and the SOLD_OUT tag is not added either.
        if (tags == null) {
            return
        }

        if (variants != null) {
            // Only the first variant decides SOLD_OUT, so a non-null list must not be empty.
            // Example: zero stock and no dispatch date adds the tag; zero stock with a dispatch
            // day of today or later does not; a dispatch day in the past adds it. The tag is
            // appended to the caller's own list.
            val outOfStock = variants[0].inventory_quantity?.toInt() == 0
            // Add SOLD_OUT tag only if:
            // - Product is out of stock
            // - And dispatch date is missing or has NOT been reached
            val dispatchDate = variants[0].dispatch_date
            if (outOfStock && (dispatchDate.isNullOrEmpty() || !isDispatchDateNotBeforeToday(dispatchDate.toString()))) {
                tags.add(Constants.TagsForUi.SOLD_OUT)
            }
        }

        // A new adapter and another spacing decoration are attached on each call.
        val adapter = TagsAdapter(tags)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).addItemDecoration(ItemSpacingDecoration())
        requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.VISIBLE
    }

    fun bindProductWithSwatches(
        product: Product?,
        sourceName: String?
    ) {
        // Binding path for swatch (shade) products. The opening shade is moved to the argument
        // variant when there is one, setupVariantsList then selects it, and the view is reported
        // to analytics.
        this.product = product
        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        setupProductImages(product)
        val cardViewVariant = requireView().findViewById<CardView>(R.id.card_variant)
        cardViewVariant.visibility = View.VISIBLE
        val recyclerVariants =
            requireView().findViewById<RecyclerView>(R.id.recyclerview_variants)
        recyclerVariants.visibility = View.VISIBLE
        // The argument variant is honoured only when it is non-zero and belongs to this product.
        if(variantId != null &&variantId!=0L){
            val selectedVariant = product?.variants?.firstOrNull { it.id == variantId }
            if(selectedVariant!=null){
                // Clears the first flagged variant, then flags the target, so setupVariantsList
                // finds exactly one selected variant. An id that is not in the product leaves the
                // flags as the server sent them.
                product?.variants?.firstOrNull { it.isSelected==true }?.isSelected=false
                product?.variants?.firstOrNull { it.id==variantId }?.isSelected = true
            }
        }
        setupVariantsList(product?.variants)
        val countVariants = product?.variants?.size
        requireView().findViewById<TextView>(R.id.textview_all_shades).apply {
            // Shows the variant count followed by "+ shades". Example: 12 variants give "12+
            // shades".
            text = "$countVariants+ shades"
            visibility = View.VISIBLE
        }
        showHtmlBody(product?.html_body_v2)

        onSelectionCleared()
        setupYouTubePlayer(product?.youtube_id)

        // isInitialized is true when setupVariantsList, through setSelectedVariant and
        // updatePreOrderLabel, has just shown a pre-order button. In that case the wishlist button
        // is hidden instead of getting a wishlist request.
        if (isInitialized) {
            requireView().findViewById<ImageView>(R.id.button_wish_list).visibility = View.GONE
        } else {
            addToWishList((fragmentProductBinding.variants), product)
        }
        // updateWishListButton reads the same flag. For a logged-in user it leaves the button
        // alone and resets the flag, and for a guest it keeps the button hidden.
        updateWishListButton((fragmentProductBinding.variants))
        val stockStatus = stockStatus(this.fragmentProductBinding.variants)
        val sugarType = ProductType.INSTANCE.nameOf(this.fragmentProductBinding.product?.sugar_type)
        val rating = this.fragmentProductBinding.product?.rating?.average

        // Analytics prices come from the first variant, even when the argument picked another
        // shade.
        val price = this.fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble()
        val compare_at_price =
            parseComparePrice(this.fragmentProductBinding.product?.variants?.get(0)?.compare_at_price)
        val product = this.fragmentProductBinding.product
        val discount = if (price != null && compare_at_price != null) {
            compare_at_price - price
        } else {
            null
        }
        (activity as AppCompatActivity).let { hostActivity ->
            AnalyticsTracker2.trackProductViewed(
                hostActivity, screenName,
                product?.title, this.fragmentProductBinding.variants?.title,
                product?.id, product?.product_type, compare_at_price, price, discount, stockStatus, sugarType,
                product?.sugar_options?.size, collectionName, product?.image?.src,
                sourceName, rating, product?.rating?.count, product?.images, product?.tags,
                product?.variants?.get(0)?.dispatch_label, this.fragmentProductBinding.product?.tags?.contains("VTO")!!
            )
        }
    }

    /**
     * Maps isAvailable to the two stock labels used in the analytics events.
     */
    fun stockStatus(variants: Variants?): String = if (isAvailable(variants)) "in stock" else "oos"


    override fun onUpdateAvailable(firebaseRemoteConfig: FirebaseRemoteConfig) {
            // Reads the out-of-stock threshold from remote config. A blank value leaves
            // stockThreshold as it was, 0 by default. Example: "2" makes a variant with 2 units or
            // fewer count as out of stock unless it has a dispatch date.
            val quantity = firebaseRemoteConfig.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
            val stockQtyStr = quantity.asString()
                 if (stockQtyStr.trim().isNotEmpty()) {
                              val  stockQty = quantity.asLong()
                               stockThreshold = stockQty
                     }
    }

    //region Variables
    //**************************************************Variables****************************************************************//
    private val viewModel: ProductScreenViewModel by viewModels()


    fun updateReviewSummary(type: Int, averageRating: Double, reviewStats: List<ReviewStat>) {
        // The type argument is shown as the total review count, and the average is shown with one
        // decimal: 4.25 shows as "4.3" under the default rounding of String.format.
        val all = fragmentProductBinding.productDetailsLayout.textViewTotalRating
        all.text = "$type Reviews"
        val reviewsAverage = fragmentProductBinding.productDetailsLayout.textViewAverageRating
        reviewsAverage.text = String.format("%.1f", averageRating)


        // reviewStats must hold at least five entries, ordered five stars down to one; fewer throw
        // IndexOutOfBoundsException. A null count counts as 0.
        val star5count = reviewStats[0].count ?: 0
        val star4count =reviewStats[1].count ?: 0
        val star3count = reviewStats[2].count ?: 0
        val star2count = reviewStats[3].count ?: 0
        val star1count = reviewStats[4].count ?: 0
        // Takes the largest of the five counts. On a tie the first matching branch wins, which
        // gives the same value, and when all counts are 0 the result is 0.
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
        // Example: a largest count of 730 falls in 501..1000, so every bar's max is 1000 and a 730
        // count fills 73% of its bar. Above 50000 the largest count is used as the max, so its bar
        // is full. When max is 0 every bar's max stays 0.
        if (max in 1..500) {
            nearestDivisibleMaxValue = 500
        } else if (max in 501..1000) {
            nearestDivisibleMaxValue = 1000
        } else if (max in 1001..5000) {
            nearestDivisibleMaxValue = 5000
        } else if (max in 5001..10000) {
            nearestDivisibleMaxValue = 10000
        } else if (max in 10001..20000) {
            nearestDivisibleMaxValue = 20000
        } else if (max in 20001..50000) {
            nearestDivisibleMaxValue = 50000
        } else if (max > 50000) {
            nearestDivisibleMaxValue = max
        }
        fragmentProductBinding.productDetailsLayout.progressBar5.max = nearestDivisibleMaxValue
        fragmentProductBinding.productDetailsLayout.progressBar4.max = nearestDivisibleMaxValue
        fragmentProductBinding.productDetailsLayout.progressBar3.max = nearestDivisibleMaxValue
        fragmentProductBinding.productDetailsLayout.progressBar2.max = nearestDivisibleMaxValue
        fragmentProductBinding.productDetailsLayout.progressBar1.max = nearestDivisibleMaxValue
        fragmentProductBinding.productDetailsLayout.progressBar5.progress = star5count
        fragmentProductBinding.productDetailsLayout.progressBar4.progress = star4count
        fragmentProductBinding.productDetailsLayout.progressBar3.progress = star3count
        fragmentProductBinding.productDetailsLayout.progressBar2.progress = star2count
        fragmentProductBinding.productDetailsLayout.progressBar1.progress = star1count
        // The one-star label is reached through the binding, while the other four labels are
        // looked up by id in the details layout.
        fragmentProductBinding.productDetailsLayout.root.findViewById<TextView>(R.id.textview_rating_five).text = star5count.toString()
        fragmentProductBinding.productDetailsLayout.root.findViewById<TextView>(R.id.textview_rating_four).text = star4count.toString()
        fragmentProductBinding.productDetailsLayout.root.findViewById<TextView>(R.id.textview_rating_three).text = star3count.toString()
        fragmentProductBinding.productDetailsLayout.root.findViewById<TextView>(R.id.textview_rating_two).text = star2count.toString()
        fragmentProductBinding.productDetailsLayout.textViewRatingOne.text = star1count.toString()
    }

    fun setupPurchaseButtons(variants: Variants?, sugarType: Int?) {
        // Chooses the main purchase button. Stock above stockThreshold shows add to cart, if it
        // has a price, and hides notify-me and pre-order. Without enough stock, a missing dispatch
        // date shows notify-me and an existing one goes to updatePreOrderLabel with sugarType. A
        // null variant hides all three. Example with threshold 0: 5 units show add to cart.
        if (variants != null) {
            // The !! follows the null check in the same condition, so it cannot throw here.
            if (variants.inventory_quantity != null && variants.inventory_quantity?.toInt()!! > stockThreshold) {
                updateAddToCartButton(variants)
                requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility =
                    GONE
                // Text, background and enabled state are reset, because the null-variant branch of
                // setupChooseProductButtons can disable this button and give it the out-of-stock
                // background.
                requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).text =
                    resources.getString(R.string.title_add_to_cart)
                requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                    resources.getDrawable(R.drawable.drawable_rounded_corner_black_background_add_to_cart_vone)
                requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled =
                    true
                requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid).visibility =
                    GONE

            } else {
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
        // The List overload draws the recently viewed row, while the ArrayList overload only
        // stores the list. The static type of the argument at the call site decides which one
        // runs. The adapter also gets the current variant and product titles.
        val recentlyViewedProducts =
            requireView().findViewById<RecyclerView>(R.id.recyclerview_recently_viewed_products)
        recentlyViewedProducts.layoutManager =
            LinearLayoutManager(requireActivity() as AppCompatActivity, LinearLayoutManager.HORIZONTAL, false)
        recentlyViewedProducts.adapter = RecentlyViewedAdapter(
            requireActivity() as ProductScreenActivity,
            resbody,
            this,
            fragmentProductBinding.getVariants()?.title,
            fragmentProductBinding.getProduct()?.title
        )

    }

    fun setupChooseProductButtons(variants: Variants?, sugarType: Int?) {
        // Same stock rule as setupPurchaseButtons, applied to the kit add button.
        // bindProductWithSelection passes type 2, so a pre-order uses the type-two label.
        if (variants != null) {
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
            // A null variant hides notify-me and the kit button, and disables the main add-to-cart
            // button with the out-of-stock background.
            requireView().findViewById<AppCompatButton>(R.id.button_notify_me).visibility = GONE
            requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart).visibility =
                GONE
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).background =
                resources.getDrawable(R.drawable.drawable_rounded_corner_out_of_stock_vone)
            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart).isEnabled = false
        }
    }

    override fun onNotifyMe(sugarType: Int?, product: Product?, variants: Variants?) {
        // Only a user object stored in session preferences counts as logged in here. The request
        // carries the product title, handle and id, the user's email and the variant title.
        val userDetail = SessionPreferences.getUserObject(requireActivity() as AppCompatActivity)
        if (userDetail != null) {

            val notifyProduct = NotifyProduct(
                product_title = product?.title ,
                handle = product?.handle,
                product_id = product?.id,
                email = userDetail.email,
                variant_title = variants?.title
            )
            object : SugarHttpHandler(requireActivity()) {
                override fun execute() {
                    val data = viewModel.notifyMe(notifyProduct)
                    if (data != null) {
                        // The observer uses the host activity as its lifecycle owner, so it stays
                        // active while the activity lives, even after this fragment's view is
                        // gone.
                        data.observe(this@ProductFragment.requireActivity(), object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(appCompatActivity = (this@ProductFragment.activity as AppCompatActivity?)!!, sugarHttpHandler = this) {
                            // A server-side failure shows only the server message and logs no
                            // analytics.
                            override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
                                super.responseIsOkWithFailFromSugarServer(response)
                                val snackbar = Snackbar.make(
                                    requireView().findViewById<AppCompatButton>(R.id.button_notify_me),
                                    response?.message.toString(), Snackbar.LENGTH_LONG
                                )
                                snackbar.show()
                            }

                            override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)
                                val snackbar = Snackbar.make(
                                    requireView().findViewById<AppCompatButton>(R.id.button_notify_me),
                                    response?.message.toString(), Snackbar.LENGTH_LONG
                                )
                                snackbar.show()
                                // Only a successful request logs the follow-up analytics events.
                                // Two of them read the first variant image, so that list must not
                                // be empty.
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
            // Guests get a login prompt. OK opens the OTP screen with "my accounts" as the source
            // screen and closes the dialog, and cancel only closes it.
            val confirmDialog = ConfirmDialog
            confirmDialog.show((activity as AppCompatActivity?)!!, resources.getString(R.string.title_login_for_notify_me))
            confirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                override fun onButtonClick(view: View) {
                    val bundleFromHomeActivityToOtpFragment = Bundle()
                    bundleFromHomeActivityToOtpFragment.putString(
                        Constants.Source_Screen_Name, "my accounts"
                    )
                    IntentNavigator.openOtpScreenForResult(
                        activity = (this@ProductFragment.activity as AppCompatActivity?)!!,
                        requestCode = null,
                        bundle = bundleFromHomeActivityToOtpFragment
                    )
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




    fun showSimilarProducts(resbody: ArrayList<SimilarProduct>) {
        // Each call gives the row a new horizontal layout manager and adapter. The adapter also
        // gets the current variant and product titles for its events.
        val similarProductsRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.recyclerview_similar_products)
        similarProductsRecyclerView.layoutManager =
            LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        similarProductsRecyclerView.adapter = SimilarProductsAdapter(
            requireActivity() as ProductScreenActivity,
            resbody,
            this,
            fragmentProductBinding.getVariants()?.title,
            fragmentProductBinding.getProduct()?.title
        )
    }








    /**
     * Assigned in onCreateView from the inflated layout. All binding reads in this class go
     * through it.
     */
    lateinit var fragmentProductBinding: FragmentProductBinding



    fun updateVariantPrice(variant: Variants?) {
        // Copies the prices onto the variant object the binding holds, not into a new one. After
        // setSelectedVariant or showVariant that is the same object, so the values stay as they
        // were. A null argument sets both prices on the bound variant to null.
        fragmentProductBinding.variants?.price = variant?.price
        fragmentProductBinding.variants?.compare_at_price = variant?.compare_at_price
    }

    /**
     * Single product path. The first variant is bound, bindProduct(product) builds the single
     * product cart request, which is pushed to the view model, and setupPurchaseButtons runs with
     * type 0. productUrl is only passed on to the checkout analytics event.
     */
    fun showProductDetails(product: Product?, productUrl: String?) {
        fragmentProductBinding.product = product
        fragmentProductBinding.variants = product?.variants?.get(0)

        setToolbarTitle(product?.title)
        setupProductImages(product)
        bindVariants(fragmentProductBinding.variants)

        onMessageReceived(product?.body_html)

        setupYouTubePlayer(product?.youtube_id)

        bindProduct(product)
        // Runs after bindProduct, so the view model gets the request that was just created or
        // refreshed, not a null one.
        fragmentProductBinding.viewModel?.singleProduct?.value = singleProduct

        setupPurchaseButtons(fragmentProductBinding.variants, 0)
        showOffers(fragmentProductBinding.variants)

        showHtmlBody(product?.html_body_v2)

        onSelectionCleared()

        setHandle(fragmentProductBinding.product?.handle)
        addToWishList(fragmentProductBinding.variants, product)
        updateWishListButton(fragmentProductBinding.variants)

        val availableStatus = if (isAvailable(fragmentProductBinding.variants)) "in stock" else "oos"

        val sugarType = ProductType.INSTANCE.nameOf(fragmentProductBinding.product?.sugar_type)

        val rating = fragmentProductBinding.product?.rating?.average
        val price = fragmentProductBinding.product?.variants?.get(0)?.price
        val compareAtPrice = parseComparePrice(fragmentProductBinding.product?.variants?.get(0)?.compare_at_price)
        // Example: compare price "999" and price 749 give a discount of 250.0. A missing value on
        // either side gives null.
        val difference =
            if (price != null && compareAtPrice != null) compareAtPrice.toDouble() - price.toDouble() else null

        // The !! on the tags check throws when the product or its tags are null.
        AnalyticsTracker2.trackBeginCheckout(
            activity as AppCompatActivity,
            screenName,
            productName = fragmentProductBinding.product?.title,
            productDetail = fragmentProductBinding.variants?.title,
            productId = fragmentProductBinding.product?.id,
            productType = fragmentProductBinding.product?.product_type,
            mrp = compareAtPrice,
            sellingPrice = fragmentProductBinding.product?.variants?.get(0)?.price,
            discount = difference,
            stockAvailability = availableStatus,
            sugarType = sugarType,
            swatchSize = fragmentProductBinding.product?.sugar_options?.size,
            fromScreen = collectionName,
            imageName = fragmentProductBinding.product?.image?.src,
            productUrl = productUrl,
            rating = rating,
            reviewCount = fragmentProductBinding.product?.rating?.count,
            productImages = fragmentProductBinding.product?.images,
            tags = fragmentProductBinding.product?.tags,
            productDispatchDays = fragmentProductBinding.product?.variants?.get(0)?.dispatch_label,
            isVtoProduct = fragmentProductBinding.product?.tags?.contains("VTO")!!
        )

        // Second checkout event with the same values but without the dispatch days and VTO flag.
        AnalyticsTracker2.trackBeginCheckout(
            activity as AppCompatActivity,
            screenName,
            productName = fragmentProductBinding.product?.title,
            productDetail = fragmentProductBinding.variants?.title,
            productId = fragmentProductBinding.product?.id,
            productType = fragmentProductBinding.product?.product_type,
            mrp = compareAtPrice,
            sellingPrice = fragmentProductBinding.product?.variants?.get(0)?.price,
            discount = difference,
            stockAvailability = availableStatus,
            sugarType = sugarType,
            swatchSize = fragmentProductBinding.product?.sugar_options?.size,
            fromScreen = collectionName,
            imageName = fragmentProductBinding.product?.image?.src,
            productUrl = productUrl,
            rating = rating,
            reviewCount = fragmentProductBinding.product?.rating?.count,
            productImages = fragmentProductBinding.product?.images,
            tags = fragmentProductBinding.product?.tags
        )
    }


    fun setSelection(variant: Variants?, newProduct: Product?) {
        // Only stores the two values. Neither the binding nor any view is touched.
        product = newProduct
        selectedVariant = variant
    }

    fun setToolbarTitle(title: String?) {
        // Needs the view; the !! throws before onCreateView or after the view is destroyed.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = title
    }


    fun updateIndicatorCount(count: Int?) {

        // Null does nothing. 1 or 2 set that many dots, and 0, negative numbers and 3 or more set
        // 3. Example: seven images give three dots, which the pager listener maps to first, middle
        // and last.
        count?.let {
            if (it > 0 && it < 3) {
                view?.findViewById<PageIndicatorView>(R.id.indicator_single_product)
                    ?.setCount(it)
            } else {
                view?.findViewById<PageIndicatorView>(R.id.indicator_single_product)
                    ?.setCount(3)
            }
        }
    }

    fun setupVariantsRecycler() {
        // Gives the variant row a horizontal layout. It must run before the adapter is set, so the
        // scrollToPosition in setupVariantsList has a layout manager to use.
        view?.findViewById<RecyclerView>(R.id.recyclerview_variants)!!.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }

    fun updateGiftCardOptions() {
        // Creates the options object on first use, then copies name and email from the view
        // model's live data on every call. The casts to String? throw if those live values hold
        // another type.
        if (giftCardOptions == null) {
            val options = ProductOptionsGiftCard()
            giftCardOptions = options
            options.name = fragmentProductBinding.viewModel?.name?.value as String?
            giftCardOptions?.email = fragmentProductBinding.viewModel?.email?.value as String?
        } else {
            giftCardOptions?.name = fragmentProductBinding.viewModel?.name?.value as String?
            giftCardOptions?.email = fragmentProductBinding.viewModel?.email?.value as String?
        }
    }

    fun initWebServiceCallProductWithSelection(productWithKit: ProductWithKit) {
        // Starts the kit add-to-cart request that onClick built from the chosen options.
        AddToCartHttpHandler(this, productWithKit).start()
    }

    fun selectVariant(variant: Variants?) {
        // The first call creates the swatch cart request with quantity 1, is_gwp 0 and the current
        // collection id. Later calls change only its variant id and post the request to the view
        // model.
        if (productWithSwatches == null) {
            productWithSwatches = ProductWithSwatches(
                product_id = product?.id,
                variant_id = variant?.id,
                quantity = 1,
                collection_id = collectionId,
                is_gwp = 0
            )
        } else {
            productWithSwatches?.variant_id = variant?.id
            fragmentProductBinding.viewModel?.swatchesProduct?.value = productWithSwatches
        }
        // Tags the variant on the cart and action buttons for their click handlers.
        // bindReviewRequest then refreshes the review tag with the current product id.
        fragmentProductBinding.cartButton.setTag(R.string.tag_variant, variant)
        fragmentProductBinding.actionButton.setTag(R.string.tag_variant, variant)
        bindReviewRequest(product?.id)
    }

    fun initWebserviceCallPincode(pinCode: String?) {
        // A null pin code becomes an empty string. onClick calls this only for six-character
        // input.
        PincodeHttpHandler(
            this,
            pinCode.orEmpty(),
            context = activity
        ).start()
    }

    fun setBagQuantity(bagQuantity: Double?) {
        // Quantities above zero show on the menu badge as a whole number: 3.0 shows "3" and 2.7
        // shows "2". Zero, negative or null hides it. bagQuantityText is null until onCreateMenu
        // runs, so earlier calls change nothing on the badge.
        if (bagQuantity != null && bagQuantity > 0) {
            fragmentProductBinding.setPrice(bagQuantity)
            bagQuantityText?.text = bagQuantity.toInt().toString()
            bagQuantityText?.visibility = View.VISIBLE
        } else {
            bagQuantityText?.visibility = View.GONE
        }
    }


    private val variantLiveData: MutableLiveData<Variants> = MutableLiveData()
    /**
     * Set as the binding's view model in onActivityCreated. Its selectedVariantId,
     * swatchErrorMessage and priceErrorMessage live data are observed there.
     */
    val productViewModel: ProductScreenViewModel by viewModels()
    @JvmField
    @get:JvmName("reviewRequestValue") var reviewRequest: ReviewRequest? = null
    private var variantsAdapter: VariantsAdapter? = null
    /**
     * Query for the product fetch: the handle, the "id" argument and, for a non-blank session
     * token, customerId. onActivityResult reuses it so the same product is fetched again.
     */
    private var filterMap: HashMap<String, String> = HashMap()
    /**
     * Query for rating counts, built in onActivityCreated with page 1 and a limit of 20.
     */
    private var filterQueryParams: HashMap<String, String> = HashMap()

    fun bindProduct(product: Product?) {
        // Builds the single product cart request for the first variant, or refreshes its ids, and
        // tags that variant on the cart and buy-now buttons. A null product changes nothing.
        // addToCart calls this right before sending the request.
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
            fragmentProductBinding.cartButton.setTag(
                R.string.tag_variant,
                product.variants?.get(0)
            )
            fragmentProductBinding.buyNowButton.setTag(
                R.string.tag_variant,
                product.variants?.get(0)
            )
            bindReviewRequest(it.id)
        }
    }

    fun bindReviewRequest(id: Long?) {
        // Reuses a single ReviewRequest and changes only its product id, so other fields already
        // set on it survive a rebind. Both buttons get the object again under tag_review.
        if (reviewRequest == null) {
            reviewRequest = ReviewRequest(id, null, null, null, null, null, null, null)
        } else {
            reviewRequest?.product_id = id
        }
        fragmentProductBinding.cartButton.setTag(
            R.string.tag_review, reviewRequest
        )
        fragmentProductBinding.buyNowButton.setTag(
            R.string.tag_review, reviewRequest
        )
    }

    // A variant can be ordered when its stock is above the threshold or it has a dispatch date.
    fun isAvailable(variants: Variants?): Boolean {
        if (variants == null) {
            return false
        }
        val inventoryQuantity = variants.inventory_quantity
        // Example with threshold 0: quantity 3 is available, and quantity 0 with a dispatch date
        // is available as a pre-order. Quantity 0 or null without a dispatch date is not, and a
        // null variant never is.
        if ((inventoryQuantity == null || inventoryQuantity.toInt() <= stockThreshold)
            && variants.dispatch_date.isNullOrEmpty()
        ) {
            return false
        }
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be a ProductScreenActivity, or this cast throws. Its toolbar becomes the
        // action bar with up navigation and no title, and setToolbarTitle sets the toolbar title
        // itself.
        val appCompatActivity: AppCompatActivity = activity as ProductScreenActivity
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(true)


        // From here on dispatchDate carries the product handle. Fetches, similar products and
        // sharing all read it.
        dispatchDate = arguments?.getString(Constants.Bundle.Handle)


        arguments?.getString(Constants.Bundle.Product_Id)
        // getLong returns 0 when the key is absent, so collectionId is 0 rather than null for
        // arguments without a collection; it is null only when there are no arguments at all.
        collectionId = arguments?.getLong(Constants.Collection_ID)

        val idHandle = arguments?.getString("id")

        //variant Id
        variantId = arguments?.getLong(Constants.Bundle.Variant_ID)


        // Image pager height is the screen height divided by 2.5 and truncated: 2000 px gives 800
        // px. The !! below throws when there is no context.
        val height = context?.resources?.displayMetrics?.heightPixels?.div(2.5)?.toInt()

        val layoutParams = viewpager_single_product.layoutParams
        layoutParams.height = height!!


        screenName = arguments?.getString(Constants.Source_Screen_Name).orEmpty()

        collectionName = arguments?.getString(Constants.Collection_Name)



        dispatchDate?.let { filterMap["handle"] = it.toString() }
        idHandle?.let { filterMap["id"] = it }

        // The customer id is added only when the session token is non-blank after trimming.
        val userId = UserSession.sessionToken?.trim()?.let { it.length > 0 }
        userId?.let { if (it) { filterMap["customerId"] = UserSession.sessionToken.toString() } }


        // The view model is set on the binding before the click listeners and fetches start,
        // because the bind paths later post cart requests through
        // fragmentProductBinding.viewModel.
        fragmentProductBinding.viewModel = productViewModel
        bindClickListeners()
        SessionPreferences.getCustomerId(requireContext())?.let { getCustomerAddress(it) }
        initProductWithHandle(filterMap, dispatchDate)
        initCartQuantity(CartQuantity())

        val handle = dispatchDate
        // The handle takes priority: similar products are fetched by id only when the screen
        // opened without a handle.
        if (handle != null) {
            getSimilarProducts(handle)
        } else {
            getSimilarProductsById(idHandle)
        }

        val customerId = UserSession.sessionToken
        val deviceId = UserSession.readAndroidId(activity as Context)
        // Logs only whether a customer id exists, not its value.
        Log.d("customer_id", (customerId != null).toString())
        Log.d("device_id", (deviceId as String?).toString())
        Log.d("handle", dispatchDate.toString())


        // The handle key is set on every run; without a handle its value is the text "null".
        // Product and customer ids are added only when present.
        filterQueryParams["handle"] = dispatchDate.toString()
        idHandle?.let {
            filterQueryParams["product_id"] = idHandle.toString()
        }

        customerId?.let {
            filterQueryParams["customer_id"] = customerId.toString()
        }


        filterQueryParams["limit"] = "20"
        filterQueryParams["page"] = "1"

        getRatingCounts(filterQueryParams)

        // The update check runs here as well as in onCreate, both with this fragment as listener,
        // so onUpdateAvailable can set stockThreshold twice.
        AppUpdateChecker.Builder(requireActivity() as AppCompatActivity).setUpdateListener(this).buildAndCheck()


        // Observed with the view's lifecycle. Each posted product rebuilds the single product
        // request, then refreshes wishlist state, the add-to-cart button, reviews, review
        // visibility and notify-me, in that order.
        productLiveData.observe(viewLifecycleOwner, {
            it?.let { product ->
                bindProduct(product)
                // Passing null makes the logged-in path look the selected variant up in
                // wishListItems instead of reading a flag.
                updateWishListButton(null)
                updateVariantDependentViews()
                updateReviewDependentViews()
                updateReviewVisibility(filterQueryParams)
                updateNotifyMeVisibility(null)
            }
        })

        // Each selected variant id scrolls the pager to that variant's image and hides the action
        // button. The log lines print the current product's variants and the id.
        productViewModel.selectedVariantId.observe(viewLifecycleOwner) { variantId ->
            Log.d("dattttt", "------------------------------")
            Log.d("dattttt", productLiveData.value?.variants.toString())
            Log.d("dattttt", variantId.toString())
            Log.d("dattttt", "------------------------------")
            scrollToImage(variantId)

            fragmentProductBinding.actionButton.visibility = View.GONE

        }
        variantLiveData.observe(viewLifecycleOwner, { variant ->
            updateWishListButton(variant)
            fragmentProductBinding.actionButton.visibility = View.GONE
        })


        productViewModel.swatchErrorMessage.observe(viewLifecycleOwner) { text ->
            fragmentProductBinding.recyclerView.visibility = View.GONE
            showSwatchSelectionError(text)
        }
        productViewModel.priceErrorMessage.observe(viewLifecycleOwner) { text ->
            fragmentProductBinding.recyclerView.visibility = View.GONE
            showPriceSelectionError(text)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a review screen opened with the Review request code returns OK, the content is
        // hidden and the product is fetched again with the same filter map.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.Review) {
            layout_content.visibility = View.GONE
            initProductWithHandle(filterMap, dispatchDate)
        }
    }

    fun updateWishListButton(variants: Variants?) {
        // restoreSession reports either a guest or a logged-in session through this callback.
        // Nothing happens when the fragment has no activity.
        activity?.let {
            UserSession.restoreSession(it, object : UserSession.SessionCallback {
                override fun onGuestSession(session: String?) {
                    // Guests see the wishlist button only while isInitialized is false.
                    if (isInitialized) {
                        // A guest with a pre-order showing sees no wishlist button. Otherwise the
                        // button is shown and wired to onClick, which asks the guest to log in.
                        button_wish_list.visibility = View.GONE
                    } else {
                        button_wish_list.visibility = View.VISIBLE
                        button_wish_list.setOnClickListener(this@ProductFragment)
                    }
                }

                override fun onLoggedInSession(user: String) {
                    // When isInitialized is true, this call leaves the button unchanged and only clears
                    // the flag, so the next call refreshes it.
                    if (!isInitialized) {
                        button_wish_list.setOnClickListener(this@ProductFragment)
                        // A variant that carries isWishlisted decides the icon directly. Without
                        // that flag, the state is looked up in wishListItems.
                        if (variants?.isWishlisted != null) {
                            if (variants.isWishlisted == true) {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone_red)
                                selectedVariant?.isWishlisted = true
                            } else {
                                button_wish_list.setImageResource(R.drawable.ic_wish_list_vone)
                                selectedVariant?.isWishlisted = false
                            }
                        } else {

                            // Finds the wishlist entry whose id equals the selected variant's
                            // product id.
                            val wishListItem = wishListItems?.find { it.id == selectedVariant?.product_id }

                            val isWishlisted: Boolean = if (wishListItem != null && wishListItem.variants != null && wishListItem.variants!!.isEmpty()) {
                                // Wishlisted as a whole product: compare product ids
                                wishListItem.id == selectedVariant?.product_id
                            } else {
                                // Wishlisted as a variant: compare with the first wishlisted variant
                                val variantInWishList = wishListItem?.variants
                                    ?.firstOrNull()

                                // Example: an entry for product 7 with an empty variant list marks
                                // any variant of product 7. An entry that lists variants 21 and 22
                                // marks only variant 21.
                                variantInWishList?.id == selectedVariant?.id
                            }



                            // The result is also written back to selectedVariant.isWishlisted, and
                            // the wishlist tap reads that flag to choose between adding and
                            // removing.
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
                        isInitialized = false
                    }
                }


            })

        }
    }
    /**
     * Read by the photo and review branches of onClick. setScreenResponse writes it together with
     * numericProductId.
     */
    var productScreenResponse: ProductScreenResponse? = null
    var numericProductId: Long? = null

    /**
     * Reads straight through to the list set by setViewedIds. Each review photo tap uses a fixed
     * index of 0, 1 or 2 into it.
     */
    val imageUrls: ArrayList<String>      get() = getViewedIds()
    override fun onClick(v: View?) {
        // Branches on the tapped view's id. Views come from bindClickListeners, the binding,
        // adapters given this fragment and the menu action view, and most branches read their data
        // back from view tags.
        when (v?.id) {

            R.id.review_image_view_1 -> {
                // Opens the photo slider at the first review photo and passes the full list. The
                // title falls back to "Product" when the toolbar has none; the next two branches
                // do the same for photos two and three.
                val imageUrl = imageUrls[0]
                val list = imageUrls
                val bundle = Bundle()
                if (toolbar.title != null) {
                    bundle.putString(Constants.Bundle.Title, toolbar.title.toString())
                } else {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putString(Constants.Bundle.SelectedImageReview, imageUrl)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, list)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.image_view_2 -> {
                val imageUrl = imageUrls[1]
                val list = imageUrls
                val bundle = Bundle()
                if (toolbar.title != null) {
                    bundle.putString(Constants.Bundle.Title, toolbar.title.toString())
                } else {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putString(Constants.Bundle.SelectedImageReview, imageUrl)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, list)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.image_view_3 -> {
                val imageUrl = imageUrls[2]
                val list = imageUrls
                val bundle = Bundle()
                if (toolbar.title != null) {
                    bundle.putString(Constants.Bundle.Title, toolbar.title.toString())
                } else {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putString(Constants.Bundle.SelectedImageReview, imageUrl)
                bundle.putStringArrayList(Constants.Bundle.AllImageReview, list)
                val intent = Intent(activity as AppCompatActivity, AllPhotoSliderActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.other_customer_image_product -> {
                // Another customer's photo carries the tapped image and the full list as
                // parcelables in its view tags; both are passed to the slider.
                val result = v?.getTag(R.string.tag_other_customer_review) as ImageWithReview?
                val imageList = v?.getTag(R.string.tag_all_other_customer_review) as ArrayList<ImageWithReview>?
                val bundle = Bundle()
                if (toolbar.title != null) {
                    bundle.putString(Constants.Bundle.Title, toolbar.title.toString())
                } else {
                    bundle.putString(Constants.Bundle.Title, "Product")
                }
                bundle.putParcelable(Constants.Bundle.SelectedImageReview, result)
                bundle.putParcelableArrayList(Constants.Bundle.AllImageReview, imageList)
                IntentNavigator.openPhotoSlider(requireActivity() as AppCompatActivity, bundle)
            }
            R.id.tv_photo_view_all -> {
                val bundle = Bundle()
                // The view-all link and the +N count both open the all photos screen with the
                // numeric product id, sugar type and title. They use the Review request code, so
                // onActivityResult fetches the product again on return.
                numericProductId?.let { bundle.putLong(Constants.Bundle.Product_Id, it) }
                productScreenResponse?.resbody?.sugar_type?.let { bundle.putInt(Constants.Bundle.SugarType, it) }
                bundle.putString(Constants.Bundle.Title, productScreenResponse?.resbody?.title)
                IntentNavigator.openAllPhotosFromFragment(this, bundle, Constants.RequestCode.Review)
            }
            R.id.textview_image_more_count -> {
                val bundle = Bundle()
                numericProductId?.let { bundle.putLong(Constants.Bundle.Product_Id, it) }
                productScreenResponse?.resbody?.sugar_type?.let { bundle.putInt(Constants.Bundle.SugarType, it) }
                bundle.putString(Constants.Bundle.Title, productScreenResponse?.resbody?.title)
                IntentNavigator.openAllPhotosFromFragment(this, bundle, Constants.RequestCode.Review)
            }
            R.id.tv_review_name -> {
                // Any exception while building the bundle is caught and only printed, and the tap
                // then opens nothing. That includes a missing variant tag, which fails the
                // non-null cast, and badge text that is not a number.
                try {
                    val bundle = Bundle()
                    val review = v?.getTag(R.string.tag_review) as ReviewRequest?
                    val variants = v?.getTag(R.string.tag_variant) as Variants
                    bundle.putParcelable(Constants.Bundle.Review, review)
                    bundle.putParcelable(Constants.Bundle.Product, productScreenResponse?.resbody)
                    bundle.putParcelable(Constants.Bundle.Variant, variants)
                    // productId is the string form shared as the navigation URL. The Long
                    // numericProductId is what the all-reviews screens get.
                    bundle.putString(Constants.Bundle.SHARE_NAV_URL, productId)
                    bundle.putString(Constants.Bundle.Title, productScreenResponse?.resbody?.title)
                    bundle.putString(Constants.Bundle.ImageSrc, productScreenResponse?.resbody?.image?.src)
                    productScreenResponse?.resbody?.id?.let { bundle.putLong(Constants.Bundle.Product_Id, it) }
                    productScreenResponse?.resbody?.sugar_type?.let { bundle.putInt(Constants.Bundle.SugarType, it) }
                    // The bag quantity is passed only when the badge has text.
                    if (bagQuantityText?.text?.toString()?.isNotEmpty() == true) {
                        bundle.putInt(Constants.Bundle.Bag_Quantity, bagQuantityText?.text.toString().toInt())
                    }
                    IntentNavigator.openAllReviewsFromFragment(this, bundle, Constants.RequestCode.Review)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.textview_write_review -> {
                // Guests get a login prompt whose OK opens the OTP screen. Logged-in users open
                // the write review screen from a SugarHttpHandler's execute.
                AuthHelper.checkLogin(activity as AppCompatActivity, object : AuthHelper.AuthHelperListener {
                    override fun onNotLoggedIn(message: String?) {
                        ConfirmDialog.show(activity as AppCompatActivity, resources.getString(R.string.title_login_for_review))
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener { override fun onButtonClick(view: View) { IntentNavigator.openOtpScreenForResult(activity as AppCompatActivity, null, null) } })
                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener { override fun onButtonClick(view: View) { } })
                    }

                    override fun onLoggedIn(message: String?) {
                        val sugarHttpHandler = object : SugarHttpHandler() {
                            override fun execute() {
                                openWriteReview(v)
                            }
                        }
                        sugarHttpHandler.start()
                    }
                })
            }
            R.id.button_choose_product_add_to_cart -> {
                // Kit add-to-cart: every option must have a kit entry. Example: three options with
                // two picked shows the pick-a-variant message. When all are picked and the bound
                // variant is available, the entries go into a ProductWithKit for the first
                // variant, and the collection id is saved first.
                val chooseProductAdapter = recyclerview_chooseProduct.adapter as? ProductOptionsAdapter
                val options = chooseProductAdapter?.getOptions()
                if (options != null) {
                    // Every option of the kit must have a variant picked
                    if (options.filter { it.product_options_kit == null }.map { it.title }.toList().isEmpty()) {
                        val product = fragmentProductBinding.product
                        if (isAvailable(fragmentProductBinding.variants)) {
                            val kits = ArrayList(options.mapNotNull { it.product_options_kit })
                            val kit = ProductWithKit(product?.id, product?.variants?.get(0)?.id, null, null,
                                kits, collectionId, 0)
                            collectionId?.let { SessionPreferences.saveCollectionId(requireContext(), it) }
                            initWebServiceCallProductWithSelection(kit)
                        } else {
                            Snackbar.make(button_choose_product_add_to_cart,
                                resources.getString(R.string.title_out_of_stock_build_your_own_box),
                                Snackbar.LENGTH_LONG).apply { show() }
                        }
                    } else {
                        Snackbar.make(button_choose_product_add_to_cart,
                            resources.getString(R.string.title_pick_a_variant),
                            Snackbar.LENGTH_LONG).apply { show() }
                    }
                }
            }
            R.id.button_choose_product_prepaid_typeTwo -> {
                // Kit pre-order button: same checks and messages as the kit add button, but
                // ProductWithKit is built without the final 0 argument.
                val chooseProductAdapter = recyclerview_chooseProduct.adapter as? ProductOptionsAdapter
                val options = chooseProductAdapter?.getOptions()
                if (options != null) {
                    // Every option of the kit must have a variant picked
                    if (options.filter { it.product_options_kit == null }.map { it.title }.toList().isEmpty()) {
                        val product = fragmentProductBinding.product
                        if (isAvailable(fragmentProductBinding.variants)) {
                            val kits = ArrayList(options.mapNotNull { it.product_options_kit })
                            val kit = ProductWithKit(product?.id, product?.variants?.get(0)?.id, null, null,
                                kits, collectionId)
                            collectionId?.let { SessionPreferences.saveCollectionId(requireContext(), it) }
                            initWebServiceCallProductWithSelection(kit)
                        } else {
                            Snackbar.make(button_choose_product_add_to_cart,
                                resources.getString(R.string.title_out_of_stock_build_your_own_box),
                                Snackbar.LENGTH_LONG).apply { show() }
                        }
                    } else {
                        Snackbar.make(button_choose_product_add_to_cart,
                            resources.getString(R.string.title_pick_a_variant),
                            Snackbar.LENGTH_LONG).apply { show() }
                    }
                }
            }
            R.id.constraintlayout_swatch_selection_combo_box -> {
                // A variant picked in a kit option's chooser. The chooser adapter, held in the
                // view's tag, marks it, and the variant and its option index are stored on the kit
                // recycler, where ProductAdapter.onChanged reads them back.
                val variants = v?.getTag(R.string.tag_clicked_variants) as? Variants
                val chooseVariantAdapter = v?.tag as ChooseVariantAdapter?
                chooseVariantAdapter?.setSelectedVariantId(variants?.id.toString())
                recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, variants)
                val index = v?.getTag(R.string.tag_index) as? Int
                recyclerview_chooseProduct.setTag(R.string.tag_clicked_variants, variants)
                recyclerview_chooseProduct.setTag(R.string.tag_index, index)
                chooseVariantAdapter?.notifyDataSetChanged()
                updateChooseProductAddToCart(variants)
            }
            R.id.snackbar_action -> {
                // The snackbar action goes home with the product screen activity's name.
                IntentNavigator.openHomeClearTopWithActivityName(activity as ProductScreenActivity, Constants.Activity.ProductScreenActivity)
            }
            // Order matters: the variant is selected before it is shown (setSelectedVariant and
            // showVariant set the stock buttons), wishlist state follows it, and the share URL
            // uses the variant's own handle.
            R.id.container_variant -> {
                val variants = v?.getTag(R.string.tag_variant) as Variants
                selectVariant(variants)
                setSelectedVariant(variants)
                updateWishListButton(variants)
                setHandle(variants.handle)
            }
            R.id.constraintlayout_gift_card_variants -> {
                // Gift card variant tap. The variant is stored and shown, which refreshes the gift
                // card request, pager and buttons, and then the wishlist icon. The handle stays
                // the product's own.
                val variants = v?.getTag(R.string.tag_gift_variant) as Variants
                setSelection(variants, product)
                showVariant(variants)
                updateWishListButton(variants)
                setHandle(product?.handle)
            }
            R.id.counter_cart -> {
                // The cart badge tap logs a go-to-bag event and goes home with the product screen
                // activity's name.
                AnalyticsEvents.trackGoToBag(activity as Context)
                IntentNavigator.openHomeClearTopWithActivityName(activity as ProductScreenActivity, Constants.Activity.ProductScreenActivity)
            }
            R.id.txtview_show_more -> {
                // The label is set before toggling. Collapsing an expanded list sets the more
                // text, expanding sets the less text, and both branches log the same offers
                // events.
                if (offersAdapter?.isExpanded() == true) {
                    txtview_show_more.text = txtview_show_more.resources.getString(R.string.more)
                    AnalyticsTracker.offersToggled(context, resources.getString(R.string.title_available_offers),
                        fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                    EventTracker.offersToggled(activity as ProductScreenActivity,
                        resources.getString(R.string.title_available_offers),
                        fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                } else {
                    txtview_show_more.text = txtview_show_more.resources.getString(R.string.less)
                    AnalyticsTracker.offersToggled(context, resources.getString(R.string.title_available_offers),
                        fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                    EventTracker.offersToggled(activity as ProductScreenActivity,
                        resources.getString(R.string.title_available_offers),
                        fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                }
                offersAdapter?.toggleExpanded()
            }
            R.id.button_submit -> {
                // Only input of exactly six characters starts a pincode check. Any other length
                // loads the error text into the message web view and shows it.
                EventTracker.pincodeCheck(requireActivity(), "product_detail_screen")
                if (editext_pincode.text?.length == 6) {
                    initWebserviceCallPincode(editext_pincode.text?.toString())
                } else {
                    textview_pincode_message.settings.javaScriptEnabled = true
                    textview_pincode_message.loadDataWithBaseURL(null,
                        textinput_pincode.resources.getString(R.string.title_pincode_should_valid_error_pdp),
                        null, "UTF-8", null)
                    textview_pincode_message.visibility = View.VISIBLE
                }
            }
            R.id.button_wish_list -> {
                // Guests get a login prompt. For logged-in users, a variant marked wishlisted is
                // removed and one marked not wishlisted is added; a null flag does nothing,
                // because the flag comes from updateWishListButton.
                AuthHelper.checkLogin(activity as AppCompatActivity, object : AuthHelper.AuthHelperListener {
                    override fun onNotLoggedIn(message: String?) {
                        ConfirmDialog.show(activity as AppCompatActivity, resources.getString(R.string.title_login_for_wishlist))
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener { override fun onButtonClick(view: View) { IntentNavigator.openOtpScreenForResult(activity as AppCompatActivity, null, null) } })
                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener { override fun onButtonClick(view: View) { } })
                    }

                    override fun onLoggedIn(message: String?) {
                        val wishlisted = selectedVariant?.isWishlisted
                        if (wishlisted == true) {
                            removeWishList(wishList, v!!)
                        } else if (wishlisted == false) {
                            addToWishList(wishList, v)
                        }
                    }
                })
            }
            R.id.button_recently_viewed_add_to_cart -> {
                // The button text, compared with string resources, picks the action. Add to cart
                // sends a single product request for the tagged product and variant. Select shade,
                // select value and choose products each reopen this screen for that product's
                // handle with the CollectionActivity request code.
                val button = v as AppCompatTextView?
                val buttonText = button?.text.toString()
                // The button text tells whether to add to cart or to open the collection
                if (buttonText == button?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    val product = button?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    val position = button?.getTag(R.string.position_recently) as? Int
                    val cartProduct = SingleProduct(product?.product_id, product?.variant_id, null, null,
                        collectionId, 0)
                    AnalyticsTracker.recentlyViewedAddToCart(activity as AppCompatActivity, "Product Screen",
                        fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title, position,
                        product?.title, product?.variant_title)
                    EventTracker.recentlyViewedAddToCart(activity as AppCompatActivity, "Product Screen",
                        fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title, position,
                        product?.title, product?.variant_title)
                    recentSingleProductAddToCart(cartProduct, product)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_shade_collection)) {
                    val product = button?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "select_shade",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openProductScreenForResult(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_value_collection)) {
                    val product = button?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "select_value",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openProductScreenForResult(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == button?.resources?.getString(R.string.title_choose_product_collection)) {
                    val product = button?.getTag(R.string.tag_recently_viewed_add_to_cart) as? RecentlyViewedProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "choose_products",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openProductScreenForResult(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.CollectionActivity, bundle)
                }
            }
            R.id.button_similar_product_add_to_cart -> {
                // Same text-based choice as the recently viewed branch, for a similar product
                // tagged on the button.
                val button = v as AppCompatTextView?
                val buttonText = button?.text.toString()
                // The button text tells whether to add to cart or to open the collection
                if (buttonText == button?.resources?.getString(R.string.title_add_to_cart_collection)) {
                    val product = button?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    val position = button_similar_product_add_to_cart.getTag(R.string.position_similar) as? Int
                    val cartProduct = SingleProduct(product?.product_id, product?.variant_id, null, null,
                        collectionId, 0)
                    AnalyticsTracker.similarProductAddToCart(activity as AppCompatActivity,
                        fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title, position,
                        product?.title, product?.variant_title)
                    EventTracker.similarProductAddToCart(activity as AppCompatActivity,
                        fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title, position,
                        product?.title, product?.variant_title)
                    similarSingleProductAddToCart(cartProduct, product)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_shade_collection)) {
                    val product = button?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "select_shade",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openProductScreenForResult(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == button?.resources?.getString(R.string.title_select_value_collection)) {
                    val product = button?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "select_value",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openProductScreenForResult(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.CollectionActivity, bundle)
                } else if (buttonText == button?.resources?.getString(R.string.title_choose_product_collection)) {
                    val product = button?.getTag(R.string.tag_similar_product_add_to_cart) as? SimilarProduct
                    EventTracker.buttonTapped(activity as AppCompatActivity, "choose_products",
                        "product_collection_screen", "collection_card_button_tapped")
                    val bundle = Bundle()
                    bundle.putString(Constants.Collection_Name, toolbar.title as String?)
                    bundle.putString(Constants.Source_Screen_Name, "product screen")
                    bundle.putString("id", product?.product_id.toString())
                    IntentNavigator.openProductScreenForResult(activity as AppCompatActivity, product?.handle,
                        Constants.RequestCode.CollectionActivity, bundle)
                }
            }
            R.id.layout_rate -> {
                // Moves focus to the view-all text.
                txtview_view_all.requestFocusFromTouch()
            }
            R.id.buy_lottie -> {
                // Adds the selected variant with the fragment's sugarType. Nothing happens when no
                // variant is selected.
                selectedVariant?.let { addToCart(sugarType, product, it) }
            }
        }
    }
    /**
     * Cart request for single products. bindProduct(product) creates it on first use and
     * afterwards only changes its ids.
     */
    var singleProduct: SingleProduct? = null
    /**
     * Each of these three cart requests is created on first use and then updated, and addToCart
     * picks one by sugar type. Null means no variant of that type has been picked yet.
     */
    var productWithSwatches: ProductWithSwatches? = null
    var giftCardProduct: ProductWithGiftCard? = null
    var giftCardOptions: ProductOptionsGiftCard? = null
    /**
     * The getter is renamed on the JVM so it does not clash with getWishList().
     * addToWishList(variant, product) builds the request, and the wishlist tap sends it.
     */
    @get:JvmName("wishListValue") var wishList: WishList? = null
    /**
     * Source screen name from the arguments; an empty string when missing. Sent with each
     * analytics event.
     */
    var screenName: String = ""
    /**
     * Variant row adapter. setSelectedVariant marks the selected variant id in it before
     * refreshing the row.
     */
    var imageAdapter: VariantsAdapter? = null
    /**
     * The getter is renamed on the JVM so it does not clash with getProduct(). Every bind path
     * sets this and the binding's product together.
     */
    @get:JvmName("productValue") var product: Product? = null
    var productLiveData = MutableLiveData<Product>()

    /**
     * Checked by the gift card path of addToCart. While it is null, the check null == true is
     * false and the gift card is not added.
     */
    var validator: Validator? = null
    /**
     * Variants with this many units or fewer count as out of stock unless they have a dispatch
     * date. It stays 0 until remote config supplies a non-blank value.
     */
    var stockThreshold: Long = 0
    /**
     * The setter is renamed on the JVM so it does not clash with setSelectedVariant(Variants?),
     * which does much more than store the value.
     */
    @set:JvmName("selectedVariantValue") var selectedVariant: Variants? = null
    /**
     * Badge view on the cart menu item, set in onCreateOptionsMenu. It is null before the menu
     * exists.
     */
    var bagQuantityText: TextView? = null
    var collectionId: Long? = null
    var collectionType: String = ""
    /**
     * Holds the product handle despite its name. The getter is renamed on the JVM so it does not
     * clash with getDispatchDate().
     */
    @get:JvmName("dispatchDateValue") var dispatchDate: String? = null
    /**
     * Set to the share link when the share menu item is tapped. The review name tap passes it on
     * as the share URL.
     */
    var productId: String? = null
    /**
     * Sugar type that the buy tap passes to addToCart.
     */
    var sugarType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns on the options menu. When a user object is stored, the wishlist is fetched;
        // onCreateView repeats that fetch.
        setHasOptionsMenu(true)
        AppUpdateChecker.Builder(requireActivity()).setUpdateListener(this).buildAndCheck()
        if (SessionPreferences.getUserObject(requireContext()) != null) {
            callWishlist()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The cart item's action view holds the badge text, so setBagQuantity has nothing to write
        // to until this has run. Taps on the action view reach onClick.
        inflater.inflate(R.menu.menu_product_screen, menu)
        val withActionView = menu.findItem(R.id.navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(withActionView)
        bagQuantityText = actionView.findViewById(R.id.text_view_cart_item_count)
        bagQuantityText!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        actionView.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The data-bound layout is inflated and kept in fragmentProductBinding before any view
        // method can run.
        if (SessionPreferences.getUserObject(requireContext()) != null) {
            callWishlist()
        }
        fragmentProductBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_product, container, false
        )
        return fragmentProductBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the YouTube player view registered in setupYouTubePlayer.
        fragmentProductBinding.productDetailsLayout.youtubePlayerView?.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            R.id.navigation_share -> {
                // Builds the share link from dispatchDate, which holds the handle, and keeps it in
                // productId for the review screen. This branch has no return true, so it falls
                // through to the super call.
                productId = "https://shop.example/products/${dispatchDate}"
                IntentNavigator.shareProductShade(
                    activity?.getString(R.string.title_share_product) + productId, fragmentProductBinding.product?.id.toString(),
                    activity as AppCompatActivity,
                    fragmentProductBinding.product?.title,
                    fragmentProductBinding.variants?.title,
                    Constants.SUGAR_TYPE.getSugarTypeName(fragmentProductBinding.product?.sugar_type),
                    fragmentProductBinding.product?.price?.toDoubleOrNull(),
                    fragmentProductBinding.product?.product_type
                )
                AnalyticsTracker2.trackProductShare(activity as AppCompatActivity, fragmentProductBinding.product?.title, fragmentProductBinding.product?.product_type)
                AnalyticsTracker.trackProductShare(activity as AppCompatActivity, fragmentProductBinding.product?.title)
            }
            R.id.navigation_wishList -> {
                // Logged-in users open their wishlist with the ProductScreenActivity request code.
                // Guests get a login prompt with separate OK and cancel listeners.
                UserSession.restoreSession(activity as AppCompatActivity, object : UserSession.SessionCallback {
                    override fun onLoggedInSession(sessionId: String) {
                        IntentNavigator.openWishListForResult(activity as AppCompatActivity, Constants.RequestCode.ProductScreenActivity)
                    }

                    override fun onGuestSession(sessionId: String?) {
                        ConfirmDialog.show(activity as AppCompatActivity, resources.getString(R.string.title_login_for_wishlist))
                        ConfirmDialog.setOkButton(OpenProductScreenFallbackListener(this@ProductFragment))
                        ConfirmDialog.setCancelButton(FallbackDialogDismissListener())
                    }
                })
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun showProductContent() {
        // Shows the image pager block and the product content.
        requireView().findViewById<ConstraintLayout>(R.id.layout_viewpager).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.layout_product_content).visibility = View.VISIBLE
    }

    fun addToWishList(variant: Variants?, product: Product?) {
        // Builds or updates the wishlist request for the variant and then records the variant and
        // product as the selection. It sends nothing; the WishList and View overload starts the
        // request.
        if (wishList == null) {
            wishList = WishList(
                product?.id,
                variant?.id)
        } else {
            wishList!!.apply {
                this.product_id = product?.id
                this.variant_id = variant?.id
            }
        }
        setSelection(variant, product)
    }

    override fun addToCart(sugar_type: Int?, product: Product?, selectedVariant: Variants?) {
        // A selected variant is only added when its stock is above the threshold or it has a dispatch date
        if (selectedVariant != null) {
            val inventoryQuantity = selectedVariant.inventory_quantity
            // Example with threshold 0: 0 units with a dispatch date pass and save the collection
            // id. 0 units without one, or null stock, show the out-of-stock message and stop. A
            // null variant skips the check.
            if (inventoryQuantity != null &&
                (inventoryQuantity.toInt() > stockThreshold || !selectedVariant.dispatch_date.isNullOrEmpty())
            ) {
                collectionId?.let { SessionPreferences.saveCollectionId(requireContext(), it) }
            } else {
                Snackbar.make(
                    requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),
                    resources.getString(R.string.title_out_of_stock_cart_screen),
                    Snackbar.LENGTH_LONG
                ).apply { show() }
                return
            }
        }

        // Each sugar type uses its own request. Single products rebuild theirs from the product,
        // swatches need an earlier selection, and gift cards must first pass validation and get
        // fresh name and email. Any other type does nothing.
        when (sugar_type) {
            ProductType.singleProductType -> {
                bindProduct(product)
                addSingleProductToCart(singleProduct)
            }
            ProductType.productWithSwatchesType -> {
                if (productWithSwatches != null) {
                    addProductWithSwatchesToCart(productWithSwatches as ProductWithSwatches)
                } else {
                    Snackbar.make(
                        requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),
                        resources.getString(R.string.title_pick_a_variant),
                        Snackbar.LENGTH_LONG
                    ).apply { show() }
                }
            }
            ProductType.giftCardType -> {
                if (validator?.validate() == true) {
                    if (giftCardProduct != null) {
                        updateGiftCardOptions()
                        addProductWithGiftCard(giftCardProduct as ProductWithGiftCard)
                    } else {
                        Snackbar.make(
                            requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),
                            resources.getString(R.string.title_pick_a_variant),
                            Snackbar.LENGTH_LONG
                        ).apply { show() }
                    }
                }
            }
        }
    }

    fun addGiftCardToCart(variant: Variants?) {
        // The first call creates the gift card request with the product and variant ids. Later
        // calls change the variant and set quantity to 1. Both then attach fresh options, post the
        // request to the view model and retag the buttons.
        if (giftCardProduct == null) {
            giftCardProduct = ProductWithGiftCard(
                product?.id,
                variant?.id, null, null, null, null, 0
            )
        } else {
            giftCardProduct?.variant_id = variant?.id
            giftCardProduct?.quantity = 1
        }
        updateGiftCardOptions()
        giftCardProduct?.product_options_giftcard = giftCardOptions
        fragmentProductBinding.viewModel?.giftCardProduct?.value = giftCardProduct
        fragmentProductBinding.cartButton.setTag(R.string.tag_variant, variant)
        fragmentProductBinding.actionButton.setTag(R.string.tag_variant, variant)
        bindReviewRequest(product?.id)
    }

    fun isDispatchDateReached(dispatchDate: String): Boolean {
        // True when the dispatch day is today or later, comparing yyyy-MM-dd strings as text, the
        // same rule as isDispatchDateNotBeforeToday.
        val date = dispatchDate.split("T")[0]
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateNew = simpleDateFormat.format(Date()).split(" ")[0]
        return date >= dateNew
    }

    fun showTermsDialog(view: View) {

        // The terms text comes from the view's tag_tnc tag. requireFragmentManager throws when the
        // fragment is not attached.
        TermsDialog().apply {
            arguments = Bundle().apply {
                putString(Constants.Bundle.Terms_Conditions, view.getTag(R.string.tag_tnc) as String?)
            }
        }.show(requireFragmentManager(), TermsDialog::class.java.name)
    }


    /**
     * Image pager adapter set by setupProductImages. The variant methods swap images only once it
     * exists.
     */
    var dialog: ShadePagerAdapter? = null
    /**
     * Set to true when a pre-order button is shown. It hides the wishlist button for guests and
     * makes the next logged-in refresh skip the button and reset the flag.
     */
    var isInitialized = false
    var giftVariantAdapter: GiftVariantAdapter? = null
    /**
     * Cart id sent with the try-on analytics event; an empty string by default.
     */
    var cartId = ""

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Writes the variant clicked in the chooser back into the matching option slot of the product options list
    inner class ProductAdapter(val itemView: View) : RecyclerView.AdapterDataObserver() {
        /**
         * Data observer for the kit list. On each change it builds a kit entry from the variant
         * stored on the kit recycler and puts the option tagged on itemView back at the stored
         * index.
         */
        override fun onChanged() {
            super.onChanged()
            val variantsTag =
                recyclerview_chooseProduct?.getTag(R.string.tag_clicked_variants)
            val clickedVariant = variantsTag as? Variants
            val variant = ProductOptionsKit( title = clickedVariant?.title,
                product_id = clickedVariant?.product_id ,
                variant_id = clickedVariant?.id,
                image_url = clickedVariant?.images?.firstOrNull(),
                product_title = clickedVariant?.parent_title,
                inventory_quantity = clickedVariant?.inventory_quantity
            )
            val toBeUpdatedoptions = itemView.getTag(R.string.tag_sugar_options) as? SugarOptions

            val recyclerView = recyclerview_chooseProduct
            val adapter = recyclerView.adapter as ProductOptionsAdapter?
            val indexOfProductKit = recyclerView.getTag(R.string.tag_index) as? Int

            println("Index : $adapter")

            // Without a stored index nothing changes. The option is removed and reinserted at the
            // same index, so the other options keep their positions.
            if (indexOfProductKit != null) {
                adapter?.options?.removeAt(indexOfProductKit)
                toBeUpdatedoptions?.product_options_kit = variant
                if (toBeUpdatedoptions != null) {
                    adapter?.options?.add(indexOfProductKit, toBeUpdatedoptions)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun isDispatchDateNotBeforeToday(dispatchDate: String): Boolean {
        // The dispatch date is cut at its first T, so a date-time value keeps only its day. Both
        // sides are yyyy-MM-dd strings, and text comparison then follows calendar order.
        val dispatchDay = dispatchDate.split("T").toTypedArray()[0]
        val dateNew = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val currentDay = dateNew.split(" ").toTypedArray()[0]
        return dispatchDay >= currentDay
    }

    fun setSelectedVariant(variants: Variants?) {
        // Sync local selection
        selectedVariant = variants
        fragmentProductBinding.variants = variants

        // selectVariant refreshes the swatch cart request and the variant tags on the cart and
        // action buttons.
        selectVariant(variants)
        textview_all_shades.setTag(R.string.tag_clicked_variants,variants)
        button_choose_product_add_to_cart.setTag(R.string.tag_clicked_variants,variants)

        // Update pager images (item 0 means the “first image”)
        if (dialog != null) {
            // The pager goes back to the first image before the variant's images replace the old
            // ones, and the indicator follows the new image count.
            viewpager_single_product.setCurrentItem(0)
            updateIndicatorCount(variants?.images?.size)
            dialog?.setImages(variants?.images)
        }

        // Mark the selected variant in the adapter
        imageAdapter?.setSelectedVariantId(variants?.id.toString())
        // Refreshes whichever adapter the variant row holds, so both list and grid redraw their
        // selection.
        recyclerview_variants.adapter?.notifyDataSetChanged()


        bindVariants(variants)
        // Type 1 sends a pre-order to the main pre-order button.
        setupPurchaseButtons(variants,1)

        updateVariantPrice(variants)
    }

    fun showVariant(variants: Variants?) {
        fragmentProductBinding.variants = variants
        // Gift card counterpart of setSelectedVariant. It refreshes the gift card request first,
        // then the pager, the grid's selection and the buttons.
        addGiftCardToCart(variants)

        val indexVariants = indexOfImage(variants?.image_id.toString())
        // The pager jumps to the variant's own image only when indexOfImage gives a non-null index
        // and the pager adapter exists.
        if (indexVariants != null && dialog != null) {
            viewpager_single_product.setCurrentItem(indexVariants)
            updateIndicatorCount(variants?.images?.size)
            dialog?.setImages(variants?.images)
        }

        giftVariantAdapter?.setSelectedId(variants?.id.toString())
        giftVariantAdapter?.notifyDataSetChanged()

        bindVariants(variants)
        // Type 3 matches no branch in updatePreOrderLabel or updateButtonVisibility, so a
        // pre-order gift card sets no pre-order label or button.
        setupPurchaseButtons(variants,3)
        setSelection(fragmentProductBinding.variants,product)
        updateVariantPrice(variants)
    }
    fun resetVariantDisplay(variants: Variants?) {
        // Retags the kit add button and resets the pager to the variant's images. Prices are
        // copied from the binding's current variant, not from the argument.
        button_choose_product_add_to_cart.setTag(R.string.tag_clicked_variants,variants)
        if (dialog != null) {
            viewpager_single_product.setCurrentItem(0)
            updateIndicatorCount(variants?.images?.size)
            dialog?.setImages(variants?.images)
        }

        updateVariantPrice(fragmentProductBinding.variants)
    }


    override fun onFailure() {

    }

    fun postRecentlyViewedProduct(
        productId: String?,
        collection_titles : String?,
        name : String,
    ) {
        val activity = requireActivity()
        // Starts PostRecentlyViewedProductHandler with the product id, collection titles and name.
        // The fragment must be attached.
        val httpHandler = PostRecentlyViewedProductHandler(
            this,
            productId,
            collection_titles,
            name,
            activity
        )
        httpHandler.start()

    }

    fun addSingleProductToCart(product: SingleProduct?) {
        // A null request starts nothing. addToCart calls this for single products right after
        // bindProduct refreshes the request.
        product?.let {
            val sugarHttpHandler = AddSingleProductToCartHandler(
                this,
                product,
                activity
            )
            sugarHttpHandler.start()
        }
    }

    fun callWishlist()
    {
        // Needs an attached activity. onCreate and onCreateView call this only when a user object
        // is stored.
        val httpHandler = CallWishlistHandler(
            this,
            requireActivity()
        )
        httpHandler.start()

    }
    fun addProductWithGiftCard(product: ProductWithGiftCard?) {
        // The !! needs a non-null request; addToCart checks this before calling.
        val sugarHttpHandler = GiftCardHttpHandler(this, product!!,activity)
        sugarHttpHandler.start()
    }

    fun addProductWithSwatchesToCart(product: ProductWithSwatches?) {
        // The !! needs a non-null request; addToCart checks productWithSwatches before calling.
        val sugarHttpHandler = SwatchesHttpHandler(this, product!!, activity)
        sugarHttpHandler.start()
    }

    fun addToWishList(list: WishList?, view: View?) {
        // Sends the wishlist request. The view argument is not passed to the handler.
        val sugarHttpHandler = AddToWishListHandler(this, list, activity)
        sugarHttpHandler.start()
    }

    fun updateButtonVisibility(dispatchDate: String, newCurrentDate: String, sugarType: Int?) {
        // Types 0 and 1 behave the same, and type 2 uses the type-two pre-order button. A dispatch
        // day of today or later shows pre-order, hides the other purchase buttons and the wishlist
        // button, and sets isInitialized. An earlier day shows notify-me. Other types change
        // nothing.
        when(sugarType)
        {
            0 -> {
                if(dispatchDate >= newCurrentDate  ){
                    button_choose_product_prepaid.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE
                    isInitialized = true
                }else{
                    button_notify_me.visibility = View.VISIBLE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_choose_product_prepaid_typeTwo.visibility = View.GONE
                }
            }
            1 -> {
                if(dispatchDate >= newCurrentDate  ){
                    button_choose_product_prepaid.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE
                    isInitialized = true

                }else{
                    button_notify_me.visibility = View.VISIBLE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_choose_product_prepaid_typeTwo.visibility  = View.GONE
                }

            }
            2 -> {
                if(dispatchDate >= newCurrentDate  ){
                    button_choose_product_prepaid_typeTwo.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE
                    isInitialized = true

                }else{
                    button_notify_me.visibility = View.VISIBLE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_choose_product_prepaid_typeTwo.visibility  = View.GONE
                }

            }
        }
    }

    fun openVtoIframe(variant: Variants) {
        val bundle = Bundle()
        val sessionToken = UserSession.sessionToken
        val deviceId = UserSession.readAndroidId(requireContext()).toString()

        //Build the url and append device id if user is logged out otherwise with the user session
        val vtoLink =
            if (sessionToken != null) "${getString(R.string.vto_iframe_link_customer_id)}$sessionToken" else "${getString(R.string.vto_iframe_link_device_id)}$deviceId"
        bundle.putString(
            Constants.Bundle.VTO_LINK,
            "$vtoLink&productId=${variant.product_id}&variantId=${variant.id}"
        )
        println("ProductFragment VTO: productID = ${"productId=${variant.product_id}&variantId=${variant.id} "}")

        AnalyticsTracker.logVtoOpened(
            "Product Fragment",
            cartId,
            variant.title,
            variant.product_id.toString(),
            product?.product_type,
            ProductType.INSTANCE.nameOf(product?.sugar_type),
            variant.variant_id.toString(),
            product?.images,
            null
        )

        IntentNavigator.openVirtualTryOn(activity as AppCompatActivity, bundle)
    }

    val cartViewModel: AddressRepositoryHolder by viewModels()

    fun onMessageReceived(message: String?) {

    }

    fun onSelectionCleared() {

    }

    /**
     * Returns the same binding as fragmentProductBinding.
     */
    fun binding() = fragmentProductBinding

    /** Title and product type of the product shown, for the video and share events. */
    var productTitle: String = ""

    /** Bottom edge of the price block once the product is laid out. */
    var currentPage: Int = 0

    /** The handle the screen was opened with or the one of the variant picked; dispatchDate holds it. */
    fun setHandle(handle: String?) {
        // Sharing, through dispatchDate, reads the value stored here.
        dispatchDate = handle
    }

    /** Opens the write-review screen for the product and the variant tagged on [view]. */
    fun openWriteReview(view: View?) {
        val bundle = Bundle()
        // Each field falls back in order: the view's tags first, then the fragment's reviewRequest
        // and selectedVariant, and the screen response body before product.
        bundle.putParcelable(Constants.Bundle.Review, view?.getTag(R.string.tag_review) as ReviewRequest? ?: reviewRequest)
        bundle.putParcelable(Constants.Bundle.Product, productScreenResponse?.resbody ?: product)
        bundle.putParcelable(Constants.Bundle.Variant, view?.getTag(R.string.tag_variant) as Variants? ?: selectedVariant)
        bundle.putString(Constants.Bundle.Title, product?.title)
        bundle.putString(Constants.Bundle.ImageSrc, product?.image?.src)
        product?.id?.let { bundle.putLong(Constants.Bundle.Product_Id, it) }
        product?.sugar_type?.let { bundle.putInt(Constants.Bundle.SugarType, it) }
        IntentNavigator.openShareFeedback(requireActivity() as AppCompatActivity, bundle)
    }

    /** Shows the first image of the variant with [variantId]. */
    fun scrollToImage(variantId: Long?) {
        // An unknown or null variant id leads to a null image id, which onImageSelected ignores.
        onImageSelected(product?.variants?.firstOrNull { it.id == variantId }?.image_id?.toString())
    }

    fun updateVariantDependentViews() {
        // Shows or hides add to cart by the selected variant's prices; a null selection hides it.
        updateAddToCartButton(selectedVariant)
    }

    fun updateReviewDependentViews() {
        // Draws reviews and photos from the current product's rating.
        showReviews(product)
    }

    /** The reviews block stays hidden for a product whose reviews are turned off. */
    fun updateReviewVisibility(filterQueryParams: Map<String, String>) {
        // Only an explicit false hides the review card; null keeps it as it was.
        if (product?.isReviewEnabled == false) {
            fragmentProductBinding.productDetailsLayout.cardReview.visibility = View.GONE
        }
    }

    /** Notify-me shows only while the variant (the selected one without an argument) is out of stock. */
    fun updateNotifyMeVisibility(variants: Variants?) {
        // Example with threshold 0: a variant with 0 units and no dispatch date shows notify-me. A
        // variant with stock, or with a dispatch date, hides it.
        button_notify_me.visibility = if (isAvailable(variants ?: selectedVariant)) View.GONE else View.VISIBLE
    }
}
