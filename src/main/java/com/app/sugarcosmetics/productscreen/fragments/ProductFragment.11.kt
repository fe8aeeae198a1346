package com.app.sugarcosmetics.productscreen.fragments

import android.annotation.SuppressLint
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import app.adapter.GiftVariantAdapter
import app.adapter.ProductOptionsAdapter
import app.adapter.ShadePagerAdapter
import app.adapter.VariantsAdapter
import utils.AnalyticsTracker
import utils.AuthHelper
import databinding.ProductScreenBinding
import app.navigation.IntentNavigator
import app.session2.ProductType
import app.session2.UserSession
import address.viewmodel.AddressRepositoryHolder
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.app.sugarcosmetics.entity.wishlist.WishList
import offers.OfferItem
import kotlinx.android.synthetic.main.product_screen.*
import java.util.Date
import java.util.Locale

/**
 * Lists here are refreshed as a whole with notifyDataSetChanged, so the lint warning is suppressed
 * for the class.
 */
@SuppressLint("NotifyDataSetChanged")
class ProductFragment : Fragment(), View.OnClickListener, OfferItem, AuthHelper.AuthHelperListener {

    var dialog: ShadePagerAdapter? = null
    var product: Product? = null
    var sugarType = 0
    lateinit var fragmentProductBinding: ProductScreenBinding
    var imageAdapter: VariantsAdapter? = null
    var isInitialized = false
    var imageAdapter2: GiftVariantAdapter? = null
    var selectedVariant: Variants? = null
    var screenName = ""
    var cartId = ""

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Writes the variant clicked in the chooser back into the matching option slot of the product options list
    inner class ProductAdapter(val itemView: View) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            val variantsTag =
                recyclerview_chooseProduct?.getTag(R.string.tag_clicked_variants)
            val clickedVariant = variantsTag as? Variants
            val variant = ProductOptionsKit( title = clickedVariant?.title,
                product_id = clickedVariant?.product_id ,
                variant_id = clickedVariant?.id,
                image = clickedVariant?.images?.firstOrNull(),
                parent_title = clickedVariant?.parent_title,
                inventory_quantity = clickedVariant?.inventory_quantity
            )
            val toBeUpdateTag = itemView.getTag(R.string.tag_sugar_options)
            val toBeUpdatedoptions = toBeUpdateTag as? SugarOptions

            val recyclerView = recyclerview_chooseProduct
            // This cast throws if the chooser holds an adapter of another type. A null adapter is
            // allowed.
            val adapter = recyclerView.adapter as ProductOptionsAdapter?
            val indexOfProductKit = recyclerView.getTag(R.string.tag_index) as? Int

            println("Index : $adapter")

            // Without a stored index nothing is replaced.
            if (indexOfProductKit != null) {
                // The entry is removed and then added at the same index, so the updated option
                // keeps its position in the list.
                adapter?.options?.removeAt(indexOfProductKit)
                toBeUpdatedoptions?.product_options_kit = variant
                if (toBeUpdatedoptions != null) {
                    adapter?.options?.add(indexOfProductKit, toBeUpdatedoptions)
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Keeps the part before "T" of an ISO-style timestamp and compares it with today as plain
     * strings. Zero-padded yyyy-MM-dd text sorts in the same order as the days, so a dispatch day
     * equal to today returns true.
     */
    fun isDispatchDateNotBeforeToday(dispatchDate: String): Boolean {
        val dispatchDay = dispatchDate.split("T").toTypedArray()[0]
        val dateNew = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // The pattern has no space, so this split keeps the whole formatted date.
        val currentDay = dateNew.split(" ").toTypedArray()[0]
        return dispatchDay >= currentDay
    }

    fun setSelectedVariant(variants: Variants?) {
        // Sync local selection
        selectedVariant = variants
        fragmentProductBinding.variants = variants

        selectVariant(variants)
        textview_all_shades.setTag(R.string.tag_clicked_variants,variants)
        button_choose_product_add_to_cart.setTag(R.string.tag_clicked_variants,variants)

        // Update pager images (item 0 means the “first image”)
        if (dialog != null) {
            val vp = viewpager_single_product
            vp.setCurrentItem(0)
            updateIndicatorCount(variants?.images?.size)
            dialog?.setImages(variants?.images)
        }

        // Mark the selected variant in the adapter
        imageAdapter?.setSelectedVariantId(variants?.id.toString())
        // Redraws every row so the new selected id is highlighted.
        recyclerview_variants.adapter?.notifyDataSetChanged()


        bindVariants(variants)
        setupPurchaseButtons(variants,1)

        updateVariantPrice(variants)
    }

    fun showVariant(variants: Variants?) {
        fragmentProductBinding.variants = variants
        addGiftCardToCart(variants)

        // The pager jumps to the page of this variant's image_id. If no index is found, the pager
        // and indicator are left unchanged.
        val indexVariants = indexOfImage(variants?.image_id.toString())
        if (indexVariants != null && dialog != null) {
            val vp = viewpager_single_product
            vp.setCurrentItem(indexVariants)
            updateIndicatorCount(variants?.images?.size)
            dialog?.setImages(variants?.images)
        }

        imageAdapter2?.setSelectedId(variants?.id.toString())
        imageAdapter2?.notifyDataSetChanged()

        bindVariants(variants)
        setupPurchaseButtons(variants,3)
        bindProductVariant(fragmentProductBinding.variants,product)
        updateVariantPrice(variants)
    }
    fun resetVariantDisplay(variants: Variants?) {
        button_choose_product_add_to_cart.setTag(R.string.tag_clicked_variants,variants)
        if (dialog != null) {
            val vp = viewpager_single_product
            vp.setCurrentItem(0)
            updateIndicatorCount(variants?.images?.size)
            dialog?.setImages(variants?.images)
        }

        updateVariantPrice(fragmentProductBinding.variants)
    }


    override fun onFailure() {

    }

    fun postRecentlyViewedProduct(
        productId: String,
        collection_titles : String,
        name : String,
    ) {
        // requireActivity throws if the fragment is not attached. The other handlers get the
        // nullable activity instead.
        val activity = requireActivity()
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
        // A null product starts no request. The gift-card, swatch and wishlist calls start their
        // handler even with null input.
        product?.let {
            val sugarHttpHandler = AddSingleProductHandler(
                this,
                product,
                activity
            )
            sugarHttpHandler.start()
        }
    }

    fun callWishlist()
    {
        val httpHandler = CallWishlistHandler(
            this,
            activity
        )
        httpHandler.start()

    }
    fun addProductWithGiftCard(product: ProductWithGiftCard?) {
        val sugarHttpHandler = AddProductWithGiftCardHandler(this, product,activity)
        sugarHttpHandler.start()
    }

    fun addProductWithSwatchesToCart(product: ProductWithSwatches?) {
        val sugarHttpHandler = AddProductWithSwatchesHandler(this, product, activity)
        sugarHttpHandler.start()
    }

    fun addToWishList(list: WishList?, view: View?) {
        val sugarHttpHandler = AddToWishListHandler(this, list, activity)
        sugarHttpHandler.start()
    }

    /**
     * Compares the dates as strings, so both must be in the same zero-padded yyyy-MM-dd form.
     * Cases 0 and 1 do the same thing, and 2 shows the type-two prepaid button instead. Any other
     * sugarType, including null, leaves every button as it was.
     */
    fun updateButtonVisibility(dispatchDate: String, newCurrentDate: String, sugarType: Int?) {
        when(sugarType)
        {
            0 -> {
                if(dispatchDate >= newCurrentDate  ){
                    button_choose_product_prepaid.visibility = View.VISIBLE
                    button_notify_me.visibility = View.GONE
                    button_add_to_cart.visibility = View.GONE
                    button_choose_product_add_to_cart.visibility = View.GONE
                    button_wish_list.visibility = View.GONE
                    // isInitialized is set only when the dispatch date is not before the current
                    // date. The else branches never reset it.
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
        val sessionToken = UserSession.accessToken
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
            ProductType.nameOf(product?.sugar_type),
            variant.variant_id.toString(),
            product?.images,
            null
        )

        IntentNavigator.openVirtualTryOn(activity as AppCompatActivity, bundle)
    }

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    val cartViewModel: AddressRepositoryHolder by viewModels()

    fun onMessageReceived(message: String?) {

    }

    fun onSelectionCleared() {

    }
}
