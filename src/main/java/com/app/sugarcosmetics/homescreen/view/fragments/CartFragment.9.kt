package com.app.sugarcosmetics.homescreen.view.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.f0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.CartAmountThreshold
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.addtocart.Loyalty_details
import com.app.sugarcosmetics.entity.addtocart.PaymentMode
import com.app.sugarcosmetics.entity.addtocart.PaymentOptions
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithGiftCardCartParam
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKitCartParam
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatchesCartParam
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProductCartParam
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.razorpay.BaseRazorpay
import app.adapters.CartFragmentAdapter
import app.adapters.GwpProductAdapter
import app.dialog.ConfirmDialog
import app.dialogs.GwpProductDialog
import app.analytics.AnalyticsTracker
import helpers.AuthHelper
import kotlinx.android.synthetic.main.fragment_cart.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import refresh.Refreshable
import app.connectivity.ModelMapper
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.session2.ProductType
import app.session2.UserSession

/**
 * Cart tab screen. It hosts the cart and gift-with-purchase lists, the coupon and checkout entry
 * points, and moving items to the wishlist. Network work runs in handler classes that are given
 * this fragment.
 */
class CartFragment : Fragment(), View.OnClickListener, f0_2,
    CartFragmentAdapter.ValueChangeListener, Refreshable, SwipeRefreshLayout.j_2,
    AuthHelper.AuthHelperListener, CoroutineScope by MainScope() {
    var isLoggedIn: Boolean? = null
    var cartInvoice: Invoice? = null
    var loyaltyDetails: Loyalty_details? = null
    var paymentMode: PaymentMode? = null
    var cartFragmentAdapter: CartFragmentAdapter? = null
    var gwpProductAdapter: GwpProductAdapter? = null
    var cartAmountThreshold: CartAmountThreshold? = null
    var cartMessage: String? = null
    var giftCardPrice: Int? = null
    var  paymentOptions: PaymentOptions? = null
    var bagQuantity: Double? = null
    var credPayEnabled: Boolean = false
    var isProceedToPayment: Boolean = false
    var sourceScreenName: String? = ""
    var sourceAction: String? = ""

    fun initWishList() {
        UserSession.restoreSession(requireActivity(), object : UserSession.SessionCallback{
            override fun onGuestSession(token: String?) {
                // Guests never see the wishlist section.
                holder_for_wishlist.visibility = View.GONE
            }

            override fun onLoggedInSession(token: String) {
                // Every logged-in restore replaces the holder with a new WishListFragment
                // instance.
                childFragmentManager.beginTransaction()
                    .replace(R.id.holder_for_wishlist, WishListFragment())
                    .commit()
                holder_for_wishlist.visibility = View.VISIBLE
            }
        })

    }

    fun applyForGwp(products: GiftWithProducts?){
        ApplyForGwpHandler(this@CartFragment, products).start()
    }

    /**
     * call Api to move the wishlist
     * @param product: cart product
     */
    fun moveToWishList(product: Product?) {
        val deviceId = UserSession.getDeviceId(activity as Context)
        val sugarType = product?.sugar_type
        with(ProductType) {
            // A sugar_type that matches none of the four ProductType values sends no request.
            when (sugarType) {
                singleProductType -> {
                    // Only the first variant of the product is sent to the wishlist.
                    val variants = product?.variants?.get(0)
                    val params =
                        WishListSingleProductCartParam(product?.quantity, deviceId = deviceId)
                    val wishListProduct =
                        WishListSingleProduct(
                            product?.id,
                            variants?.id,
                            params
                        )
                    moveToWishListSingleProduct(wishListProduct, product, variants)
                }
                giftCardType -> {
                    val variants = product?.variants?.get(0)
                    val giftCardParams = WishListProductWithGiftCardCartParam(
                        product?.quantity, productOptions = product?.product_options_giftcard,
                        deviceId = deviceId
                    )
                    val giftCardProduct =
                        WishListGiftCard(
                            product?.id?.toLong(),
                            variants?.id?.toLong(),
                            giftCardParams
                        )
                    moveToWishListProductWithGiftCard(giftCardProduct, product, variants)
                }
                productWithSwatchesType -> {
                    val variants = product?.variants?.get(0)
                    val params =
                        WishListProductWithSwatchesCartParam(product?.quantity, deviceId = deviceId)
                    val wishListProduct = WishListProductWithSwatches(
                        product?.id,
                        variants?.id,
                        params
                    )
                    moveToWishListProductWithSwatches(wishListProduct, product, variants)
                }
                productWithKitType -> {
                    val variants = product?.variants?.get(0)
                    val params = WishListProductWithKitCartParam(product?.quantity, deviceId = deviceId)
                    val wishListProduct = WishListProductWithKit(
                        product?.id?.toLong(),
                        variants?.id?.toLong(),
                        params
                    )
                    // The kit request carries no variant, unlike the other three types.
                    moveToWishListProductWithKit(wishListProduct, product)
                }
            }
        }
    }

    fun moveToWishListSingleProduct(
        wishListProduct: WishListSingleProduct,
        product: Product?,
        variant: Variants?
    ) {
        MoveToWishListSingleHandler(this@CartFragment, wishListProduct, product, variant).start()
    }

    fun moveToWishListProductWithGiftCard(
        wishListProduct: WishListGiftCard,
        product: Product?,
        variant: Variants?
    ) {
        MoveToWishListGiftCardHandler(this@CartFragment, wishListProduct, product, variant).start()
    }

    fun moveToWishListProductWithSwatches(
        wishListProduct: WishListProductWithSwatches,
        product: Product?,
        variant: Variants?
    ) {
        MoveToWishListSwatchesHandler(this@CartFragment, wishListProduct, product, variant).start()
    }

    fun moveToWishListProductWithKit(wishListProduct: WishListProductWithKit, product: Product?) {
        MoveToWishListKitHandler(this@CartFragment, wishListProduct, product).start()
    }

    fun applyCoupon() {
        AnalyticsTracker.trackScreenView(requireActivity())
        val valueTextViewOfferTag = textview_customer_deatil_offer.getTag(R.string.tag_applied)
        // The tag may be missing or hold a non-Boolean. Either way alreadyApplied becomes null, so
        // the coupon screen opens only when the tag is explicitly false.
        val alreadyApplied  =if (valueTextViewOfferTag is Boolean) {
            valueTextViewOfferTag
        } else {
            null
        }
        if (alreadyApplied != true) {
            if (alreadyApplied == false) {
                val cart = buildCart()
                val productDataList = ModelMapper.toProductDataList(cart?.products)
                Bundle().apply {
                    putParcelableArrayList(
                        Constants.Bundle.productDataList,
                        productDataList,
                    )
                    putParcelable(Constants.Bundle.INVOICE, cart?.invoice)
                    // The gift-card price is added only when present, so the receiver sees the key
                    // as absent rather than as zero.
                    cart?.giftCardPrice?.let {
                        putInt(Constants.Bundle.GIFT_CARD_PRICE, it)
                    }
                    IntentNavigator.applyForResult(
                        this@apply, this@CartFragment,
                        Constants.RequestCode.applyCouponRequestCode,
                    )
                }
            }
        }

    }

    fun checkCredAppInstalled() {
        // Records whether the Razorpay SDK reports the CRED app as installed.
        credPayEnabled = BaseRazorpay.isCredAppInstalled(context)
    }

    override fun getCartDetail() {
        GetCartDetailHandler(this@CartFragment, activity).start()
    }

    fun proceedToCheckout() {
        val bundle = Bundle()
        val cart: Cart? = buildCart()

        val userObject = SessionPreferences.getUserObject((activity as AppCompatActivity))
        bundle.putParcelable(Constants.Bundle.user, userObject)
        bundle.putParcelable(Constants.Bundle.cart, cart)
        bundle.putBoolean(Constants.Bundle.proceed_To_Payment,true)
        // This flag is set before navigating, whichever screen is opened.
        isProceedToPayment = true
        // Only an explicit false sends the user to the address screen. A null isLoggedIn takes the
        // current-location path, the same as true.
        if (isLoggedIn == false) {
            IntentNavigator.openAddressForResultWithBundle(requireActivity() as AppCompatActivity, Constants.RequestCode.requestCode, bundle)
        }else{
            IntentNavigator.openCurrentLocation(activity as AppCompatActivity, bundle)
        }

    }

    fun showGwpDialog(freeProductList: java.util.ArrayList<Product>?) {
        val bottomNavigationView =
            (activity as HomeScreenActivity).findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)
        // The dialog is shown only while the home pager is on page index 2. From any other page
        // this call does nothing.
        if (bottomNavigationView.currentItem == 2) {
            // A logged-in user gets the dialog for any non-null list, even an empty one. A guest
            // is asked to log in only when the list has at least one product.
            if (UserSession.getAuthToken() != null) {
                if (freeProductList != null) {
                    val dialog: GwpProductDialog = GwpProductDialog.newInstance(this)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(
                        Constants.Bundle.GWP_Product ,freeProductList
                    )
                    dialog.arguments = bundle
                    dialog.show(
                        fragmentManager as FragmentManager,
                        GwpProductDialog::class.java.name
                    )
                    // Apply and skip handlers are attached after show() has been called on this
                    // dialog.
                    dialog.setApplyListener(GiftProductCallback(dialog, this))
                    dialog.setSkipListener(SkipListener(dialog))
                }
            } else if (!freeProductList.isNullOrEmpty()) {
                ConfirmDialog.show(activity as AppCompatActivity, resources
                    .getString(R.string.title_login_for_gwp))
                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                    override fun onClick(view: View) {
                        val bundle = Bundle()

                        bundle.putString(
                            Constants.Source_Screen_Name,
                            "cart screen",
                        )
                        IntentNavigator.openOtpScreenFromFragment(
                            this@CartFragment,
                            Constants.RequestCode.requestCode, bundle
                        )
                        ConfirmDialog.dismiss()
                    }
                }, resources.getString(R.string.title_login))
                ConfirmDialog.build(ConfirmLoginCallback())
            }
        }
    }

    fun getSavedAddress() : Address? {
        val sharedPreferences = context?.getSharedPreferences(
            SessionPreferences.getPrefsName(),
            Context.MODE_PRIVATE
        )
        if (sharedPreferences != null) {
            // A stored checkout address wins over the general saved address. The result is null
            // when the fragment has no context or neither key is stored.
            if (sharedPreferences.contains(Constants.Preferences.checkOutAddress)) {
                return  SessionPreferences.getCheckOutAddress(requireContext())
            } else if (sharedPreferences.contains(Constants.Preferences.address)) {
                return SessionPreferences.getAddress(requireContext())
            }
        }
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        val bundle = arguments
        // Both source fields start as empty strings but become null when arguments are missing or
        // lack these keys.
        sourceScreenName = bundle?.getString(Constants.Source_Screen_Name)
        sourceAction = bundle?.getString("source_action")
        fetchPaymentMethods()
        startPaymentFlow()
        bindClickListeners()
        checkCredAppInstalled()
        getBestsellerProducts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any code other than the coupon and Razorpay ones refreshes the home pager. A coupon
        // result other than RESULT_OK does the same.
        if (requestCode == Constants.RequestCode.requestCode) {
            (activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
        } else if (requestCode == Constants.RequestCode.applyCouponRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The cart is reloaded before either sheet opens, so the totals behind the sheet
                // reflect the applied coupon.
                getCartDetail()

                val discountPrice = data?.getStringExtra("discountPrice")
                if (discountPrice != null) {
                    // The extra must parse as a number. A value above zero shows the discount
                    // sheet, while zero or a negative value shows the plain sheet. With no extra,
                    // neither sheet is shown.
                    if (discountPrice.toDouble() > 0)
                        showDiscountPriceSheet(discountPrice)
                    else
                        showBottomSheet()
                }

            } else
                (activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()

        }
        else if(requestCode == Constants.RequestCode.razorPayRequestCode) {
            getCartDetail()
        }
        else {
            (activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
        }

    }

    companion object {
        /**
         * Held in the companion, so the value is shared by every CartFragment instance.
         */
        var visible: Boolean = false
    }

    override fun onValueChanged(value: Int, view: View) {
        // A zero value is ignored. Any other value is passed on as the quantity string, for
        // example 3 becomes "3".
        if (value != 0) {
            val product = view.getTag(R.string.tag_clicked_product) as Product?
            if (product != null) {
                addProductToCart(product, value.toString())
            }
        }
    }

    fun buildCart(): Cart? {
        val cart = Cart()
        cart.products = cartFragmentAdapter?.productList?.toMutableList() as ArrayList<Product>
        cart.gwp_products = gwpProductAdapter?.currentList?.toMutableList() as ArrayList<Product>
        val invoice = Invoice()
        // An empty text view becomes "0.0" here, and the same applies to taxes, discount and
        // total. Shipping is copied as-is, so it can stay an empty string.
        if (value_text_view_sub_total.text.toString()
                .isNotEmpty()
        ) invoice.subtotal = value_text_view_sub_total.text.toString() else invoice.subtotal =
            "0.0"

        if (value_text_view_tax.text.toString().isNotEmpty()) invoice.taxes =
            value_text_view_tax.text.toString() else invoice.taxes = "0.0"

        if (value_text_view_discount.text.toString().isNotEmpty()) invoice.discount_price =
            value_text_view_discount.text.toString() else invoice.discount_price = "0.0"

        invoice.shipping = value_text_view_shipping.text.toString()

        invoice.total = if (value_text_view_Total.text.toString()
                .isNotEmpty()
        ) value_text_view_Total.text.toString() else "0.0"
        // The coupon code is kept as a view tag rather than as view text. It is null when no
        // coupon has been set.
        invoice.discount_code =
            textview_customer_deatil_offer.getTag(R.string.tag_coupon_code) as String?

        cart.cartAmountThreshold = cartAmountThreshold
        cart.cartMessageText = cartMessage
        cart.invoice = cartInvoice
        cart.giftCardPrice = giftCardPrice
        cart.paymentOption = paymentOptions
        cart.payment_mode = paymentMode
        cart.loyalty_details = loyaltyDetails
        cart.bag_quantity = bagQuantity
        return cart
    }
}
