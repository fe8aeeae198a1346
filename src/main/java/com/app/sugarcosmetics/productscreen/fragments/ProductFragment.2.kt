package com.app.sugarcosmetics.productscreen.fragments

import app.adapter.GiftVariantAdapter
import app.adapter.ProductOptionsAdapter
import app.adapter.ShadePagerAdapter
import app.adapter.VariantsAdapter
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import android.content.Context
import android.icu.text.SimpleDateFormat
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.e0_2
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import databinding.ProductScreenBinding
import kotlinx.android.synthetic.main.fragment_product.*
import listener.OfferItem
import app.review.ReviewViewModel
import sm.e_2
import tm.a_2
import wishlist.WishListViewModel
import java.util.Date
import java.util.Locale

class ProductFragment : Fragment() ,
    View.OnClickListener, OfferItem, AppUpdateChecker.UpdateListener {
    var product: Product? = null
    private lateinit var fragmentProductBinding: ProductScreenBinding
    private var isInitialized = false
    private var dialog: ShadePagerAdapter? = null
    private var imageAdapter: VariantsAdapter? = null
    private var imageAdapter2: GiftVariantAdapter? = null
    private var cartId: String = ""
    private var productType: String = ""
    var variantLiveData = e0_2<Variants>()
    private val recommendationViewModel by viewModels<WishListViewModel>()
    private val cartViewModelLazy by viewModels<ReviewViewModel>()


    private var similarProducts: ArrayList<SimilarProduct>? = null
    var recentlyViewedProducts: ArrayList<RecentlyViewedProduct>? = null

    var imageUrls: ArrayList<String>? = null
    var stockThreshold: Long = 0
    private var variantId: Long? = null
    private var wishList: WishList?=null
    var sugarType: Int = 0

    fun showChooseProduct(chooseProductOptions: Any?) {
        // This cast is unchecked. A null argument skips the whole block, and an argument that is
        // not an ArrayList throws ClassCastException.
        val chooseProduct = chooseProductOptions as ArrayList<SugarOptions?>?
        if (chooseProduct != null) {
            for (i in 0 until chooseProduct.size) {
                val sugarOptions = chooseProduct[i]
                val products = sugarOptions?.products
                // A kit is built only for options holding exactly one product. Other options keep
                // whatever product_options_kit they already had.
                if (sugarOptions != null&&products!=null&&products.size==1) {
                    val option = products[0]

                        val productOptionsKit = ProductOptionsKit(
                            option?.title,
                            option?.product_id,
                            option?.id,
                            if(option?.images?.isNotEmpty() == true) option?.images?.get(0) else null,
                            option?.parent_title,
                            option?.inventory_quantity
                            )
                        // This writes into the caller's list in place, so the adapter and the
                        // caller see the same updated entries.
                        chooseProduct[i]?.product_options_kit = productOptionsKit

                }
            }
            val chooseProductAdapter =
                ProductOptionsAdapter(
                    activity as AppCompatActivity,
                    chooseProduct,
                    stockThreshold,
                    this, this
                )
            recyclerview_chooseProduct.adapter =
                chooseProductAdapter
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
        // Only the selected variant's images are shown. If no variant is selected, the pager gets
        // an empty list.
        var selectedVariant = product?.variants?.find { it?.isSelected == true }
        val allImages = arrayListOf<String>()
        // Add variant images
        selectedVariant?.images?.let { allImages.addAll(it) }
        dialog = ShadePagerAdapter(activity as AppCompatActivity?, allImages)
        viewpager_single_product?.adapter = dialog
        val imageCount = allImages.size

        // One or two images get that many dots; any other count, including zero, gets three. For
        // example, seven images show three dots.
        if (imageCount in 1..2) {
            updateIndicatorCount(imageCount)
        } else{
            updateIndicatorCount(3)
        }


        viewpager_single_product
            ?.c(object : ViewPager.j_2 {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }



                override fun e(position: Int) {
                    val viewPager = viewpager_single_product
                    // The count is read from the pager's current adapter when the callback runs,
                    // not from the size captured at setup.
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
                                position == 0 -> indicatorView.setSelection(0) // First image
                                position > 0 && position < imageCount - 1 -> indicatorView.setSelection(1) // Middle image
                                position == imageCount - 1 -> indicatorView.setSelection(2) // Last image
                            }
                        }
                    }

                }

                override fun d(state: Int) {

                }

            })

    }

    private fun getSimilarProducts(id: String?) {
        // The handler is built from this fragment and its activity, so requireActivity throws if
        // the fragment is not attached.
        val httpHandler = SimilarProductsHttpHandler(id, this, requireActivity())
        httpHandler.start()
    }

    fun setupVariantsList(variants: ArrayList<Variants>?) {
        setupVariantsRecycler()
        // variantId is passed through to the adapter along with the list.
        imageAdapter = VariantsAdapter(activity as ProductScreenActivity, variants, this,variantId)
        val selectedVariant = variants?.find { it?.isSelected == true }
        recyclerview_variants.adapter = imageAdapter
        val position = variants?.indexOf(selectedVariant)
        // indexOf gives -1 when no variant is selected, so the scroll is skipped.
        if (position != null && position >= 0) {
            val recyclerView = recyclerview_variants
            recyclerView.layoutManager?.x1(position)
        }
        setSelectedVariant(selectedVariant)
        showOffers(selectedVariant)
        val hand = selectedVariant?.handle
        setHandle(hand)
    }

    private fun getSimilarProductsById(id: String?) {
        val httpHandler = SimilarProductsByIdHttpHandler(id, this, requireActivity())
        httpHandler.start()
    }

    fun setupVariantsGrid(variants: ArrayList<Variants>?) {
        setupVariantsRecycler()
        imageAdapter2 = GiftVariantAdapter(activity as ProductScreenActivity, variants, this)
        val selectedVariant = variants?.find { it?.isSelected == true }
        recyclerview_variants.adapter = imageAdapter2
        showVariant(selectedVariant)
        showOffers(selectedVariant)
        // Unlike setupVariantsList, the grid takes its handle from the product rather than from
        // the selected variant.
        setHandle(product?.handle)

    }

    private var wishListItems: ArrayList<GetWishListResponseBody>? = null
    fun getWishList(): WishList? {
        return wishList
    }


    private var screenName : String = ""



    private fun setupYouTubePlayer(videoId: String?) {
        if (!videoId.isNullOrEmpty()) {
            lifecycle.a(fragmentProductBinding.includedLayout.youTubePlayerView)
            fragmentProductBinding.includedLayout.youTubePlayerView.j(object : a_2() {
                override fun n(youTubePlayer: e_2) {
                    // Both trackers log a view every time this callback runs, before the video is
                    // cued.
                    AnalyticsTracker2.trackVideoViewed(activity as Context,selectedSwatchOf(this@ProductFragment),selectedShadeOf(this@ProductFragment))
                    AnalyticsTracker.logVideoViewed(activity as Context,selectedSwatchOf(this@ProductFragment),selectedShadeOf(this@ProductFragment))
                    youTubePlayer.e(videoId, 0F)
                    // To pause after loading:
                    youTubePlayer.pause() // Stop immediately after loading
                }
            })
        } else {
            // A null or empty id hides both the container and the player view.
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
        // The button shows if either price is above zero. If both are null or zero, it is hidden.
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

        // getActivity can be null here and is passed on unchanged.
        val httpHandler = InitCartQuantityHttpHandler(this, cartQuantity, getActivity())
        httpHandler.start()
    }

    fun updatePreOrderLabel(selectedChooseProduct: Variants?, type: Int?) {
        // This keeps the text before the first "T", which is the date part of a timestamp. A null
        // dispatch_date becomes the text "null" and is passed on as the date.
        val date1 = selectedChooseProduct?.dispatch_date.toString().split("T")[0]
        val date = Date()
        // The same yyyy-MM-dd pattern is used on both sides, so the two date strings can be
        // compared.
        val requiredFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedDate = requiredFormat.format(date)

        val newCurrentDate = formattedDate.split(" ")[0]

        // Types 0 and 1 share one button and type 2 uses another. Any other or null type sets no
        // label, but the steps after this still run.
        when(type){

            0,1-> button_choose_product_prepaid
                .text = "PRE-ORDER \n${selectedChooseProduct?.dispatch_label}"


            2-> button_choose_product_prepaid_typeTwo
                .text = "PRE-ORDER \n${selectedChooseProduct?.dispatch_label}"



        }

        // Notify-me is hidden for every type before the button visibility is updated.
        button_notify_me.visibility = View.GONE
        updateButtonVisibility(date1, newCurrentDate, type)
    }

}
