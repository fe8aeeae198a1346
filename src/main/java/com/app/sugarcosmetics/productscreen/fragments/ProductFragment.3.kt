package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import databinding.ProductScreenBinding
import app.session2.ProductType
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.bumptech.glide.Glide
import listeners.OfferItem
import androidx.fragment.app.Fragment

/**
 * Product detail screen: shows images, variants, description and video for one product and reports
 * views to analytics.
 */
class ProductFragment : Fragment(), View.OnClickListener, OfferItem, AppUpdateChecker.UpdateListener {

    /**
     * Must be assigned before showProductImages or bindProduct runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentProductBinding: ProductScreenBinding
    var screenName: String = ""

    /**
     * Fills the circular thumbnail slots from the list, hiding slots with no image so no bare
     * placeholder shows. Null entries are still passed to Glide, which shows the placeholder.
     */
    fun showProductImages(imageList: List<String?>) {
        // More than four images show the first four plus a "+ N" overlay, where N = size - 3.
        // Seven images give "+ 4".
        if (imageList.size > 4) {
            // Each load is skipped when the fragment has no activity, leaving that slot unchanged.
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.firstImage)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.secondImage)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.thirdImage)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[3])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.fourthImage)
            }
            fragmentProductBinding.includedLayout.moreCountText.text =
                "+ " + (imageList.size - 3)
            fragmentProductBinding.includedLayout.moreOverlay.visibility = View.VISIBLE
        } else if (imageList.size == 3) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.firstImage)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.secondImage)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[2])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.thirdImage)
            }
            fragmentProductBinding.includedLayout.fourthContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.moreContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.moreCountText.visibility = View.GONE
            fragmentProductBinding.includedLayout.moreOverlay.visibility = View.GONE
        } else if (imageList.size == 2) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.firstImage)
            }
            activity?.let {
                Glide.with(it)
                    .load(imageList[1])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.secondImage)
            }
            fragmentProductBinding.includedLayout.thirdContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.fourthContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.moreContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.moreCountText.visibility = View.GONE
            fragmentProductBinding.includedLayout.moreOverlay.visibility = View.GONE
        } else if (imageList.size == 1) {
            activity?.let {
                Glide.with(it)
                    .load(imageList[0])
                    .placeholder(R.drawable.ic_placeholder)
                    .circleCrop()
                    .into(fragmentProductBinding.includedLayout.firstImage)
            }
            fragmentProductBinding.includedLayout.secondContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.thirdContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.fourthContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.moreContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.moreCountText.visibility = View.GONE
            fragmentProductBinding.includedLayout.moreOverlay.visibility = View.GONE
        } else {
            // With no images, the whole strip and its indicator are hidden.
            fragmentProductBinding.includedLayout.imagesContainer.visibility = View.GONE
            fragmentProductBinding.includedLayout.indicatorContainer.visibility = View.GONE
        }
    }

    var wishListItems: ArrayList<GetWishListResponseBody>? = null

    lateinit var validator: Validator
    var product: Product? = null
    var sugarType = 0
    var collectionName: String? = null
    /**
     * Binds the product into the screen, then reports a product view to both trackers. Requires
     * fragmentProductBinding to be initialized.
     */
    fun bindProduct(newProduct: Product?, sourceName: String?) {

        with(fragmentProductBinding) {
            // A new Validator is built over the binding on every bind.
            validator = Validator(this)

            this@ProductFragment.product = newProduct
            // Inside with(), this assigns the binding's product, separate from the fragment field
            // set above. The analytics calls below read the binding's copy, so both assignments
            // must happen before them.
            product = newProduct
            setToolbarTitle(newProduct?.title)
            setupProductImages(newProduct)
            fragmentProductBinding.root.findViewById<CardView>(R.id.card_variant).visibility =
                View.VISIBLE
            fragmentProductBinding.root.findViewById<RecyclerView>(R.id.recyclerview_variants).visibility =
                View.VISIBLE
            fragmentProductBinding.root.findViewById<View>(R.id.constraintlayout_recipient).visibility = View.VISIBLE
            setupVariantsGrid(newProduct?.variants)
            //html_body
            showHtmlBody(newProduct?.html_body_v2)
            onSelectionCleared()
            //youtube
            setupYouTubePlayer(newProduct?.youtube_id)
            // The wishlist step runs before the button update, so the button reflects that step's
            // result.
            addToWishList(fragmentProductBinding.variants,newProduct)
            updateWishListButton(fragmentProductBinding.variants)

            // The stock label is sent to analytics as either "in stock" or "oos".
            val stockStatus = if (isInStock(fragmentProductBinding.variants)) {
                "in stock"
            } else {
                "oos"
            }
            val sugarType1 = ProductType.nameOf(fragmentProductBinding.product?.sugar_type)
            // Prices come from the first variant only, so an empty variants list throws here
            // rather than yielding null.
            val fullprice = fragmentProductBinding.product?.variants?.get(0)?.compare_at_price?.toDouble()
            val finalprice =
                fragmentProductBinding.product?.variants?.get(0)?.price?.toDouble()
            // Discount is only known when both prices are present
            val discount = if (fullprice != null && finalprice != null) fullprice - finalprice else null
            // Both tracker calls need the fragment attached to an AppCompatActivity; a detached
            // fragment or another host type throws on the cast. The trailing !! also throws if the
            // product or its tags are null.
            AnalyticsTracker2.trackProductViewed(
                (activity as AppCompatActivity), screenName,
                fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title,
                fragmentProductBinding.product?.id, fragmentProductBinding.product?.product_type, fullprice, finalprice, discount,stockStatus,sugarType1,
                fragmentProductBinding.product?.variants?.size, collectionName, fragmentProductBinding.product?.image?.src,
                sourceName,newProduct?.rating?.average,newProduct?.rating?.count,newProduct?.images,newProduct?.tags,fragmentProductBinding.product?.variants?.get(0)?.dispatch_label,fragmentProductBinding.product?.tags?.contains("VTO")!!
            )
            AnalyticsTracker.trackCheckoutCompleted(
                (activity as AppCompatActivity), screenName,
                fragmentProductBinding.product?.title, fragmentProductBinding.variants?.title,
                fragmentProductBinding.product?.id, fragmentProductBinding.product?.product_type, fullprice, finalprice, discount,stockStatus,sugarType1,
                fragmentProductBinding.product?.variants?.size, collectionName, fragmentProductBinding.product?.image?.src,
                sourceName,newProduct?.rating?.average,newProduct?.rating?.count,newProduct?.images,newProduct?.tags
            )
        }

    }

}
