package com.app.sugarcosmetics.homescreen.view.fragments

import adapters.CartItemsAdapter
import adapters.ItemsAdapter
import adapters.SuggestionsAdapter
import analytics.AnalyticsManager
import analytics.CartEvents
import analytics.DiscountEvents
import analytics.EventLogger
import analytics.EventTracker
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.f0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import checkout.CheckoutBottomSheet
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.CartAmountThreshold
import com.app.sugarcosmetics.entity.addtocart.CartMaxQty
import com.app.sugarcosmetics.entity.addtocart.Loyalty_details
import com.app.sugarcosmetics.entity.addtocart.PaymentMode
import com.app.sugarcosmetics.entity.addtocart.PaymentOptions
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.promotion.Resbody
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.razorpay.Razorpay
import dialogfragments.ProductDetailDialog
import dialogfragments.QuantityDialogFragment
import app.dialog.ConfirmDialog
import dialogs.MessageToast
import dialogs.PaymentMethodsDialog
import dialogs.RemoveItemDialog
import extensions.getBaseUrl
import extensions.toPrice
import helpers.LoginHelper
import helpers.ProductTypeHelper
import kotlinx.android.synthetic.main.fragment_cart.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import listeners.CartItemListener
import navigation.Navigator
import outofstock.OutOfStockBottomSheet
import session.SessionManager

/**
 * All clicks on this screen are dispatched from one onClick by view id. Coroutines launched here
 * use MainScope, so they run on the main thread under a supervisor job.
 */
class CartFragment : Fragment(), View.OnClickListener, f0_2, CartItemsAdapter.Listener, CartItemListener,
    SwipeRefreshLayout.j_2, AnalyticsManager.Listener, CoroutineScope by MainScope() {

    companion object {
        /**
         * Lives on the companion, so one value is shared by every CartFragment instance in the
         * process and outlives any single fragment.
         */
        var cartFlag = false
    }

    var isProductOutOfStock: ArrayList<Product>? = null
    var adapter: SuggestionsAdapter? = null
    var loyaltyDetails: Loyalty_details? = null
    var paymentMode: PaymentMode? = null
    var cartAdapter: CartItemsAdapter? = null
    var itemsAdapter: ItemsAdapter? = null
    var cartAmountThreshold: CartAmountThreshold? = null
    var couponTitle: String? = null
    var selectedIndex: Int? = null
    var paymentOptions: PaymentOptions? = null
    var childrensForMethods: ChildrensForMethods? = null
    var paymentMethod: String? = null
    var isCouponApplied = false
    var paymentMethodCode: String? = null
    var isLoaded = false
    var startTime: Long = 0
    var endTime: Long = 0
    var razorpay: Razorpay? = null
    var isPaymentInProgress = false
    var productOutOfStocklist: ArrayList<Product>? = null
    var discountCode = ""
    var discountType = ""

    /**
     * A null view matches no branch, so the click is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_apply_offer -> {
                // Blank input is skipped. The emptiness test trims, but the untrimmed text is what
                // gets sent.
                if (editText_apply_offer.text.toString().trim().isNotEmpty()) {
                    val offer = Resbody(editText_apply_offer.text.toString())
                    applyCouponCode(
                        offer,
                        offer.discountType,
                        discountChipType = "Manual",
                        discountCodeType = "typed"
                    )
                    // The field is cleared as soon as applyCouponCode returns, whatever the coupon
                    // result.
                    editText_apply_offer.text.clear()
                }
            }
            // Literal id values are compared, so they must equal the view ids generated for the
            // build this runs in.
            2131362736 -> {
                // ignore repeated taps within a second
                if (SystemClock.elapsedRealtime() - endTime < 1000) {
                    return
                }
                endTime = SystemClock.elapsedRealtime()

                val bundle = Bundle()
                val cart = buildCart()
                bundle.putParcelable(Constants.Bundle.cart, cart)
                CheckoutBottomSheet.show(requireActivity() as AppCompatActivity, bundle)
            }
            R.id.imagebutton_plus -> {
                // A missing tag skips the add; a tag of another type throws on the cast.
                val clickedProduct: Product? = view.getTag(R.string.tag_clicked_product) as Product?
                if (clickedProduct != null) {
                    val title = clickedProduct.title
                    val price = clickedProduct.variants?.get(0)?.price
                    val sku = clickedProduct.variants?.get(0)?.sku
                    val variant = clickedProduct.variants?.get(0)?.title
                    addToCart(clickedProduct)
                }
            }
            R.id.main -> {
                val handle = view.getTag(R.string.tag_handle) as String?
                val variantId = view.getTag(R.string.tag_variant_id) as? Long
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "cart screen")
                Navigator.openProductVariant(requireActivity() as AppCompatActivity, handle, variantId, bundle)
            }
            2131362159,
            2131362205 -> {
                showOffers()
            }
            2131362041 -> {
                showPaymentOptions()
            }
            R.id.button_move_to_wishlist -> {
                ConfirmDialog.show(
                    activity as AppCompatActivity,
                    resources.getString(R.string.title_move_to_wishlist)
                )
                // The positive listener captures the tapped button, so moveToWishlist reads that
                // row's tags.
                ConfirmDialog.setPositiveButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onClick(clickedView: View) {
                            moveToWishlist(view)
                            ConfirmDialog.dismiss()
                        }
                    },
                    resources.getString(R.string.title_ok)
                )
                ConfirmDialog.setNegativeButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onClick(clickedView: View) {
                            ConfirmDialog.dismiss()
                        }
                    },
                    resources.getString(R.string.title_cancel)
                )
            }
            R.id.button_remove_offer -> {
                showRemoveDialog(view)
            }
            R.id.imageview_delete -> {
                RemoveItemDialog.show(
                    activity as AppCompatActivity,
                    resources.getString(R.string.title_remove_item)
                )
                RemoveItemDialog.setCloseButton(object : RemoveItemDialog.ClickListener {
                    override fun onClick(clickedView: View) {
                        RemoveItemDialog.dismiss()
                    }
                })
                // Only the positive button removes the item; close and cancel just dismiss.
                RemoveItemDialog.setPositiveButton(
                    object : RemoveItemDialog.ClickListener {
                        override fun onClick(clickedView: View) {
                            removeProduct(view)
                            RemoveItemDialog.dismiss()
                        }
                    },
                    resources.getString(R.string.title_remove)
                )
                RemoveItemDialog.setNegativeButton(
                    object : RemoveItemDialog.ClickListener {
                        override fun onClick(clickedView: View) {
                            RemoveItemDialog.dismiss()
                        }
                    },
                    resources.getString(R.string.title_cancel)
                )
            }
            2131362190,
            2131363893 -> {
                // no action for these views
            }
            R.id.layout_textview_quantity -> {
                // Hard cast: every view with this id must carry the product tag, or the tap
                // throws.
                val clickedProduct = view.getTag(R.string.tag_clicked_product) as Product
                // The per-item limit comes from the checkout button's tag, not the tapped row;
                // when it is absent the quantity argument is left out.
                val qty = button_checkout.getTag(R.string.tag_clicked_cart_qty_max) as? CartMaxQty

                // Arguments are attached before show(), because a fragment's arguments cannot be
                // replaced once its state has been saved.
                val quantitySelectorDialogFragment = QuantityDialogFragment.newInstance(this@CartFragment)
                val arguments = Bundle()

                qty?.per_item?.let {
                    arguments.putInt(Constants.Bundle.quantity, it)
                }
                quantitySelectorDialogFragment.arguments = arguments
                quantitySelectorDialogFragment.show(
                    fragmentManager as FragmentManager,
                    QuantityDialogFragment::class.java.name
                )
                // Listeners are set after show(); the done callback updates the product captured
                // at tap time, then closes the dialog.
                quantitySelectorDialogFragment.setOnDoneListener { quantity ->
                    updateQuantity(clickedProduct, quantity)
                    quantitySelectorDialogFragment.dismiss()
                }

                quantitySelectorDialogFragment.setOnCloseListener {
                    quantitySelectorDialogFragment.dismiss()
                }
            }
            2131362013 -> {
                CartEvents.logCheckoutClick(activity as Context)
                val cart = buildCart()

                // bag_quantity or total being null makes the non-null cast throw, so logging is
                // wrapped to keep a missing invoice field from stopping checkout; the empty catch
                // drops the event only.
                try {
                    CartEvents.logCartDetails(
                        activity as Context,
                        cart.bag_quantity?.toInt() as Int,
                        cart.invoice?.total?.toDouble() as Double
                    )
                } catch (e: Exception) {
                }

                DiscountEvents.logDiscountApplied(
                    activity as Context,
                    value_text_view_discount?.text.toString().trim()
                )

                // Here the limits come from the clicked view's tag, while the quantity dialog
                // reads them from the checkout button; both tags must be kept set.
                val qty = view.getTag(R.string.tag_clicked_cart_qty_max) as CartMaxQty?
                if (isValidQuantity()) {
                    if (isWithinMaxQty(qty, cart)) {
                        if (isWithinOverallMaxQty(qty, cart)) {
                            CartEvents.logProceedToCheckout(activity as Context)

                            LoginHelper.checkLogin(activity as AppCompatActivity, object :
                                LoginHelper.Callback {
                                override fun onNotLoggedIn(email: String?) {
                                    // Guest path: the bundle always carries GUEST_AVAILABLE =
                                    // true, and the `!!` holds because the flag was just assigned.
                                    if (isWishlisted == true) {
                                        EventTracker.logLoginPrompt(activity as Context)
                                        val viewcart = currentViewCart()
                                        val bundle = Bundle()
                                        bundle.putString(
                                            Constants.source_Screen_Name,
                                            "cart screen"
                                        )
                                        isWishlisted = true
                                        bundle.putBoolean("GUEST_AVAILABLE", isWishlisted!!)
                                        bundle.putParcelable(Constants.Bundle.cart, viewcart)
                                        onRemoteConfigFetched(il.f_2.k())

                                        // A null job compares unequal to true, so it falls through
                                        // to the address screen.
                                        if (job?.c() == true) {
                                            if (flag) {
                                                Navigator.openCheckout(
                                                    activity as AppCompatActivity, bundle
                                                )
                                            } else {
                                                loadCart()
                                            }
                                        } else {
                                            Navigator.openAddress(
                                                activity as AppCompatActivity, bundle
                                            )
                                        }
                                    } else {
                                        EventTracker.logLoginPrompt(activity as Context)
                                        val viewCart = currentViewCart()
                                        val bundle = Bundle()
                                        bundle.putString(
                                            Constants.source_Screen_Name,
                                            "cart screen"
                                        )

                                        // The result returns to this fragment under
                                        // Constants.RequestCode.requestCode; that code must match
                                        // where the result is handled.
                                        Navigator.openLoginForResult(
                                            this@CartFragment, Constants.RequestCode.requestCode,
                                            bundle
                                        )
                                    }
                                }

                                override fun onLoggedIn(email: String?) {
                                    val cart = currentViewCart()

                                    // The same checkout event goes to two loggers with identical
                                    // arguments; keep both calls in step.
                                    EventLogger.logCheckout(
                                        activity as Context, "yes",
                                        bagQuantity,
                                        cart.invoice?.subtotal?.toPrice(), cart.invoice?.discount_code,
                                        cart.invoice?.discount_price?.toPrice(), currentViewCart().products,
                                        isAddressAvailable()
                                    )
                                    EventTracker.logCheckout(
                                        activity as Context, "yes",
                                        bagQuantity,
                                        cart.invoice?.subtotal?.toPrice(), cart.invoice?.discount_code,
                                        cart.invoice?.discount_price?.toPrice(), currentViewCart().products,
                                        isAddressAvailable()
                                    )

                                    // The preferences object is only checked for null, which
                                    // happens when the fragment has no context; in that case no
                                    // routing happens at all after login.
                                    val sharedpreferences =
                                        context?.getSharedPreferences(
                                            SessionManager.EMAIL_STATUS_FILE,
                                            Context.MODE_PRIVATE
                                        )

                                    var address = getSavedAddress()
                                    if (sharedpreferences != null) {
                                        // A null address goes to navigateAfterLogin; a present
                                        // address with a null or empty address1 matches no branch
                                        // and nothing happens.
                                        if (address != null) {
                                            if (!address.address1.isNullOrEmpty()) {
                                                // Types other than the six listed place the order
                                                // directly, but only when getAvailableMethods() is
                                                // non-null. A null type fails every equals() check
                                                // (Kotlin's String?.equals is null-safe) and ends in
                                                // validateAddress.
                                                if (selectedPaymentType != null
                                                    && selectedPaymentType != "VPA"
                                                    && getAvailableMethods() != null
                                                    && selectedPaymentType != "PAYTM"
                                                    && selectedPaymentType != "UPI"
                                                    && selectedPaymentType != "AVAILABLE"
                                                    && selectedPaymentType != "CRED_PAY"
                                                ) {
                                                    placeOrder(selectedPaymentType, cart, address)
                                                } else if (selectedPaymentType.equals("UPI")) {
                                                    if (isUpiAvailable()) {
                                                        placeOrder(selectedPaymentType, cart, address)
                                                    } else {
                                                        // This UPI fallback passes SessionManager's default
                                                        // address, not the `address` read above, which the
                                                        // other branches use.
                                                        validateAddress(
                                                            this@CartFragment.view,
                                                            SessionManager.getDefaultAddress(activity as Context),
                                                            cart
                                                        )
                                                    }
                                                } else if (selectedPaymentType.equals("AVAILABLE")) {
                                                    // "AVAILABLE" needs a concrete method name; with
                                                    // none chosen the picker opens, and the order is
                                                    // placed only on confirm.
                                                    if (getSelectedMethodName().isNullOrEmpty()) {
                                                        PaymentMethodsDialog.show(
                                                            activity as AppCompatActivity,
                                                            getAvailableMethods()
                                                        )
                                                        PaymentMethodsDialog.setOnCloseListener(object :
                                                            PaymentMethodsDialog.ClickListener {
                                                            override fun onClick(clickedView: View) {
                                                                PaymentMethodsDialog.dismiss()
                                                            }
                                                        })
                                                        PaymentMethodsDialog.setOnConfirmListener(object :
                                                            PaymentMethodsDialog.ClickListener {
                                                            override fun onClick(clickedView: View) {
                                                                PaymentMethodsDialog.dismiss()
                                                                // Dismiss runs before placeOrder, and the order uses
                                                                // the cart and address captured when login was
                                                                // checked, not values re-read on confirm.
                                                                placeOrder(selectedPaymentType, cart, address)
                                                            }
                                                        })
                                                    } else {
                                                        placeOrder(selectedPaymentType, cart, address)
                                                    }
                                                } else if (selectedPaymentType.equals("CRED_PAY")
                                                    && isCredPayAvailable()
                                                ) {
                                                    placeOrder(selectedPaymentType, cart, address)
                                                } else {
                                                    validateAddress(
                                                        this@CartFragment.view,
                                                        address,
                                                        cart
                                                    )
                                                }
                                            }
                                        } else {
                                            navigateAfterLogin(email)
                                        }
                                    }
                                }
                            })

                        } else {
                            // The limit shown in the message is read from the same tag the check
                            // used.
                            MessageToast(activity as AppCompatActivity).show(
                                "Oops, the bag is heavy! Reduce number of products in bag to ${qty?.overall} or less to proceed"
                            )
                        }
                    } else {
                        MessageToast(activity as AppCompatActivity).show(
                            "Max ${qty?.per_item} units allowed per product. Please reduce items to proceed"
                        )
                    }
                } else {
                    // The second list is merged into isProductOutOfStock; when isProductOutOfStock
                    // is null nothing is merged and no sheet is shown.
                    if (productOutOfStocklist != null || isProductOutOfStock != null) {
                        isProductOutOfStock?.addAll(productOutOfStocklist!!)
                    }

                    isProductOutOfStock?.let { list ->
                        OutOfStockBottomSheet.show(activity as AppCompatActivity, list)
                        OutOfStockBottomSheet.setOnCloseListener(object : OutOfStockBottomSheet.ClickListener {
                            override fun onClick(clickedView: View) {
                                OutOfStockBottomSheet.dismiss()
                            }
                        })

                        OutOfStockBottomSheet.setOnRemoveListener(object : OutOfStockBottomSheet.ClickListener {
                            override fun onClick(clickedView: View) {
                                // Remove and wishlist act on outOfStockProducts, not on `list`
                                // passed to the sheet, so both must hold the same items.
                                removeNotifyMeListener(outOfStockProducts!!)
                                OutOfStockBottomSheet.dismiss()
                            }
                        })

                        OutOfStockBottomSheet.setOnWishlistListener(object : OutOfStockBottomSheet.ClickListener {
                            override fun onClick(clickedView: View) {
                                // Wishlisting needs a signed-in user; without one the sheet still
                                // closes and only a toast is shown.
                                if (SessionManager.getUser(activity as AppCompatActivity) != null) {
                                    wishListListener(outOfStockProducts!!)
                                    OutOfStockBottomSheet.dismiss()
                                } else {
                                    OutOfStockBottomSheet.dismiss()
                                    MessageToast(activity as AppCompatActivity).show(
                                        "Login First to add this product to Wishlist"
                                    )
                                }
                            }
                        })
                    }
                }
            }
            // This copy of the checkout flow differs from the one above. It does not call
            // onRemoteConfigFetched before guest routing. After login it always validates the
            // address instead of routing by payment type. Changes to either copy need matching
            // here.
            R.id.imageview_cart -> {
                CartEvents.logCheckoutClick(activity as Context)
                val cart = buildCart()

                try {
                    CartEvents.logCartDetails(
                        activity as Context,
                        cart.bag_quantity?.toInt() as Int,
                        cart.invoice?.total?.toDouble() as Double
                    )
                } catch (e: Exception) {
                }

                DiscountEvents.logDiscountApplied(
                    activity as Context,
                    value_text_view_discount?.text.toString().trim()
                )

                val qty = view.getTag(R.string.tag_clicked_cart_qty_max) as CartMaxQty?
                if (isValidQuantity()) {
                    if (isWithinMaxQty(qty, cart)) {
                        if (isWithinOverallMaxQty(qty, cart)) {
                            CartEvents.logProceedToCheckout(activity as Context)

                            LoginHelper.checkLogin(activity as AppCompatActivity, object :
                                LoginHelper.Callback {
                                override fun onNotLoggedIn(email: String?) {
                                    if (isWishlisted == true) {
                                        EventTracker.logLoginPrompt(activity as Context)
                                        val viewcart = currentViewCart()
                                        val bundle = Bundle()
                                        bundle.putString(
                                            Constants.source_Screen_Name,
                                            "cart screen"
                                        )
                                        bundle.putParcelable(Constants.Bundle.cart, viewcart)
                                        isWishlisted = true
                                        bundle.putBoolean("GUEST_AVAILABLE", isWishlisted!!)
                                        // The same key is written twice with the same value, so
                                        // the bundle holds one cart entry.
                                        bundle.putParcelable(Constants.Bundle.cart, viewcart)

                                        if (job?.c() == true) {
                                            if (flag) {
                                                Navigator.openCheckout(
                                                    activity as AppCompatActivity, bundle
                                                )
                                            } else {
                                                loadCart()
                                            }
                                        } else {
                                            Navigator.openAddress(
                                                activity as AppCompatActivity, bundle
                                            )
                                        }
                                    } else {
                                        EventTracker.logLoginPrompt(activity as Context)
                                        val viewCart = currentViewCart()
                                        val bundle = Bundle()
                                        bundle.putString(
                                            Constants.source_Screen_Name,
                                            "cart screen"
                                        )

                                        Navigator.openLoginForResult(
                                            this@CartFragment, Constants.RequestCode.requestCode,
                                            bundle
                                        )
                                    }
                                }

                                override fun onLoggedIn(email: String?) {
                                    val cart = currentViewCart()

                                    EventLogger.logCheckout(
                                        activity as Context, "yes",
                                        bagQuantity,
                                        cart.invoice?.subtotal?.toPrice(), cart.invoice?.discount_code,
                                        cart.invoice?.discount_price?.toPrice(), currentViewCart().products,
                                        isAddressAvailable()
                                    )
                                    EventTracker.logCheckout(
                                        activity as Context, "yes",
                                        bagQuantity,
                                        cart.invoice?.subtotal?.toPrice(), cart.invoice?.discount_code,
                                        cart.invoice?.discount_price?.toPrice(), currentViewCart().products,
                                        isAddressAvailable()
                                    )

                                    val sharedpreferences =
                                        context?.getSharedPreferences(
                                            SessionManager.EMAIL_STATUS_FILE,
                                            Context.MODE_PRIVATE
                                        )

                                    val address = getSavedAddress()
                                    if (sharedpreferences != null) {
                                        if (address != null) {
                                            if (!address.address1.isNullOrEmpty()) {
                                                validateAddress(
                                                    this@CartFragment.view,
                                                    address,
                                                    cart
                                                )
                                            }
                                        } else {
                                            navigateAfterLogin(email)
                                        }
                                    }
                                }
                            })

                        } else {
                            MessageToast(activity as AppCompatActivity).show(
                                "Oops, the bag is heavy! Reduce number of products in bag to ${qty?.overall} or less to proceed"
                            )
                        }
                    } else {
                        MessageToast(activity as AppCompatActivity).show(
                            "Max ${qty?.per_item} units allowed per product. Please reduce items to proceed"
                        )
                    }
                } else {
                    if (productOutOfStocklist != null || isProductOutOfStock != null) {
                        isProductOutOfStock?.addAll(productOutOfStocklist!!)
                    }

                    isProductOutOfStock?.let { list ->
                        OutOfStockBottomSheet.show(activity as AppCompatActivity, list)
                        OutOfStockBottomSheet.setOnCloseListener(object : OutOfStockBottomSheet.ClickListener {
                            override fun onClick(clickedView: View) {
                                OutOfStockBottomSheet.dismiss()
                            }
                        })

                        OutOfStockBottomSheet.setOnRemoveListener(object : OutOfStockBottomSheet.ClickListener {
                            override fun onClick(clickedView: View) {
                                removeNotifyMeListener(outOfStockProducts!!)
                                OutOfStockBottomSheet.dismiss()
                            }
                        })

                        OutOfStockBottomSheet.setOnWishlistListener(object : OutOfStockBottomSheet.ClickListener {
                            override fun onClick(clickedView: View) {
                                if (SessionManager.getUser(activity as AppCompatActivity) != null) {
                                    wishListListener(outOfStockProducts!!)
                                    OutOfStockBottomSheet.dismiss()
                                } else {
                                    OutOfStockBottomSheet.dismiss()
                                    MessageToast(activity as AppCompatActivity).show(
                                        "Login First to add this product to Wishlist"
                                    )
                                }
                            }
                        })
                    }
                }
            }
            2131361898,
            2131362012 -> {
                // The login flow used is whatever LoginHelper reports as the current type.
                startLogin(LoginHelper.getLoginType())
            }
            R.id.sizeGuide -> {
                // The product may be null here and is passed through as is.
                val clickedProduct = view.getTag(R.string.tag_clicked_product) as Product?
                val fullScreenDialog = ProductDetailDialog.newInstance(clickedProduct)
                val arguments = Bundle()
                arguments.putParcelable(Constants.Bundle.product, clickedProduct)
                fullScreenDialog.show(
                    fragmentManager as FragmentManager,
                    fullScreenDialog.javaClass.name
                )
            }
            2131362048 -> {
                (activity as SugarActivity).setHomeFragment()
            }
            2131362006 -> {
                val cartId = SessionManager.getCartId(activity as Context)
                val contentData = view.getTag(R.string.tag_adapter_layout_three) as ContentData?
                val productJson = contentData?.product_json
                val productType = view.getTag(R.string.tag_product_type)
                val handle = view.getTag(R.string.tag_handle) as? String
                // Only the first variant's id is sent, and the request is made only when
                // product_json exists.
                if (productType == Constants.Tags.SINGLE_PRODUCT) {
                    val productId = productJson?.id?.toLong()
                    val variantId = productJson?.variants?.get(0)?.id
                    val singleProduct = SingleProduct(productId, variantId, null, null, cartId, 0)
                    if (productJson != null) {
                        addSingleProductToCart(singleProduct, productJson)
                    }
                } else if (productType == Constants.Tags.NOTIFY_ME) {
                    val user = SessionManager.getUser(activity as Context)
                    // Notify-me needs a signed-in user; otherwise a dialog offers login with "cart
                    // screen" as the source.
                    if (user != null) {
                        val notifyProduct = NotifyProduct(
                            productJson?.title,
                            productJson?.handle,
                            productJson?.id?.toLong(),
                            user.email,
                            null
                        )
                        val currentActivity = activity
                        val httpHandler = object : SugarHttpHandler() {
                        }
                        httpHandler.start()
                    } else {
                        ConfirmDialog.show(
                            activity as AppCompatActivity,
                            resources.getString(R.string.title_login_for_notify_me)
                        )
                        ConfirmDialog.setConfirmButton(object : ConfirmDialog.ClickListener {
                            override fun onClick(clickedView: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.source_Screen_Name, "cart screen")
                                Navigator.openLogin(activity as AppCompatActivity, null, bundle)
                                ConfirmDialog.dismiss()
                            }
                        })
                        ConfirmDialog.setDismissButton(object : ConfirmDialog.ClickListener {
                            override fun onClick(clickedView: View) {
                                ConfirmDialog.dismiss()
                            }
                        })
                    }
                } else {
                    val bundle = Bundle()
                    // Products of any other type open the product page under the "home screen"
                    // source name.
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    Navigator.openProduct(activity as AppCompatActivity, handle, bundle)
                }
            }
            R.id.adapter_layout_google_play_seven_new -> {
                val data = view.getTag(R.string.tag_adapter_layout_seven_like_google_play) as ContentData
                val baseActivity = activity as AppCompatActivity
                val int_layoutType: String? = view.getTag(R.string.tag_layout_type).toString()
                val baseURL = data.mediaUrl?.getBaseUrl()
                val index: String? = view.getTag(R.string.tag_index).toString()
                val main_banner_id: String? = view.getTag(R.string.tag_main_item_view_index_new).toString()
                val sectionTitle = view.getTag(R.string.tag_section_title) as? String
                val obj = view.getTag(R.string.tag_product_name).toString()
                val nameOfContent = view.getTag(R.string.tag_handle) as? String
                val productType = ProductTypeHelper.getProductType(parseTags(data.product_json?.tags))
                val product_id = data.product_json?.id
                val product_name = data.product_json?.title
                println("Sugar Type  : $productType")

                // This is null only when webViewTitle is null. Together with the check below, a
                // null, empty or blank title such as "  " becomes "Blogs".
                val ifWebViewTitleNullOrEmpty =
                    data.webViewTitle?.trim()?.isEmpty()

                if (data.webViewTitle == null || ifWebViewTitleNullOrEmpty == null || ifWebViewTitleNullOrEmpty) {
                    // This writes into the ContentData held in the view's tag, so the default
                    // stays on that object for later clicks.
                    data.webViewTitle = "Blogs"
                }
                val bundle = Bundle()
                bundle.putString("id", product_id)
                bundle.putString("url", data.redirectUrl)
                bundle.putString("title", data.webViewTitle.toString())
                // Both loggers receive the same banner fields; keep the two calls identical.
                EventLogger.logBannerClick(
                    baseActivity,
                    int_layoutType?.toInt(),
                    baseURL,
                    data.mediaUrl, index?.toInt(),
                    main_banner_id?.toInt(),
                    sectionTitle,
                    getContentType(data),
                    product_name
                )

                EventTracker.logBannerClick(
                    baseActivity,
                    int_layoutType?.toInt(),
                    baseURL,
                    data.mediaUrl, index?.toInt(),
                    main_banner_id?.toInt(),
                    sectionTitle,
                    getContentType(data),
                    product_name
                )

                // Only contentType 4 opens the blog screen, and its bundle carries no source
                // screen name. Every other value opens a web view at redirectUrl.
                when (data.contentType) {

                    4 -> {
                        Navigator.openBlog(baseActivity, bundle)
                    }
                    else -> {
                        bundle.putString(Constants.source_Screen_Name, "cart screen")
                        Navigator.openWebView(baseActivity, data.redirectUrl, bundle)
                    }
                }
            }
        }
    }
}
