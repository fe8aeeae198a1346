package com.app.sugarcosmetics.productscreen.fragments

import app.adapter.VariantsAdapter
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.google.android.material.snackbar.Snackbar
import databinding.ProductScreenBinding
import app.dialog.ConfirmDialog
import java.util.Date
import java.util.Locale
import listener.AddToCartListener
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.session2.ProductType
import app.session2.UserSession
import terms.TermsDialog

/**
 * Product detail screen. It handles the options menu (share, wishlist, cart badge), add-to-cart
 * for each product type, and wishlist selection.
 */
class ProductFragment : Fragment(), View.OnClickListener, AddToCartListener,
    AppUpdateChecker.UpdateListener {
    lateinit var binding: ProductScreenBinding
    var singleProduct: SingleProduct? = null
    var productWithSwatches: ProductWithSwatches? = null
    var giftCardProduct: ProductWithGiftCard? = null
    var giftCardOptions: ProductOptionsGiftCard? = null
    var wishList: WishList? = null
    var screenName: String = ""
    var imageAdapter: VariantsAdapter? = null
    var product: Product? = null
    /**
     * Created on first access and scoped to this fragment, so it lives as long as the fragment
     * does.
     */
    val recommendationViewModel by lazy {
        ViewModelProviders.of(this)[ProductScreenViewModel::class.java]
    }
    var productLiveData = MutableLiveData<Product>()

    var validator: Validator? = null
    var stockThreshold: Long = 0
    var selectedVariant: Variants? = null
    var bagQuantityText: TextView? = null
    var collectionId: Long? = null
    var collectionType: String = ""
    var dispatchDate: String? = null
    var productId: String? = null
    var sugarType = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        AppUpdateChecker.newBuilder(requireActivity()).setUpdateListener(this).start()
        // The wishlist is fetched only when a signed-in user object exists.
        if (SessionPreferences.getUserObject(requireContext()) != null) {
            fetchWishlist()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_product_screen, menu)
        val withActionView = menu.findItem(R.id.navigation_add_to_cart)
        val actionView = MenuItemCompat.getActionView(withActionView)
        bagQuantityText = actionView.findViewById(R.id.text_view_cart_item_count)
        // Not null here, because it was assigned from the action view just above.
        bagQuantityText!!.setBackgroundResource(R.drawable.drawable_circle_content_badge_count)
        actionView.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (SessionPreferences.getUserObject(requireContext()) != null) {
            fetchWishlist()
        }
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_product, container, false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the fragment is destroyed, not when only its view is.
        binding.includedLayout.youtubePlayerView?.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            R.id.navigation_share -> {
                // productId is overwritten with the share link, whose path segment is
                // dispatchDate.
                productId = "https://shop.example/products/${dispatchDate}"
                IntentNavigator.shareProductShade(
                    activity?.getString(R.string.title_share_product) + productId, binding.product?.id.toString(),
                    activity as AppCompatActivity,
                    binding.product?.title,
                    binding.variant?.title,
                    Constants.SUGAR_TYPE.getSugarTypeName(binding.product?.sugar_type),
                    binding.product?.price,
                    binding.product?.product_type
                )
                AnalyticsTracker2.trackProductShare(activity as AppCompatActivity, binding.product?.title, binding.product?.product_type)
                AnalyticsTracker.trackProductShare(activity as AppCompatActivity, binding.product?.title, binding.product?.product_type)
            }
            R.id.navigation_wishList -> {
                // A logged-in session opens the wishlist for a result. A guest session gets a
                // login prompt instead.
                UserSession.restoreSession(activity as AppCompatActivity, object : UserSession.SessionCallback {
                    override fun onLoggedInSession(sessionId: String) {
                        IntentNavigator.openWishListForResult(activity as AppCompatActivity, Constants.RequestCode.productScreenActivity)
                    }

                    override fun onGuestSession(sessionId: String) {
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
        // requireView() throws if this runs before the view exists or after it is destroyed.
        requireView().findViewById<ConstraintLayout>(R.id.layout_viewpager).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.layout_product_content).visibility = View.VISIBLE
    }

    fun addToWishList(variant: Variants?, product: Product?) {
        // An existing WishList is reused and its ids are overwritten. Null arguments store null
        // ids.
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
        setSelection2(variant, product)
    }

    override fun addToCart(sugar_type: Int?, product: Product?, selectedVariant: Variants?) {
        // A selected variant is only added when its stock is above the threshold or it has a dispatch date
        if (selectedVariant != null) {
            val inventoryQuantity = selectedVariant.inventory_quantity
            // A null inventory quantity blocks the add even when a dispatch date is set. With the
            // default threshold of 0, at least 1 unit is needed unless a dispatch date exists.
            if (inventoryQuantity != null &&
                (inventoryQuantity.toInt() > stockThreshold || !selectedVariant.dispatch_date.isNullOrEmpty())
            ) {
                // The collection id is saved only for a variant that passes the stock check. With
                // no selected variant, the check and the save are both skipped.
                collectionId?.let { SessionPreferences.saveCollectionId(requireContext(), it) }
            } else {
                Snackbar.make(
                    requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),
                    resources.getString(R.string.title_out_of_stock_cart_screen),
                    Snackbar.LENGTH_LONG
                ).apply { show() }
                // Stops before the type dispatch, so nothing reaches the cart.
                return
            }
        }

        // A null or unrecognised sugar_type matches no branch and does nothing.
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
                // With no validator, or a failed validation, nothing is added and no message is
                // shown.
                if (validator?.validate() == true) {
                    if (giftCardProduct != null) {
                        // Refreshes the options first, so the cart gets the values currently
                        // entered.
                        updateGiftCardOptions()
                        addProductWithGiftCardToCart(giftCardProduct as ProductWithGiftCard)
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
        // Nothing is published if the binding has no view model.
        binding.viewModel?.giftCardProductLiveData()?.value = giftCardProduct
        binding.includedLayout.variantView.setTag(R.string.tag_variant, variant)
        binding.includedLayout.variantActionView.setTag(R.string.tag_variant, variant)
        bindReviewRequest(product?.id)
    }

    fun isDispatchDateReached(dispatchDate: String): Boolean {
        // Keeps the date part of a value such as "<date>T<time>". A string without "T" is used
        // whole.
        val date = dispatchDate.split("T")[0]
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The pattern has no space, so split keeps the whole formatted string.
        val dateNew = simpleDateFormat.format(Date()).split(" ")[0]
        // This is a string comparison. It matches date order only because both sides are
        // zero-padded yyyy-MM-dd. The result is true when the dispatch date is today or later.
        return date >= dateNew
    }

    fun showTermsDialog(view: View) {

        TermsDialog().apply {
            arguments = Bundle().apply {
                // The tag must be a String or null. Any other type throws ClassCastException here.
                putString(Constants.Bundle.terms_Conditions, view.getTag(R.string.tag_tnc) as String?)
            }
        }.show(requireFragmentManager(), TermsDialog::class.java.name)
    }

}
