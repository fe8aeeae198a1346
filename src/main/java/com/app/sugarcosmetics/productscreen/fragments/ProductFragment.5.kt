package com.app.sugarcosmetics.productscreen.fragments

import app.adapter.TagsAdapter
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import databinding.FragmentProductBinding
import decoration.ItemSpacingDecoration
import il.f_2
import offers.OfferItem
import app.session2.ProductType

class ProductFragment : Fragment(), View.OnClickListener, OfferItem, AppUpdateChecker.UpdateListener {
    var variantId:Long?=null
    var collectionName: String? = null
    var sugarType: Int =0
    var product: Product? = null
  var isInitialized = false
    lateinit var fragmentProductBinding: FragmentProductBinding
    var screenName = ""
    var stockThreshold=0L

    fun showTags(tags: ArrayList<String>?, variants: ArrayList<Variants>?) {
        // With null tags the recycler is left untouched, and no SOLD_OUT check runs.
        if (tags == null) {
            return
        }

        if (variants != null) {
            // Only the first variant decides stock here; a null inventory_quantity never counts as
            // out of stock.
            val outOfStock = variants[0].inventory_quantity?.toInt() == 0
            // Add SOLD_OUT tag only if:
            // - Product is out of stock
            // - And dispatch date is missing or has NOT been reached
            val dispatchDate = variants[0].dispatch_date
            if (outOfStock && (dispatchDate.isNullOrEmpty() || !isDispatchDateReached2(dispatchDate.toString()))) {
                // This adds SOLD_OUT to the caller's own list, so the change is visible outside
                // this method.
                tags.add(Constants.TagsForUi.SOLD_OUT)
            }
        }

        val adapter = TagsAdapter(tags)
        requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).addItemDecoration(ItemSpacingDecoration())
        requireView().findViewById<RecyclerView>(R.id.recycler_view_tags).visibility = View.VISIBLE
    }

    fun bindProduct3(
        product: Product?,
        trendingAdapter: String?
    ) {
        this.product = product
        fragmentProductBinding.product = product
        setToolbarTitle(product?.title)
        setupProductImages(product)
        val cardViewVariant = requireView().findViewById<CardView>(R.id.card_variant)
        cardViewVariant.visibility = View.VISIBLE
        val recyclerVariants =
            requireView().findViewById<RecyclerView>(R.id.recyclerview_variants)
        recyclerVariants.visibility = View.VISIBLE
        // Both null and 0 mean no variant was preselected.
        if(variantId != null &&variantId!=0L){
            val selectedVariant = product?.variants?.firstOrNull { it.id == variantId }
            if(selectedVariant!=null){
                // Clear the earlier selection first so that only one variant stays selected. This
                // runs only when variantId matches a variant; otherwise the existing selection is
                // kept.
                product?.variants?.firstOrNull { it.isSelected==true }?.isSelected=false
                product?.variants?.firstOrNull { it.id==variantId }?.isSelected = true
            }
        }
        setupVariantsList(product?.variants)
        val countVariants = product?.variants?.size
        requireView().findViewById<TextView>(R.id.textview_all_shades).apply {
            // For example, 5 variants show as "5+ shades".
            text = "$countVariants+ shades"
            visibility = View.VISIBLE
        }
        showHtmlBody(product?.html_body_v2)

        onSelectionCleared()
        setupYouTubePlayer(product?.youtube_id)

        // When isInitialized is true, the wish-list button is hidden and addToWishList is skipped.
        if (isInitialized) {
            requireView().findViewById<ImageView>(R.id.button_wish_list).visibility = View.GONE
        } else {
            addToWishList((fragmentProductBinding.variants), product)
        }
        updateWishListButton((fragmentProductBinding.variants))
        val stockStatus = stockStatus(this.fragmentProductBinding.variants)
        val sugarTypeNum = this.fragmentProductBinding.product?.sugar_type
        val sugarType = ProductType.nameOf(sugarTypeNum)
        val rating = this.fragmentProductBinding.product?.rating?.average

        // Both prices come from the first variant, whichever variant is selected.
        val price = this.fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble()
        val compare_at_price =
            this.fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble()
        val product = this.fragmentProductBinding.product
        // For example, compare_at_price 500.0 and price 400.0 give a discount of 100.0. If either
        // price is missing, the discount is null.
        val discount = if (price != null && compare_at_price != null) {
            compare_at_price - price
        } else {
            null
        }
        (activity as AppCompatActivity).let { ba ->
            AnalyticsTracker2.trackCheckoutCompleted(
                baseActivity = ba,
                screenName = screenName,
                productTitle = product?.title,
                variantTitle = this.fragmentProductBinding.variants?.title,
                productId = product?.id,
                productType = product?.product_type,
                priceOriginal = compare_at_price,
                priceSale = price,
                discount = discount,
                stockStatus = stockStatus,
                sugarType = sugarType,
                sugarCount = product?.sugar_options?.size,
                productCategory = collectionName,
                productImageUrl = product?.image?.src,
                googleAdId = trendingAdapter,
                reviewRating = rating,
                reviewCount = product?.rating?.count,
                images = product?.images,
                tags = product?.tags,
                dispatchDate = product?.variants?.get(0)?.dispatch_label,
                isVto = this.fragmentProductBinding.product?.tags?.contains("VTO")!!,
            )
            // This sends the same data as the call above, except for dispatchDate and isVto.
            AnalyticsTracker.trackCheckoutCompleted(
                baseActivity = ba,
                screenName = screenName,
                productTitle = product?.title,
                variantTitle = this.fragmentProductBinding.variants?.title,
                productId = product?.id,
                productType = product?.product_type,
                priceOriginal = compare_at_price,
                priceSale = price,
                discount = discount,
                stockStatus = stockStatus,
                sugarType = sugarType,
                sugarCount = product?.sugar_options?.size,
                productCategory = collectionName,
                productImageUrl = product?.image?.src,
                googleAdId = trendingAdapter,
                reviewRating = rating,
                reviewCount = product?.rating?.count,
                images = product?.images,
                tags = product?.tags
            )
        }
    }

    /**
     * These two labels are the only stock values sent to the trackers.
     */
    fun stockStatus(variants: Variants?): String = if (isInStock(variants)) "in stock" else "oos"


    override fun onUpdateAvailable(firebaseRemoteConfig: f_2) {
            // stockThreshold changes only when stockQtyStr is non-blank. Otherwise it keeps its
            // previous value, which is 0 at start.
            val quantity = firebaseRemoteConfig.n(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
            val stockQtyStr = quantity.a()
                 if (stockQtyStr.trim().isNotEmpty()) {
                              val  stockQty = quantity.b()
                               stockThreshold = stockQty
                     }
    }
}
