package com.app.sugarcosmetics.productscreen.fragments

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.rd.PageIndicatorView
import databinding.FragmentProductBinding
import listeners.OfferItem
import app.session2.ProductType

// Product screen: fills the screen with the product's details, handles variant selection,
// gift card options, pincode checks and the bag quantity.
class ProductFragment : Fragment(), View.OnClickListener, OfferItem, AppUpdateChecker.UpdateListener {

    lateinit var fragmentProductBinding: FragmentProductBinding

    var product: Product? = null
    var selectedVariant: Variants? = null
    var giftCardOptions: ProductOptionsGiftCard? = null
    var collectionName: String? = null
    var collectionId: Long? = null
    var singleProduct: SingleProduct? = null

    var bagQuantityText: TextView? = null
    var screenName: String = ""

    fun updateVariantPrice(variant: Variants?) {
        fragmentProductBinding.variants?.price = variant?.price
        fragmentProductBinding.variants?.compare_at_price = variant?.compare_at_price
    }

    fun showProductDetails(product: Product?, s: String?) {
        fragmentProductBinding.product = product
        // The first variant is the default shown on the screen and the one reported to analytics,
        // so the variants list must not be empty.
        fragmentProductBinding.variants = product?.variants?.get(0)

        setToolbarTitle(product?.title)
        setupProductImages(product)
        bindVariants(fragmentProductBinding.variants)

        onMessageReceived(product?.body_html)

        setupYouTubePlayer(product?.youtube_id)

        bindProduct(product)
        fragmentProductBinding.viewModel?.singleProduct?.value = singleProduct

        setupPurchaseButtons(fragmentProductBinding.variants, 0)
        showOffers(fragmentProductBinding.variants)

        showHtmlBody(product?.html_body_v2)

        onSelectionCleared()

        setHandle(fragmentProductBinding.product?.handle)
        addToWishList(fragmentProductBinding.variants, product)
        updateWishListButton(fragmentProductBinding.variants)

        // Stock status is sent to analytics as either "in stock" or "oos".
        val availableStatus = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"

        val sugarType = ProductType.nameOf(fragmentProductBinding.product?.sugar_type)

        val rating = fragmentProductBinding.product?.rating?.average
        val price = fragmentProductBinding.product?.variants?.get(0)?.price
        val compareAtPrice = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price
        // The discount is MRP minus selling price, e.g. compare_at_price 599 and price 499 give
        // 100.0. It is null when either value is missing.
        val difference =
            if (price != null && compareAtPrice != null) compareAtPrice.toDouble() - price.toDouble() else null

        // The VTO flag uses a non-null assertion, so the product and its tags must be present here
        // or this call throws. The flag is true when the tags contain "VTO".
        AnalyticsTracker2.trackBeginCheckout(
            activity as AppCompatActivity,
            screenName,
            productName = fragmentProductBinding.product?.title,
            productDetail = fragmentProductBinding.variants?.title,
            productId = fragmentProductBinding.product?.id,
            productType = fragmentProductBinding.product?.product_type,
            mrp = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            sellingPrice = fragmentProductBinding.product?.variants?.get(0)?.price,
            discount = difference,
            stockAvailability = availableStatus,
            sugarType = sugarType,
            swatchSize = fragmentProductBinding.product?.sugar_options?.size,
            fromScreen = collectionName,
            imageName = fragmentProductBinding.product?.image?.src,
            productUrl = s,
            rating = rating,
            reviewCount = fragmentProductBinding.product?.rating?.count,
            productImages = fragmentProductBinding.product?.images,
            tags = fragmentProductBinding.product?.tags,
            productDispatchDays = fragmentProductBinding.product?.variants?.get(0)?.dispatch_label,
            isVtoProduct = fragmentProductBinding.product?.tags?.contains("VTO")!!
        )

        // This sends the same payload as the call above, minus the VTO flag.
        AnalyticsTracker.trackCheckoutCompleted(
            activity as AppCompatActivity,
            screenName,
            productName = fragmentProductBinding.product?.title,
            productDetail = fragmentProductBinding.variants?.title,
            productId = fragmentProductBinding.product?.id,
            productType = fragmentProductBinding.product?.product_type,
            mrp = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            sellingPrice = fragmentProductBinding.product?.variants?.get(0)?.price,
            discount = difference,
            stockAvailability = availableStatus,
            sugarType = sugarType,
            swatchSize = fragmentProductBinding.product?.sugar_options?.size,
            fromScreen = collectionName,
            imageName = fragmentProductBinding.product?.image?.src,
            productUrl = s,
            rating = rating,
            reviewCount = fragmentProductBinding.product?.rating?.count,
            productImages = fragmentProductBinding.product?.images,
            tags = fragmentProductBinding.product?.tags
        )
    }

    var sugarType: Int = 0

    /**
     * This only stores the product and variant and does not refresh any views.
     */
    fun setSelection2(v: Variants?, p: Product?) {
        product = p
        selectedVariant = v
    }

    fun setToolbarTitle(title: String?) {
        // This needs the fragment's view to exist and contain the toolbar, otherwise the assertion
        // throws.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = title
    }

    var productWithSwatches: ProductWithSwatches? = null

    fun updateIndicatorCount(count: Int?) {

        count?.let {
            // Indicator dots are capped at three. A count of 1 or 2 shows as is, while 5 shows 3
            // and 0 or a negative count also shows 3. A null count leaves the indicator unchanged.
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
        // This needs the fragment's view to exist, as with the toolbar lookup.
        view?.findViewById<RecyclerView>(R.id.recyclerview_variants)!!.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }

    fun updateGiftCardOptions() {
        // The first call creates the options holder and later calls only refresh its name and
        // email. Each view model value must be a String or null, or the cast throws.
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
        AddToCartHttpHandler(this, productWithKit).start()
    }

    fun selectVariant(variant: Variants?) {
        // The first selection only creates the swatch holder, with id 0 and no swatches. The view
        // model's swatchesProduct is updated only when an existing holder gets a new variant.
        if (productWithSwatches == null) {
            productWithSwatches = ProductWithSwatches(
                product_id = product?.id,
                variant_id = variant?.id,
                sugar_swatches = null,
                sugar_swatch_names = null,
                collection_id = collectionId,
                id = 0
            )
        } else {
            productWithSwatches?.variant_id = variant?.id
            fragmentProductBinding.viewModel?.swatchesProduct?.value = productWithSwatches
        }
        // Both buttons carry the chosen variant as a tag, so it can be read back from the view
        // they belong to.
        fragmentProductBinding.includedLayout.addToCartButton.setTag(R.string.tag_variant, variant)
        fragmentProductBinding.includedLayout.wishListButton.setTag(R.string.tag_variant, variant)
        bindReviewRequest(product?.id)
    }

    fun initWebserviceCallPincode(pinCode: String?) {
        PincodeHttpHandler(
            this,
            pinCode,
            context = activity
        ).start()
    }

    fun setBagQuantity(bagQuantity: Double?) {
        // Null, zero or negative quantities hide the badge. The shown count is truncated, so 2.7
        // displays as "2".
        if (bagQuantity != null && bagQuantity > 0) {
            fragmentProductBinding.price = bagQuantity
            bagQuantityText?.text = bagQuantity.toInt().toString()
            bagQuantityText?.visibility = View.VISIBLE
        } else {
            bagQuantityText?.visibility = View.GONE
        }
    }
}
