package com.app.sugarcosmetics.homescreen.view.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.icu.text.SimpleDateFormat
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.f0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import a0.a_2
import app.adapters.CartFragmentAdapter
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AppUpdateChecker
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.session2.ProductType
import app.session2.UserSession
import refresh.Refreshable
import il.f_2
import il.i_2
import h3.o_2
import h3.q_2
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.CartMaxQty
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.addtocart.Loyalty_details
import com.app.sugarcosmetics.entity.addtocart.PaymentMode
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class CartFragment : Fragment(), View.OnClickListener, f0_2, CartFragmentAdapter.ValueChangeListener,
    Refreshable, SwipeRefreshLayout.OnRefreshListener, AppUpdateChecker.UpdateListener, CoroutineScope {

    private val mainScope = MainScope()
    var adapter2: CartFragmentAdapter? = null

    /**
     * Created on first use, which needs the fragment attached to a context. NONE means no locking,
     * so it must only be touched from one thread.
     */
    private val couponManager = lazy(LazyThreadSafetyMode.NONE) {
        CouponUtils.getCouponManager(LocaleContext.wrapContext(requireContext()))
    }

    private var inventoryLimit: Long = 0

    private var paymentMode : PaymentMode? = null

    var cartId: Long? = null
    var isLoggedIn:Boolean ? = null
    var guessCurrentAddressFlow:i_2 ? = null
    var guessCheckoutAvailable:Boolean ? = null
    var loyaltyDetails: Loyalty_details? = null
    var appliedOfferCode: String = ""
    var customerToken: String = ""

    companion object {
        var visible = false
    }

    fun addProductToCart(product: Product, quantity: String) {

        val cartContext = requireContext()

        // cartId is overwritten on every call with the stored collection id.
        cartId = SessionPreferences.instance.getCollectionId(cartContext)

        val product_type = product.sugar_type

        val productId = product.id
        // Evaluated only when one of the branches below uses them
        val variantId: Long? by lazy { product.variants?.get(0)?.id }
        // Throws NumberFormatException when quantity is not an integer string, at the point where
        // a branch first reads it.
        val itemQuantity: Int by lazy { quantity.toInt() }
        val collectionId: Long? = cartId

        // A sugar_type that matches none of these branches adds nothing and never parses quantity.
        when (product_type) {

            ProductType.getSingleProductType() -> {
                val singleProduct = SingleProduct(productId, variantId, itemQuantity, null, collectionId, 0)
                updateSingleProductFromCart(singleProduct,product)

            }

            ProductType.getGiftCardType() -> {

                val productOptionGiftCard: ProductOptionsGiftCard? = product.product_options_giftcard

                val giftCard = ProductWithGiftCard(productId, variantId, itemQuantity, null, productOptionGiftCard, collectionId, 0)
                updateGiftCard(giftCard,product)

            }

            ProductType.getProductWithSelectionType() -> {
                val productWithKit = ProductWithKit(productId, variantId, itemQuantity, null, collectionId = collectionId)

                updateProuctWithKitFromCart(productWithKit,product)
            }

            ProductType.getProductWithSwatchesType() -> {
                val productWithSwatches = ProductWithSwatches(productId, variantId, itemQuantity, null, collectionId, 0)
                updateProuctWithSwatchesFromCart(productWithSwatches,product)


            }
        }

    }

    fun updateSingleProductFromCart(
        singleProduct: SingleProduct,
        product: Product,
    ) {
       UpdateSingleProductFromCartHandler(this@CartFragment, singleProduct).start()
    }

    fun updateProuctWithKitFromCart(productWithKit: ProductWithKit , product: Product) {
        UpdateProductWithKitFromCartHandler( this@CartFragment,productWithKit).start()

    }

    fun updateProuctWithSwatchesFromCart(productWithSwatches: ProductWithSwatches, product: Product) {
        UpdateProductWithSwatchesFromCartHandler(this@CartFragment, productWithSwatches).start()

    }

    fun sendCartItemsAnalytics(cartItems: ArrayList<Product>) {
        val itemsList: ArrayList<add_to_wishlist> = ArrayList()

        for (item in cartItems) {
            val compareAtPrice: Double? = item.variants?.get(0)?.compare_at_price?.toDouble()
            var savings: Double = 0.0
            if (compareAtPrice != null) {
                // Savings is the compare-at price minus the price, e.g. 500.0 - 350.0 = 150.0. It
                // stays 0.0 when there is no compare-at price; otherwise price must be non-null.
                savings = compareAtPrice - item.variants?.get(0)!!.price!!
            }
            val productType = ProductType.nameOf(item.sugar_type)
            val stockStatus = getStockStatus(item.variants?.get(0))
            val add_to_wishlist = add_to_wishlist(
                source_screen_name = "cart_screen",
                product_type = item.product_type,
                product_title = item.title,
                product_variant = item.variants?.get(0)?.title,
                product_compare_at_price = item.variants?.get(0)?.compare_at_price?.toDouble(),
                product_savings = savings,
                product_variant_price = item.variants?.get(0)?.price,
                product_stock_status = stockStatus,
                product_type_simple = productType,
                product_image_url = item.image?.src
            )
            itemsList.add(add_to_wishlist)
        }
        // The same list is sent to both trackers.
        AnalyticsTracker2.trackWishlistAdd(requireContext(), itemsList)

        AnalyticsTracker.trackWishlistAdd(requireContext(), itemsList)

    }


    fun isVariantInStock(variants: Variants?): Boolean {
        val quantity = variants?.inventory_quantity?.toInt() ?: return false
        // A variant is in stock only when its quantity is strictly above inventoryLimit. With the
        // default limit of 0, a quantity of 1 is in stock; with a limit of 2, a quantity of 2 is
        // not. A null quantity is out of stock.
        return quantity > inventoryLimit
    }

    fun isWithinMaxQty(
        cartMaxQty: CartMaxQty?,
        cartDtaa: Cart?
    ): Boolean {
        // Without a per_item limit, every quantity is allowed.
        cartMaxQty?.per_item ?: return true
        cartMaxQty.per_item ?: return true
        val cartItems = getCartProducts(cartDtaa)
        // This is false as soon as one cart item's quantity exceeds per_item: with per_item 3, a
        // quantity of 3 passes and 4 fails. A null or empty cart passes. Every item's quantity
        // must be non-null here.
        return cartItems?.find { item ->
               ( item.quantity!! > cartMaxQty.per_item!!)
            } == null
    }

    fun trackProductView(product: Product) {

        val productName = product.title
        val variantName = product.variants?.get(0)?.title
        val productID = product.id
        val productType = product.product_type
        val productPrice = product.variants?.get(0)?.price
        val productStockStatus = getStockStatus(product.variants?.get(0))
        val kitType = ProductType.nameOf(product.sugar_type)
        val numberOfVariants = product.variants?.size
        val compareAtPrice = product.variants?.get(0)?.compare_at_price

        val compareAtPriceParsed = parseCompareAtPrice(compareAtPrice)
        val productRating = product.rating?.average
        val productReviewCount = product.rating?.count
        val productTags = product.tags
        val imageUrls = product.images
        val lastIndex = imageUrls?.size?.minus(1)
        val productImageUrls = ArrayList<String>()
        if (lastIndex != null) {
            // An empty image list gives lastIndex -1, so the range 0..-1 is empty. A null src is
            // added as the text "null".
            for (i in 0..lastIndex) {
                productImageUrls.add(imageUrls?.get(i)?.src.toString())
            }
        }
        val deliveryTime = product.variants?.get(0)?.dispatch_label
        val dispatchDate = product.variants?.get(0)?.dispatch_date



        AnalyticsTracker2.trackCartProductView("cart screen",productName,
                variantName,productID,productType,productPrice,
                kitType,compareAtPriceParsed,productImageUrls,
                productRating,productReviewCount,productTags, dispatchDate?.let { isDispatchToday(it) } ?: false, deliveryTime)


        // The cast needs the fragment to be attached to a SugarActivity.
        AnalyticsTracker.trackFullOrder(activity as SugarActivity, "collection screen", productName, variantName, productID, productType, productPrice, kitType, compareAtPriceParsed, productImageUrls, productRating, productReviewCount, productTags)

    }

    fun fetchPaymentMethods() {
        q_2.a(context).a(
            o_2(0,
                "https://media.store.example/payment-gateway/payment_methods.json",
                { response ->  setCustomerAddress(this@CartFragment,response) },
                { error -> handleVolleyError(error)}

            )

        )

    }

    /**
     * The dates are compared as text, which follows calendar order only because both sides are
     * zero-padded yyyy-MM-dd strings. The result is true for any dispatch date from today onward,
     * not only today.
     */
    fun isDispatchToday(dispatchDate: String): Boolean {
        // Keep only the date part of the ISO date string
        val dispatchDateTruncated = dispatchDate.split("T")[0]

        // Get the current date in "yyyy-MM-dd" format
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

        // The pattern above has no space, so this split leaves the formatted date unchanged.
        val currentDateTruncated = currentDate.split(" ")[0] // Remove any time part from current date too

        // True if the dispatch date is today or later
        return dispatchDateTruncated.compareTo(currentDateTruncated) >= 0
    }


    fun showInvoiceTotal(Invoice: Invoice?) {
        // A null invoice hides the details and returns only if they were showing. If they are
        // already hidden, it falls through and the total becomes the bare rupee sign.
        if (Invoice == null) {
            if (requireView().findViewById<View>(R.id.content_view_details).visibility == View.VISIBLE) {
                requireView().findViewById<View>(R.id.content_view_details).visibility = View.GONE
                return
            }
        } else if (requireView().findViewById<View>(R.id.content_view_details).visibility == View.GONE) requireView().findViewById<View>(R.id.content_view_details).visibility = View.VISIBLE

        // setting invoice total
        if (Invoice?.total.toString().trim().isNotEmpty() && Invoice?.total != null) {
            // Only a non-null total reaches here. The blank check alone would pass for null, since
            // null.toString() is "null".
            val totalText = Invoice?.total.toString()
            requireView().findViewById<TextView>(R.id.textview_total).text = "\u20B9$totalText"
        } else {
            requireView().findViewById<TextView>(R.id.textview_total).text = "\u20B9"
        }
    }

    fun addSingleProductToCart(singleProduct: SingleProduct? , product: Product?) {
        singleProduct?.let {
            AddSingleProductToCartHandler(this@CartFragment,it, product,activity).start()
        }
    }

    fun addSingleProductToCartBestSeller(singleProduct: SingleProduct?, product: com.app.sugarcosmetics.entity.home.Product?) {
        singleProduct?.let {
            AddSingleProductToCartBestSellerHandler(this@CartFragment,it, product,activity).start()
        }
    }

    fun hasLocationPermission(): Boolean {
        return a_2.a(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun addToCart(product: Product?) {
        // Only single products and products with swatches are added; other types are ignored.
        // Quantity and collection are left null.
        when (product?.sugar_type) {
            ProductType.getSingleProductType() -> {
                val singleProduct = SingleProduct(product?.id, product?.variants?.get(0)?.id, null, null, null, 0)
                addSingleProductToCart(singleProduct  , product)
            }
            ProductType.getProductWithSwatchesType() -> {
                val productWithSwatches = ProductWithSwatches(product?.id, product?.variants?.get(0)?.id, null, null, null, 0)
                addProductWithSwatchesToCart(productWithSwatches , product)
            }

        }


    }

    fun applyCouponCode(
        resbody: com.app.sugarcosmetics.entity.promotion.Resbody?,
        screenName: String?,
        offerType: String?,
        couponCode: String?
    ) {
        // Without a session token the coupon is not sent. Instead the user is asked to log in, and
        // proceedToPreviousScreenAfterLogin brings them back to the cart afterwards.
        if(UserSession.getSessionToken()!=null) {
            val discount = Discount(resbody?.code)
            // The free-gift variant is the first variant of the first gwp product. It is set only
            // when both lists are non-empty.
            if (resbody?.gwpProducts != null && (resbody.gwpProducts?.size ?: 0) > 0 && (resbody.gwpProducts?.get(0)?.variants?.size ?: 0) > 0) {
                discount.gwp_variant_id = resbody.gwpProducts?.get(0)?.variants?.get(0)?.id.toString()
            }
            ApplyCouponCodeHandler( this@CartFragment,discount, couponCode,resbody).start()

        }
        else {
            ConfirmDialog.show6(activity as AppCompatActivity, resources.getString(R.string.title_login_for_apply_code))
            ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                override fun onButtonClick(anyObj: View) {
                    val otpScreenData = Bundle()
                    otpScreenData.putString(Constants.source_Screen_Name, "apply coupon")
                    otpScreenData.putString(Constants.Activity.proceedToPreviousScreenAfterLogin, Constants.Fragment.cartFragment)
                    IntentNavigator.openOtpScreenAlt(activity as AppCompatActivity, otpScreenData)
                    ConfirmDialog.dismiss()
                }
            })
            ConfirmDialog.setCancelButton(DismissClickListener())
        }

    }
    override fun onUpdateAvailable(config: f_2) {
        val outOfStockConfig: i_2 = config.n(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        guessCurrentAddressFlow = config.n(Constants.FirebaseRemoteConfig.KEY_GUESS_CURRENT_ADDRESS_FLOW)
        guessCheckoutAvailable = config.h(Constants.FirebaseRemoteConfig.GUESS_CHECKOUT_AVAILABLE)
        isLoggedIn = config.h(Constants.FirebaseRemoteConfig.LOCATION_SCREEN_VISIBILITY)
        // inventoryLimit changes only when a() is non-null and not blank after trimming. Otherwise
        // it keeps its last value, which starts at 0.
        if(outOfStockConfig.a()!= null){
            val outOfStockString:String = outOfStockConfig.a().toString().trim()
            if (outOfStockString.isNotEmpty()) {
                inventoryLimit = outOfStockConfig.b()
            }
        }
    }
}
