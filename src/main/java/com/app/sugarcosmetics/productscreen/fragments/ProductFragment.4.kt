package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SimilarProduct
import app.databinding.ProductScreenBinding
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import analytics.AuthHelper
import app.connectivity.ModelMapper
import app.session2.ProductType
import snackbar.Snackbar
import handlers.ForgetPasswordHandler
import offers.OfferItem

class ProductFragment : Fragment(), View.OnClickListener

    , OfferItem,
    AuthHelper.AuthHelperListener {

    var collectionName: String? = null
    /**
     * @property [sugarType] - value decide type which is selected.
     */
    var sugarType = 0
    var product: Product? = null
    // Any access before assignment throws UninitializedPropertyAccessException.
    lateinit var fragmentProductBinding: ProductScreenBinding

    // The empty default is what analytics receives when no screen name is set.
    var screenName = ""
    fun showOfferSnackbar(response: ProductAddToCartResponse?) {
        // The cast throws when the fragment has no activity, so this must only run while the
        // fragment is attached.
        val parent = activity?.findViewById<View>(android.R.id.content) as ViewGroup

        // There are three outcomes. With no offer text, the server message is shown with View
        // Cart. With an offer applied, the offer text is shown with View Cart. Otherwise the offer
        // text is shown with Shop More.
        if (response?.offerText.isNullOrBlank()) {
            val snackbar = Snackbar.make(parent, 3500)
            snackbar.setText(response?.message.toString())
            snackbar.setAction(
                "View Cart",
                activity as AppCompatActivity,
                Constants.Activity.productScreenActivity
            )
            snackbar.show()
        } else if (response?.isOfferApplied == true) {
            val snackbar = Snackbar.make(parent, 3500)
            snackbar.setText(response.offerText.toString())
            snackbar.setAction(
                "View Cart",
                activity as AppCompatActivity,
                Constants.Activity.productScreenActivity
            )
            snackbar.show()
        } else {
            val snackbar = Snackbar.make(parent, 3500)
            snackbar.setText(response?.offerText.toString())
            snackbar.setAction(
                "Shop More",
                activity as AppCompatActivity,
                Constants.Activity.productScreenActivity
            )
            snackbar.show()
        }
    }

    fun bindClickListeners() {
        // requireView throws before the view exists, so this belongs after the view is created.
        requireView().findViewById<TextView>(R.id.txtview_show_more).setOnClickListener(this)
        fragmentProductBinding.offer = this
        fragmentProductBinding.wishlist = ForgetPasswordHandler()

        fragmentProductBinding.includedLayout?.buttonSubmit?.setOnClickListener(this)
        // The bar is fixed at 90 out of 100 and does not depend on the product.
        fragmentProductBinding.includedLayout.progressBar1Star.max = 100
        fragmentProductBinding.includedLayout.progressBar1Star.progress = 90

        fragmentProductBinding.includedLayout.buttonRate.setOnClickListener(this)
        fragmentProductBinding.includedLayout.textOtherReviewTitle.setOnClickListener(this)
        fragmentProductBinding.includedLayout.textImageMoreCount.setOnClickListener(this)

        fragmentProductBinding.includedLayout.reviewImageView1.setOnClickListener(this)
        fragmentProductBinding.includedLayout.imageView2.setOnClickListener(this)
        fragmentProductBinding.includedLayout.imageView3.setOnClickListener(this)
        fragmentProductBinding.includedLayout.textWriteReview.setOnClickListener(this)
        fragmentProductBinding.includedLayout.layoutRatingCount.setOnClickListener(this)
        fragmentProductBinding.rightContainer.setOnClickListener(this)
        fragmentProductBinding.includedLayout.textPhotoViewAll.setOnClickListener(this)
        fragmentProductBinding.lottieView.setOnClickListener(this)
    }

    @Suppress("UNCHECKED_CAST")
    fun splitAndAddVariants(tags: String?, variants: ArrayList<Variants>?) {
        // The tags are split only on a comma, so surrounding spaces and empty entries are kept.
        // For example, "a, b," becomes "a", " b" and "". A null tags value shows nothing.
        if (tags != null && tags.contains(",")) {
            val tagsTitle = tags.split(",") as ArrayList<String>
            val tagLabelObjectList = ModelMapper.toTagLabels(tagsTitle)
            val arrayList = tagLabelObjectList?.toMutableList() as? ArrayList<String>
            showTags(arrayList, variants)
        } else if (tags != null) {
            val tagsTitle = arrayListOf(tags)
            val tagLabelObjectList = ModelMapper.toTagLabels(tagsTitle)
            val arrayList = tagLabelObjectList?.toMutableList() as? ArrayList<String>
            showTags(arrayList, variants)
        }
    }

    fun initProductWithHandle(params: MutableMap<String, String>, handle: String?) {
        initProductWithHandleHandler(this, params, handle).start()
    }

    fun similarSingleProductAddToCart(product: SingleProduct?, value: SimilarProduct?) {
        // A null product starts nothing, while a null value is still passed through.
        if (product != null) {
            similarSingleProductHandler(
                this,
                product,
                value,
                activity
            ).start()
        }
    }

    fun bindProduct2(it: Product?, source: String?) {
        product = it
        fragmentProductBinding.product = it
        setToolbarTitle(it?.title)
        setupProductImages(it)
        // Only the first variant is bound here. When variants is non-null but empty, get(0)
        // throws, so a product must carry at least one variant.
        bindVariants(it?.variants?.get(0))
        // This stores the first variant on the clicked views under tag_variant, so it can be read
        // back from the view.
        fragmentProductBinding.includedLayout.buttonRate.setTag(R.string.tag_variant, it?.variants?.get(0))
        fragmentProductBinding.includedLayout.textOtherReviewTitle.setTag(R.string.tag_variant, it?.variants?.get(0))
        bindReviewRequest(it?.id)
        showChooseProduct(it?.sugar_options)
        setupChooseProductButtons(it?.variants?.get(0), 2)
        requireView().findViewById<AppCompatButton>(R.id.button_choose_product_add_to_cart)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid_typeTwo)
            .setOnClickListener(this)
        requireView().findViewById<AppCompatTextView>(R.id.button_choose_product_prepaid)
            .setOnClickListener(this)
        showOffers(it?.variants?.get(0))
        showHtmlBody(it?.html_body_v2)
        onSelectionCleared()
        setupYouTubePlayer(it?.youtube_id)
        setHandle(it?.handle)
        addToWishList(fragmentProductBinding.variants, it)
        updateWishListButton(fragmentProductBinding.variants)

        // Availability is read from the binding's variants after the calls above have run, so this
        // must stay below them.
        val avilableStatus = if (isInStock(fragmentProductBinding.variants)) "in stock" else "oos"
        val sugarName = ProductType.nameOf(fragmentProductBinding.product?.sugar_type)

        val rating = fragmentProductBinding.product?.rating?.average
        // MRP minus selling price, both as Double, e.g. compare_at_price 599 and price 499 give
        // 100.0. It is null when either price is missing, and it can be negative when price
        // exceeds compare_at_price.
        val discount = if (fragmentProductBinding.product?.variants?.get(0)?.compare_at_price != null &&
            fragmentProductBinding.product?.variants?.get(0)?.price != null
        ) {
            fragmentProductBinding.product?.variants?.get(0)?.compare_at_price!!
                .toDouble() - fragmentProductBinding.product?.variants?.get(0)?.price!!.toDouble()
        } else null


        // The tags?.contains("VTO")!! argument throws when tags is null, so this call needs a
        // product with tags set.
        AnalyticsTracker2.trackProductDetails(
            activity as AppCompatActivity,
            screenName,
            title = fragmentProductBinding.product?.title,
            variantName = fragmentProductBinding.variants?.title,
            productId = fragmentProductBinding.product?.id,
            productType = fragmentProductBinding.product?.product_type,
            mrp = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            sp = fragmentProductBinding.product?.variants?.get(0)?.price,
            discount = discount,
            availability = avilableStatus,
            sugarType = sugarName,
            position = fragmentProductBinding.product?.sugar_options?.size,//No of sugartype
            collectionName = collectionName ?: null,
            imageURL = fragmentProductBinding.product?.image?.src,
            source,
            rating = rating,
            noOfRating = fragmentProductBinding.product?.rating?.count,
            noOfImage = fragmentProductBinding.product?.images,
            tags = fragmentProductBinding.product?.tags,
            dispatchLabel = fragmentProductBinding.product?.variants?.get(0)?.dispatch_label,
            offerAvailable = fragmentProductBinding.product?.tags?.contains("VTO")!!
        )

        // This sends the same fields as the call above. Discount, availability and sugarName are
        // computed once and shared by both calls.
        AnalyticsTracker.trackCheckoutCompleted(
            activity as AppCompatActivity,
            screenName,
            title = fragmentProductBinding.product?.title,
            variantName = fragmentProductBinding.variants?.title,
            productId = fragmentProductBinding.product?.id,
            productType = fragmentProductBinding.product?.product_type,
            mrp = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble(),
            sp = fragmentProductBinding.product?.variants?.get(0)?.price,
            discount = discount,
            availability = avilableStatus,
            sugarType = sugarName,
            position = fragmentProductBinding.product?.sugar_options?.size,//No of sugartype
            collectionName = collectionName ?: null,
            imageURL = fragmentProductBinding.product?.image?.src,
            source,
            rating = rating,
            noOfRating = fragmentProductBinding.product?.rating?.count,
            noOfImage = fragmentProductBinding.product?.images,
            tags = fragmentProductBinding.product?.tags,
        )
    }
}
