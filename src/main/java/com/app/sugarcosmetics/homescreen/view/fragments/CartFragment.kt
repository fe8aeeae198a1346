/*
 * Runs the cart page of the home screen. It loads the cart, draws each response into the product
 * and gift lists, the coupon box, the invoice rows and the saved payment row, and turns checkout
 * taps into address, login, order or payment screens. Requests start through handler objects built
 * with this fragment, and the coupon and wishlist handlers shown here rebind or reload the cart on
 * success. Shared state sits in fields and view tags: the adapters, the kept invoice, the payment
 * mode, remote-config flags and the coupon tags, which buildCart and the coupon actions read back.
 * The adapters must exist before buildCart or hasNoDeliverableProducts run.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.dialog.DeleteItemsDialog
import app.dialog.DeleteItemsDialog.ClickListener
import app.dialog.SugarToast
import app.session2.ProductType
import app.session2.UserSession.SessionCallback
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product as HomeProduct
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarResponse
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.CartFragmentAdapter
import app.adapters.GwpProductAdapter
import app.adapters.PromotionAdapter
import app.cart2.CartBestsellerViewModel
import app.cart2.CartProductTypeViewModel
import app.cart2.CartProductViewModel
import app.cart2.DiscountViewModel
import app.cart2.GiftWithProductsViewModel
import app.cart2.RemoveGwpViewModel
import app.dialogs.InstantCodeAppliedDialog
import app.dialogs.OfferCodeAppliedDialog
import app.payment.PaymentViewModel
import address.viewmodel.AddressRepositoryHolder
import wishlist.WishListViewModel
import app.analytics.AppUpdateChecker
import refresh.Refreshable
import snackbar.CustomSnackbar
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.CartAmountThreshold
import com.app.sugarcosmetics.entity.addtocart.Invoice
import com.app.sugarcosmetics.entity.addtocart.Loyalty_details
import com.app.sugarcosmetics.entity.addtocart.PaymentMode
import com.app.sugarcosmetics.entity.addtocart.PaymentOptions
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.removeOOS.OutOfStockProduct
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.razorpay.Razorpay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import android.Manifest
import android.widget.Toast
import app.json.CodecContext
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.address.AddressViewModel
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.roundToInt
import android.animation.LayoutTransition
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sugarcosmetics.entity.homeV2.CartBestsellerResponse
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import app.decoration.SpacingItemDecoration
import auth.AuthHelperListener
import com.app.sugarcosmetics.entity.DraftOrder
import com.google.firebase.installations.FirebaseInstallations
import java.util.ArrayList
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import app.analytics.CleverTapTracker
import com.app.sugarcosmetics.entity.addtocart.CartMaxQty
import com.bumptech.glide.Glide
import auth.AuthHelper
import android.annotation.SuppressLint
import android.view.View.GONE
import android.view.View.VISIBLE
import com.app.sugarcosmetics.entity.addtocart.UpSell
import com.razorpay.ApplicationDetails
import com.razorpay.BaseRazorpay
import app.decor2.HorizontalSpacingItemDecoration
import java.util.Locale
import android.content.pm.PackageManager
import android.icu.text.SimpleDateFormat
import androidx.core.content.ContextCompat
import app.dialog.ConfirmDialog
import app.session2.UserSession
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.app.sugarcosmetics.entity.WebEngage.add_to_wishlist
import com.app.sugarcosmetics.entity.addtocart.ProductOptionsGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import java.util.Date
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithGiftCardCartParam
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKitCartParam
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatchesCartParam
import com.app.sugarcosmetics.entity.wishlist_v2.WishListSingleProductCartParam
import app.dialogs.GwpProductDialog
import kotlinx.android.synthetic.main.fragment_cart.*
import app.connectivity.ModelMapper
import app.analytics.EventTracker
import android.os.SystemClock
import checkout.CheckoutBottomSheet
import com.app.sugarcosmetics.entity.promotion.Resbody
import app.dialogs.ProductViewBottomSheet
import app.dialogs.CartQuantityBottomSheet
import app.checkout.OutOfStockRemoveDialog
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import com.app.sugarcosmetics.entity.WebEngage.remove_product
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import app.adapters.UpsellAdapter
import com.android.volley.VolleyError

/**
 * Implements several listener interfaces, so one instance serves as the click handler for its own
 * views and adapter rows, the quantity-change callback, the swipe-refresh and refresh hook, the
 * remote-config update listener and the coroutine scope. Adapters, dialogs and handlers are handed
 * this fragment and call its public methods, which is why so many members are public.
 */
class CartFragment : Fragment(),
    View.OnClickListener,
    CartFragmentAdapter.ValueChangeListener,
    Refreshable,
    SwipeRefreshLayout.OnRefreshListener,
    AppUpdateChecker.UpdateListener,
    Observer<Any>,
    CoroutineScope,
    AuthHelperListener {
    /**
     * Companion fields are static, so they are shared by every CartFragment instance and keep
     * their values when a new fragment is created in the same process.
     */
    companion object {
        private var cartFlag = false
        /**
         * Reads and writes the private cartFlag. onRefresh sets cartFlag to true directly before
         * asking the activity to rebuild the pager.
         */
        var visible: Boolean
            get() = cartFlag
            set(value) {
                cartFlag = value
            }
        private var isVisible: Boolean = false

        var isCartVisible: Boolean = false
        /**
         * Read by both checkout click paths for guests. When the remote current-address flow is
         * on, true opens the current-location screen and false only reloads the cart.
         */
        var flag: Boolean = false
    }

    /**
     * Cancel action of the remove dialog for guest sessions (see showRemoveDialog). It redraws
     * every cart row through notifyDataSetChanged and then closes the dialog. requireView and the
     * non-null cast need the fragment view to exist and the variants recycler to hold a
     * CartFragmentAdapter; otherwise it throws.
     */
    class VariantsRefreshListener(private val cartFragment: CartFragment) : ClickListener {
        override fun onClick(view: View?) {
            (cartFragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_variants)
                    .adapter as CartFragmentAdapter).notifyDataSetChanged()

            DeleteItemsDialog.dismiss()
        }
    }
    /**
     * Cancel action of the remove dialog for logged-in sessions, labelled as move to wishlist. It
     * closes the dialog and sends the product stored in the tapped row's tag to moveToWishList.
     * The as? cast gives null when the tag is missing or is not a Product.
     */
    class ClickedProductListener(private val taggedView: View, private val cartFragment: CartFragment) : ClickListener {
        override fun onClick(view: View?) {
            DeleteItemsDialog.dismiss()
            val product = taggedView.getTag(R.string.tag_clicked_product) as? Product
            cartFragment.moveToWishList(product)
        }
    }
    /**
     * Confirm action of the remove dialog. It reads the product from the tapped row's tag and
     * builds a removal request for the product's sugar type, always with the first variant's id
     * and a null quantity, then hands it to the matching remove method. The hard cast throws when
     * the tag holds no Product, and a type outside the four checked here removes nothing.
     */
    class ProductTypeClickListener(private val taggedView: View, private val cartFragment: CartFragment) : ClickListener {
        override fun onClick(view: View?) {
            DeleteItemsDialog.dismiss()
            val product = taggedView.getTag(R.string.tag_clicked_product) as Product
            val sugarType = product.sugar_type
            // The cart request body depends on the product's sugar type
            if (sugarType == ProductType.INSTANCE.getSingleProductType()) {
                // Example: product id 10 with first variant 55 gives SingleProduct(10, 55, null,
                // null, null, 0). A product whose variants list is null sends a null variant id,
                // but an empty list makes get(0) throw.
                val singleProduct = SingleProduct(product.id, product.variants?.get(0)?.id, null, null, null, 0)
                cartFragment.removeSingleProductFromCart(singleProduct, product)
            }
            else if (sugarType == ProductType.INSTANCE.getGiftCardType()) {
                // Gift cards are the only type whose removal request also carries the product's
                // gift card options.
                val productWithGiftCard = ProductWithGiftCard(product.id, product.variants?.get(0)?.id, null, null, product.product_options_giftcard, null, 0)
                cartFragment.removeGiftCardFromCart(productWithGiftCard, product)
            }
            else if (sugarType == ProductType.INSTANCE.getProductWithSelectionType()) {
                val productWithSelection = ProductWithKit(product.id, product.variants?.get(0)?.id, null, null, null, null, 0)
                cartFragment.removeProuctWithKitFromCart(productWithSelection, product)
            }
            else if (sugarType == ProductType.INSTANCE.getProductWithSwatchesType()) {
                val productWithSwatches = ProductWithSwatches(product.id, product.variants?.get(0)?.id, null, null, null, 0)
                cartFragment.removeProuctWithSwatchesFromCart(productWithSwatches, product)
            }
        }
    }
    class DismissClickListener2: ClickListener {
        override fun onClick(view: View?) {
            DeleteItemsDialog.dismiss()
        }
    }
    /**
     * Moves one single-type product to the wishlist. On success it reports the move to both
     * analytics trackers, shows a toast and reloads the cart through refresh. The LiveData is
     * observed with this fragment as lifecycle owner, so a response that arrives after the
     * fragment is destroyed is not delivered.
     */
    inner class MoveToWishListHttpHandler(private val wishListProduct: WishListSingleProduct, private val product: Product, private val variants: Variants) : SugarHttpHandler() {
        override fun execute() {
            val liveData = getWishListViewModel().fetchSingleProduct(wishListProduct)
            liveData?.observe(this@CartFragment, object : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    val name = product.title
                    val variantTitle = product?.variants?.get(0)?.title
                    val variantKey = variantKeyOf(variants)
                    val sugarType = ProductType.INSTANCE.nameOf(product?.sugar_type)
                    val screen = "cart screen"
                    val product_type = product?.product_type
                    // The saving is compare-at price minus price; for example, 599 and 499 give
                    // 100.0. When there is no compare-at price, the ?. call skips the subtraction
                    // and its price!!, and the saving stays null.
                    val savingPriceValue = product?.variants?.get(0)?.compare_at_price?.toDouble()?.minus(product?.variants?.get(0)?.price!!)
                    val dispatchLabel = product?.variants?.get(0)?.dispatch_label
                    val dispatchDate = product?.variants?.get(0)?.dispatch_date
                    // A product without a dispatch date is reported as not in stock. Otherwise the
                    // date part must be today or later.
                    val isInStock = if (dispatchDate == null) {
                        false
                    } else {
                        isDispatchDateValid(dispatchDate)
                    }
                    val image_url = product?.image?.src
                    val compare_at_price = product?.variants?.get(0)?.compare_at_price?.toDouble()
                    val price = product?.variants?.get(0)?.price
                    // price!! requires the first variant to carry a price; otherwise this success
                    // callback throws before the toast and the reload.
                    AnalyticsTracker2.trackAddToWishlist(appCompatActivity, dispatchLabel,product_type, name, variantTitle, variantKey, sugarType, screen, image_url, compare_at_price, savingPriceValue, price!!, isInStock)
                    AnalyticsTracker.trackWishlistAdd(appCompatActivity, arrayListOf(add_to_wishlist("cart_screen", product_type, name, variantTitle, product?.variants?.get(0)?.compare_at_price, price.toString(), product?.id, product?.quantity, image_url)))
                    SugarToast((activity as AppCompatActivity)).showMessage(resources.getString(R.string.added_to_wishlist))
                    // refresh calls getCartDetail, which requests the whole cart again.
                    refresh()
                }
            })
        }
    }
    /**
     * Sends a notify-me request for a bestseller tagged NOTIFY_ME, started from the layout-seven
     * button in onClick. Both outcomes show the server's message as a toast, and only success is
     * tracked. The activity argument only feeds the base class context; the code inside uses the
     * fragment's own activity.
     */
    inner class NotifyProductHttpHandler(private val notifyProduct: NotifyProduct, private val homeProduct: HomeProduct, activity: FragmentActivity?) : SugarHttpHandler(activity as Context) {
        override fun execute() {
            val liveData = getProductScreenViewModel().notifyMe(notifyProduct)
            liveData?.observe((activity as AppCompatActivity), object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer()
                    (activity as AppCompatActivity).let {
                        SugarToast(it).showMessage(response?.message.toString())
                    }
                    // The tracked screen is the fixed text Home screen. The value tracked as
                    // variant id is the product id converted to Long.
                    val screen = "Home screen"
                    val name = homeProduct?.title
                    val kit = homeProduct?.variants?.get(0)?.title
                    val variantId = homeProduct?.id?.toLong()
                    val productId = homeProduct?.product_type
                    val image_url = homeProduct?.image?.src
                    val price = homeProduct?.variants?.get(0)?.price
                    val handle = homeProduct?.handle
                    AnalyticsTracker2.trackNotifyMe(activity as Context, screen, name, kit, variantId, productId,image_url,price,handle)
                }

                override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
                    super.responseIsOkWithFailFromSugarServer()
                    (activity as AppCompatActivity).let {
                        SugarToast(it).showMessage(response?.message.toString())
                    }
                }
            })
        }
    }
    inner class RemoveCouponHttpHandler(private val discount: Discount,private val couponCode: String) : SugarHttpHandler() {
        override fun execute() {
            // Sends the Discount built by removeCouponCode. The cart in the response goes to
            // bindCartResponse, which redraws the invoice, the coupon box and the lists.
            val liveData = discountViewModel.applyDiscountAlt(discount)
            liveData?.observe(this@CartFragment,object : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // The subtotal in the response is reported together with the removed code. A
                    // null subtotal is reported as null.
                    val actualPrice = response?.resbody?.invoice?.subtotal
                    AnalyticsTracker2.trackRemoveCoupon((activity as AppCompatActivity), couponCode,actualPrice?.toDouble())
                    AnalyticsTracker.trackPriceEvent((activity as AppCompatActivity),couponCode, actualPrice?.toDouble())
                    bindCartResponse(response)
                }
            })
        }
    }

    /**
     * Session callback that ignores both outcomes. showRemoveDialog passes it to a session restore
     * whose result it does not need.
     */
    class NoOpListener: SessionCallback {
        override fun onGuestSession(sessionToken: String?) {
            // no op impl.
        }

        override fun onLoggedInSession(sessionToken: String) {
            // no op impl.
        }
    }

    /**
     * Remote-config value read in the guest checkout path. When it reads true, the flow may open
     * the current-location screen; otherwise it opens the address screen. It stays null until
     * onUpdateAvailable runs.
     */
    var guessCurrentAddressFlow: FirebaseRemoteConfigValue? = null
    var loyaltyDetails: Loyalty_details? = null
    /**
     * Payment mode of the last bound cart. buildCart copies it into the cart, and the cart's
     * razorpay_offers, removed_coupon_amt and offer id then decide the amount in
     * initDraftOrderService.
     */
    var paymentMode: PaymentMode? = null
    var cartAdapter: CartFragmentAdapter? = null
    private var gwpAdapter: GwpProductAdapter? = null
    private var promotionAdapter: PromotionAdapter? = null
    var amountThreshold: CartAmountThreshold? = null
    /**
     * Payment type chosen by the user, such as UPI or CARD. The logged-in branch of the checkout
     * button routes on this value.
     */
    var selectedPaymentMethod: String? = null
    var giftCardPrice: Int? = null
    var paymentOptions: PaymentOptions? = null
    /**
     * Bag quantity from the last cart response, stored as a Double. buildCart turns it back into
     * an Int, and logCheckout receives it unchanged.
     */
    var bagQuantity: Double? = null
    /**
     * Details of the chosen saved payment method: wallet or bank key, UPI package and app name,
     * card token, network and last four digits. Every payment payload and the last-payment row
     * read from it, and a null value leaves those fields null.
     */
    var childrensForMethods: ChildrensForMethods? = null
    private var discountPrice: String? = null
    private var isPaymentSelected: Boolean = false
    /**
     * Coupon text exposed through getAppliedCoupon and setAppliedCoupon. Once showLastPayment has
     * run, onResume empties it on every resume.
     */
    var appliedCoupon: String? = null
    /**
     * Set by checkCredAppInstalled. The CRED_PAY branches of checkout and of showLastPayment act
     * only when it is true.
     */
    var credPayEnabled: Boolean = false
    var isCartUpdated: Boolean = false
    /**
     * Stock threshold from remote config. A variant counts as in stock only when its inventory is
     * above this value, so with the default 0 a single unit counts as in stock.
     */
    private var inventoryLimit: Long = 0L
    /**
     * Time of the last accepted address tap in elapsedRealtime milliseconds. Taps within one
     * second of it are ignored.
     */
    var endTime: Long = 0L
    /**
     * Replaced by a new Razorpay client each time execute loads the cart page.
     */
    var razorpay: Razorpay? = null
    private var paymentInProgress: Boolean = false
    private var selectedAddressId: Long? = null
    private var cartProducts: ArrayList<Product>? = null
    var gwpProducts: ArrayList<Product>? = null
    var appliedOfferCode: String = ""
    var customerToken = ""
    private val defaultCount = 1
    /**
     * Remote-config flag for guest checkout. It starts as false and is overwritten by
     * onUpdateAvailable. requestLocationPermission reads it with !!, and the guest checkout paths
     * set it to true before reading it again.
     */
    var guessCheckoutAvailable: Boolean? = false
    private var isDeliveryAvailable: Boolean? = null
    /**
     * Last non-null invoice shown by showInvoice. buildCart puts this object into the cart it
     * builds.
     */
    private var invoice: Invoice? = null
    private var isRefreshing: Boolean = false
    var customerAddress: String? = null
    /**
     * Each view model below is created lazily through ViewModelProviders scoped to this fragment.
     * It is built on first use, and the same instance is returned afterwards. The first use must
     * happen while the fragment is attached, or the provider throws.
     */
    private val paymentModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }
    private val giftWithProductsModel by lazy {
        ViewModelProviders.of(this).get(GiftWithProductsViewModel::class.java)
    }
    private val addressRepository by lazy {
        ViewModelProviders.of(this).get(AddressRepositoryHolder::class.java)
    }
    private val cartBestsellerModel by lazy {
        ViewModelProviders.of(this).get(CartBestsellerViewModel::class.java)
    }
    private val cartProductModel by lazy {
        ViewModelProviders.of(this).get(CartProductViewModel::class.java)
    }
    private val cartProductTypeModel by lazy {
        ViewModelProviders.of(this).get(CartProductTypeViewModel::class.java)
    }
    private val removeGwpModel by lazy {
        ViewModelProviders.of(this).get(RemoveGwpViewModel::class.java)
    }
    /**
     * Public, unlike the other view models, because RemoveCouponHttpHandler reads it directly to
     * send the coupon removal.
     */
    val discountViewModel by lazy {
        ViewModelProviders.of(this).get(DiscountViewModel::class.java)
    }
    private val wishListModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }
    private val productScreenModel by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }
    private val addressModel by lazy {
        ViewModelProviders.of(this).get(AddressViewModel::class.java)
    }

    fun showDiscountPriceSheet(discountPrice: String?) {
        // Shows the sheet for a coupon that brought a discount and passes the amount as text.
        // onActivityResult calls it when the returned discountPrice is above zero.
        if (requireFragmentManager() != null) {
            val offerCodeAppliedDialog = OfferCodeAppliedDialog()
            val dialogData = Bundle()
            dialogData.putString(Constants.Bundle.discount_Price, discountPrice.toString())
            offerCodeAppliedDialog.arguments = dialogData
            offerCodeAppliedDialog.show(requireFragmentManager(), "javaClass")
        }
    }

    fun showInstantCodeSheet() {
        // Shown instead of the discount sheet when the coupon screen returns a discountPrice of
        // zero or less.
        if (requireFragmentManager() != null) {
            InstantCodeAppliedDialog().show(requireFragmentManager(), "javaClass")
        }
    }

    /**
     * Shows the add-to-cart result: the plain message when there is no offer text,
     * otherwise the offer text with a "View Cart" or "Shop More" action.
     */
    fun showAddToCartSnackBar(response: ProductAddToCartResponse?) {
        // The cast needs a host activity. A detached fragment gets null here and the cast throws.
        // All three branches build the snackbar the same way and differ only in text and action
        // label.
        val view = activity?.findViewById<View>(android.R.id.content) as ViewGroup
        if (response?.offerText.isNullOrBlank()) {
            val snackbar = CustomSnackbar.make(view, 3500)
            snackbar.setText(response?.message.toString())
            snackbar.setAction("View Cart", activity as AppCompatActivity, Constants.Activity.productScreenActivity)
            snackbar.show()
        } else if (response?.isOfferApplied == true) {
            val snackbar = CustomSnackbar.make(view, 3500)
            snackbar.setText(response?.offerText.toString())
            snackbar.setAction("View Cart", activity as AppCompatActivity, Constants.Activity.productScreenActivity)
            snackbar.show()
        } else {
            val snackbar = CustomSnackbar.make(view, 3500)
            snackbar.setText(response?.offerText.toString())
            snackbar.setAction("Shop More", activity as AppCompatActivity, Constants.Activity.productScreenActivity)
            snackbar.show()
        }
    }

    /**
     * Starts the customer address request only when a token is given. A null token does nothing.
     */
    fun getCustomerAddress(access_token: String?) {
        access_token?.let {
            CustomerAddressHttpHandler(this@CartFragment, access_token).start()
        }
    }

    fun getDefaultAddress(access_token: String?) {
        // showAddress passes the customer id as this argument when no address is stored.
        access_token?.let {
            DefaultAddressHttpHandler(this@CartFragment, access_token).start()
        }
    }

    /**
     * Gift-with-purchase products of the cart, taken from its product list when the cart
     * carries no separate gwp list.
     */
    fun filterGwpProducts(cart: Cart?): ArrayList<Product>? {
        // Returns null when the cart already has a separate gwp_products list or has no products.
        // Example: products flagged is_gwp 0, 1, 1 give a list of the last two.
        var list: ArrayList<Product>? = null
        if (cart?.gwp_products == null && cart?.products != null) {
            list = cart?.products?.filter { it.is_gwp == 1 }?.map { it } as ArrayList<Product>
        }
        return list
    }

    fun filterNonGwpProducts(cart: Cart?): ArrayList<Product>? {
        // Example: is_gwp 0, 1, 0 gives the first and third products. A product whose is_gwp is
        // neither 0 nor 1 appears neither in this list nor in filterGwpProducts.
        var list: ArrayList<Product>? = null
        if (cart?.products != null) {
            list = cart?.products?.filter { it.is_gwp == 0 }?.map { it } as ArrayList<Product>
        }
        return list
    }

    /**
     * Cart products matching the product of the first upsell offer.
     */
    fun filterUpsellProducts(resbody: Cart?): ArrayList<Product>? {
        // Null when there is no upsell offer. Matching is by product id only, so every cart line
        // with that id is returned, and an empty list comes back when none match.
        var list: ArrayList<Product>? = null
        if (!resbody?.offers?.upsell.isNullOrEmpty()) {
            val id = resbody?.offers?.upsell?.get(0)?.product_json?.id
            list = resbody?.products?.filter { it.id == id } as ArrayList<Product>?
        }
        return list
    }

    fun moveProductsToWishList(list: ArrayList<Product>) {
        // Builds one OutOfStockProduct per product from the product id, the first variant's id,
        // the sugar type and the gwp flag. The handler also receives the original list.
        val outOfStockProducts = ArrayList<OutOfStockProduct>()
        for (product in list) {
            outOfStockProducts.add(
                OutOfStockProduct(
                    product.id,
                    product.variants?.get(0)?.id,
                    product.sugar_type,
                    product.is_gwp
                )
            )
        }
        val removeOOS = RemoveOOS(outOfStockProducts)
        MultipleWishListHttpHandler(this, removeOOS, list).start()
    }

    fun getContentType(contentData: ContentData?): String {
        // Used in banner-click logging. Content without product_json counts as a banner.
        if (contentData?.product_json == null) {
            return "banner"
        }
        return "product"
    }

    /**
     * Create Global Variables
     */

    /**
     * Validate the address entered by the user
     */
    fun validateAddress(view: View, address: Address?,cart: Cart?) {
        // The zip is checked before the phone, so an address missing both reports only the zip.
        // Only a valid address goes on to the pincode check, which is called with no address type.
        AnalyticsTracker.trackAddressSelection(activity as Context)
        if (address?.zip == null || address.zip.toString().trim().isEmpty()) {
            SugarToast(activity as AppCompatActivity).showMessage(resources.getString(R.string.title_valid_address_for_zip))
        } else if (address.phone == null || address.phone.toString().trim().isEmpty()) {
            SugarToast(activity as AppCompatActivity).showMessage(resources.getString(R.string.title_valid_address_for_mobile_no))
        } else {
            initPincodeWebserviceCall(address.zip?.toLong(), address, cart,null)
        }
    }

    /**
     * Sends the last payment details of the current user for this cart
     */
    fun updateLastPayment(cart: Cart?) {
        // Guests have no user object and send an empty customer id. The id travels in a Ref
        // holder, and the second Ref starts with no element.
        val userObject = SessionPreferences.getUserObject(activity as AppCompatActivity)
        var userCId = ""
        if (userObject != null) {
            userCId = userObject.customerId.toString()
        } else {
            userCId = ""
        }
        val paymentId = Ref.ObjectRef<String?>().apply { element = userCId }
        val sugarHttpHandler = UpdateLastPaymentHttpHandler(this, paymentId, cart, Ref.ObjectRef<LastPaymentDetails?>())
        sugarHttpHandler.start()

    }


    /**
     * The JVM name differs from the Kotlin name, so Java callers use getConfigHelperFun.
     */
    @JvmName("getConfigHelperFun")
    fun getCartBestsellerViewModel(): CartBestsellerViewModel {
        return cartBestsellerModel
    }

    fun getStockStatus(variant: Variants?): String {
        // These two strings are the stock labels sent with analytics. The decision itself is made
        // by isVariantInStock.
        return if (isVariantInStock(variant))
            "in stock"
        else
            "oos"
    }


    /**
     * Parse the String Value To Double
     */
    fun parseCompareAtPrice(compareAtPrice: String?): Double? {
        return if (compareAtPrice != null && compareAtPrice.trim().isNotEmpty()) {
            compareAtPrice.toDouble()
        } else null
    }



    fun getPaymentViewModel(): PaymentViewModel {
        return paymentModel
    }

    /**
     * Opens the payment web view for a cardless EMI payment of the draft order, with the lender
     * taken from childrensForMethods.walletKey. Any exception while the payload is built or the
     * screen is opened is printed and swallowed, so the user stays on the cart.
     */
    fun openCardlessEmi(resbody: JustpayDraftOrderResbody?, address: Address?, paymentMethodType: String?) {

        try {
            val payload = JSONObject()
            payload.put("currency", "INR")

            // The amount is in paise: the total times 100, truncated by toInt. Example: a total of
            // 0.125 gives 12.5 and then 12, where the card and app flows use roundToInt and would
            // send 13. A null total turns the amount text into null.
            val amount = (resbody?.invoice?.total?.toDouble()?.times(100.toDouble()))?.toInt()
            payload.put("amount", amount.toString().trim())
            payload.put("order_id", resbody?.juspay_order_id)
            val userObject = SessionPreferences.getUserObject(requireContext())
            payload.put("email", userObject?.email)
            payload.put("contact", address?.phone)
            payload.put("method", "cardless_emi")
            payload.put("provider", childrensForMethods?.walletKey)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    activity as AppCompatActivity,
                    bundle, paymentMethodType,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Maps product tags to a sugar type by substring match, checked in the order shown. Tags that
     * contain both the single-product and the swatch markers therefore give the single type. Null
     * tags or no match give null. In this class the result is only printed by the banner click in
     * onClick.
     */
    fun getTagIcon(tags: String?) = if (tags != null) when {
        tags.contains(Constants.Tags.SINGLE_PRODUCT) -> ProductType.INSTANCE.getSingleProductType()
        tags.contains(Constants.Tags.PRODUCT_WITH_SWATCHES) -> ProductType.INSTANCE.getProductWithSwatchesType()
        tags.contains(Constants.Tags.PRODUCT_WITH_SELECTION) -> ProductType.INSTANCE.getProductWithSelectionType()
        tags.contains(Constants.Tags.GIFT_CARD) -> ProductType.INSTANCE.getGiftCardType()
        else -> null
    } else null

    /**
     * Builds the app-based payment payload. The amount is rounded to whole paise with roundToInt,
     * and the payload marks the app method with app_present set to true.
     */
    fun openAppPayment(resbody: JustpayDraftOrderResbody?, address: Address?, paymentMethodType: String?) {
        try {
            // org.json parses this text leniently, so the unquoted key and the single-quoted value
            // still yield currency INR.
            val payload = JSONObject("{currency:'INR'}")
            val amount = (resbody?.invoice?.total?.toDouble()?.times(100.toDouble()))?.roundToInt()
            payload.put("amount", amount.toString().trim())
            payload.put("order_id", resbody?.juspay_order_id)
            val userObject = SessionPreferences.getUserObject(requireContext())
            payload.put("email", userObject?.email)
            payload.put("contact", address?.phone)
            payload.put("method", "app")
            payload.put("provider", "cred")
            payload.put("app_present", true)

            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    requireActivity() as AppCompatActivity,
                    bundle, paymentMethodType,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getWishListViewModel(): WishListViewModel {
        return wishListModel
    }



    fun getProductScreenViewModel(): ProductScreenViewModel {
        return productScreenModel
    }

    fun getAddressViewModel(): AddressViewModel {
        return addressModel
    }

    /**
     * Pays by UPI through the app named in childrensForMethods.packageName. Instead of an amount,
     * this payload uses the draft receipt as orderId and the client auth token, and the draft
     * order itself travels in the bundle.
     */
    fun openUpiPayment(resbody: JustpayDraftOrderResbody?, paymentMethodType: String?) {
        try {
            val payload = JSONObject()
            payload.put("action", getString(R.string.payLoad_upi_action))
            payload.put("orderId", resbody?.receipt)
            payload.put("upiSdkPresent", true)
            payload.put("payWithApp", childrensForMethods?.packageName)
            payload.put("displayNote", "Glow Store")
            payload.put("clientAuthToken", resbody?.juspay?.client_auth_token)
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            payload.put("endUrls", endUrls)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart, true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    requireActivity() as AppCompatActivity,
                    bundle, paymentMethodType,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Pays by card with the saved card token from childrensForMethods. The amount uses the same
     * rounding as openAppPayment. onPaymentMethodSelected sends CARD, PREFERRED_CARD and AVAILABLE
     * here.
     */
    fun openCardPayment(resbody: JustpayDraftOrderResbody?, address: Address?, paymentMethodType: String?) {
        try {
            val payload = JSONObject()
            payload.put("currency", "INR")
            val amount = (resbody?.invoice?.total?.toDouble()?.times(100.toDouble()))?.roundToInt()
            payload.put("amount", amount.toString().trim())
            payload.put("order_id", resbody?.juspay_order_id)
            val userObject = SessionPreferences.getUserObject(requireContext())
            payload.put("email", userObject?.email)
            payload.put("contact", address?.phone)
            payload.put("customer_id", resbody?.juspay_customer_id)
            payload.put("token", childrensForMethods?.token)
            payload.put("method", "card")
            payload.put("card[cvv]", appliedCoupon)

            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    requireActivity() as AppCompatActivity,
                    bundle, paymentMethodType,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Pays by net banking, with the bank key of the chosen method as paymentMethod. Like the UPI
     * payload, the order is identified by receipt and client auth token.
     */
    fun openNetBankingPayment(resbody: JustpayDraftOrderResbody?, paymentMethodType: String?) {
        try {
            val payload = JSONObject()
            val paymentMethod = childrensForMethods?.bankKey
            val orderId = resbody?.receipt
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            payload.put("action", getString(R.string.payLoad_nb_action))
            payload.put("orderId", orderId)
            payload.put("paymentMethod", paymentMethod)
            payload.put("clientAuthToken", resbody?.juspay?.client_auth_token)
            payload.put("endUrls", endUrls)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    requireActivity() as AppCompatActivity,
                    bundle, paymentMethodType,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Pays by wallet, keyed by childrensForMethods.walletKey. It serves both WALLET and
     * PREFERRED_WALLET.
     */
    fun openWalletPayment(resbody: JustpayDraftOrderResbody?, address: Address?, paymentMethodType: String?) {
        try {
            val payload = JSONObject()
            val paymentMethod = childrensForMethods?.walletKey
            val orderId = resbody?.receipt
            val clientAuthToken = resbody?.juspay?.client_auth_token
            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            payload.put("action", getString(R.string.payLoad_wallet_action))
            payload.put("orderId", orderId)
            payload.put("paymentMethod", paymentMethod)
            payload.put("clientAuthToken", clientAuthToken)
            payload.put("endUrls", endUrls)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putString(Constants.Bundle.payload, payload.toString())
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    activity as AppCompatActivity,
                    bundle, paymentMethodType,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pay-later uses the same walletKey field as wallets and differs from them only in the action
     * string.
     */
    fun openPayLaterPayment(resbody: JustpayDraftOrderResbody?, address: Address?, paymentMethodType: String?) {
        try {
            val payload = JSONObject()
            val paymentMethod = childrensForMethods?.walletKey
            val orderId = resbody?.receipt
            val clientAuthToken = resbody?.juspay?.client_auth_token

            val endUrls = JSONArray()
            endUrls.put("https:\\/\\/in\\.storefront\\.example/payments")
            payload.put("action", getString(R.string.payLoad_payLater_action))
            payload.put("orderId", orderId)
            payload.put("paymentMethod", paymentMethod)
            payload.put("clientAuthToken", clientAuthToken)
            payload.put("endUrls", endUrls)

            CodecContext().apply {
                val bundle = Bundle().apply {
                    putParcelable(Constants.Bundle.DRAFT_ORDER, resbody)
                    putString(Constants.Bundle.payload, payload.toString())
                    putString(Constants.Bundle.customer_Id, resbody?.juspay_customer_id)
                    putBoolean(Constants.Bundle.fromCart,true)
                }
                IntentNavigator.openRazorPayWebViewForResult(
                    activity as AppCompatActivity,
                    bundle, paymentMethodType,
                    Constants.RazorPay.requestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Asks for fine location through Dexter. Granting opens the current-location screen with a
     * freshly built cart. Denying marks guest checkout as available, shows a toast and falls back
     * to proceedToPayment, which opens guest checkout or the address screen.
     */
    fun requestLocationPermission() {
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    // buildCart needs productsAdapter to be set, so this path works only once the
                    // cart list exists.
                    val mCart = buildCart()
                    val bundle = Bundle().apply {
                        putString(Constants.source_Screen_Name, "cart screen")
                        // guessCheckoutAvailable must not be null here, or the !! throws inside the
                        // permission callback.
                        putBoolean("GUEST_AVAILABLE", guessCheckoutAvailable!!)
                        putParcelable(Constants.Bundle.cart, mCart)
                    }
                    IntentNavigator.openCurrentLocation(activity as AppCompatActivity, bundle)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    guessCheckoutAvailable = true
                    Toast.makeText(
                        requireContext(),
                        "Permission required for showing location",
                        Toast.LENGTH_LONG
                    ).show()
                    proceedToPayment()
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest?,
                    token: PermissionToken?
                ) {
                    // When a rationale is due, the request simply continues without a custom
                    // explanation. token!! relies on Dexter passing a token.
                    token!!.continuePermissionRequest()
                }
            }).check()
    }


    /**
     * Bestseller adapter, created once by setupBestsellers.
     */
    var adapter: PromotionAdapter? = null
    var cartMessage: String? = null
    /**
     * Set by setupVariantsRecycler and updated by bindCartResponse. buildCart and
     * hasNoDeliverableProducts read its products, so both need it to be non-null.
     */
    var productsAdapter: CartFragmentAdapter? = null
    /**
     * Set by showProducts. Its currentList becomes the gift-with-purchase part of every cart that
     * buildCart builds.
     */
    var gwpProductsAdapter: GwpProductAdapter? = null


    fun setupOffersView(storeID: String?) {
        // Puts the coupon box into its not-applied state. The applied tag set to false is what
        // lets applyCoupon open the offers screen, and the null coupon tag makes buildCart and
        // removeCouponCode see no code.
        val textOffers = view?.findViewById<TextView>(R.id.text_header_offers)
            textOffers?.text = "Apply COUPON"
            view?.findViewById<View>(R.id.content_view_all_offers)?.visibility = View.VISIBLE
            view?.findViewById<View>(R.id.content_apply_coupon)?.visibility = View.GONE
            view?.findViewById<ImageButton>(R.id.button_remove_offer_cart)?.setOnClickListener(this)
            view?.findViewById<TextView>(R.id.textview_customer_deatil_offer)?.setTag(R.string.tag_applied, false)
            view?.findViewById<TextView>(
                R.id.textview_customer_deatil_offer
            )
                ?.setTag(R.string.tag_coupon_code, null)
            view?.findViewById<ConstraintLayout>(R.id.cl_view_all_offers)?.setOnClickListener(this)
            view?.findViewById<Button>(R.id.button_apply_offers)?.setOnClickListener(this)

    }

    /**
     * The JvmName avoids a clash with the JVM setter generated for the cartMessage property.
     */
    @JvmName("setCartMessageFun")
    fun setCartMessage(message: String?){
        cartMessage  = message
    }

    fun setupBestsellers(response: CartBestsellerResponse) {
        // Only the first response installs the adapter, so later calls neither replace it nor add
        // a second spacing decoration. The first entry of resbody supplies the data, sequence,
        // title and layout type, and an empty resbody makes get(0) throw.
        if (view?.findViewById<RecyclerView>(R.id.recycler_view_cart_bestsellers)?.adapter == null) {
            adapter = PromotionAdapter(
                response.resbody?.get(0)?.contentData,
                activity as AppCompatActivity,
                this,
                response.resbody?.get(0)?.sequence,
                response.resbody?.get(0)?.title,
                response.resbody?.get(0)?.layoutType
            )
            view?.findViewById<RecyclerView>(R.id.recycler_view_cart_bestsellers)?.layoutManager =
                LinearLayoutManager(activity as AppCompatActivity, RecyclerView.HORIZONTAL, false)
            view?.findViewById<RecyclerView>(R.id.recycler_view_cart_bestsellers)
                ?.addItemDecoration(SpacingItemDecoration())
            view?.findViewById<RecyclerView>(R.id.recycler_view_cart_bestsellers)?.adapter = adapter
        }
    }

    /**
     * The JvmName avoids a clash with the generated setter of the bagQuantity property.
     */
    @JvmName("setBagQuantityFun")
    fun setBagQuantity(bag_quantity: Double?) {
        (activity as HomeScreenActivity).apply {
            cartCountLiveData.value = bag_quantity?.toString()
        }
        bagQuantity = bag_quantity
    }

    fun showAddress(hostActivity: AppCompatActivity) {

        // Prefers the checkout address over the saved address. When neither is stored, it fetches
        // the default address for a logged-in user, and a guest gets nothing.
        val user = SessionPreferences.getUserObject(hostActivity)
        val pref = context?.getSharedPreferences(
            SessionPreferences.prefsName,
            Context.MODE_PRIVATE
        )
        if (pref != null) {
            if (pref.contains(Constants.Preferences.address) || pref.contains(Constants.Preferences.checkOutAddress)) {

                // In this branch only the change button opens the checkout sheet. The
                // saved-address branch below also makes the whole address block clickable.
                if (pref.contains(Constants.Preferences.checkOutAddress)) {
                    val address =
                        SessionPreferences.getCheckOutAddress(hostActivity)
                    if (address != null) {
                        view?.findViewById<View>(R.id.address_view_details)?.visibility =
                            View.VISIBLE
                        view?.findViewById<View>(R.id.view_dotted_line)?.visibility = View.VISIBLE
                        val addrName =
                            (address.first_name + " " + address.last_name)
                        view?.findViewById<TextView>(R.id.textview_deliveringTo_name)?.text =
                            addrName
                        view?.findViewById<TextView>(R.id.textview_address)?.text =
                            address.address1 + " " + address.address2
                        val content = SpannableString("CHANGE")
                        content.setSpan(UnderlineSpan(), 0, content.length, 0)
                        pref.contains(Constants.Preferences.checkOutAddress)
                        view?.findViewById<ImageButton>(R.id.button_change)
                            ?.setOnClickListener(this)
                    }
                } else if (pref.contains(Constants.Preferences.address)) {
                    val address = SessionPreferences.getAddress(hostActivity)
                    address?.let {
                        view?.findViewById<View>(R.id.address_view_details)?.visibility =
                            View.VISIBLE
                        view?.findViewById<View>(R.id.view_dotted_line)?.visibility = View.VISIBLE
                        val addrName = it.first_name + " " + it.last_name
                        view?.findViewById<TextView>(R.id.textview_deliveringTo_name)?.text =
                            addrName
                        view?.findViewById<TextView>(R.id.textview_address)?.text =
                            it.address1 + " " + it.address2
                        val content = SpannableString("CHANGE")
                        content.setSpan(UnderlineSpan(), 0, content.length, 0)
                        view?.findViewById<View>(R.id.address_view_details)
                            ?.setOnClickListener(this)
                        view?.findViewById<ImageButton>(R.id.button_change)
                            ?.setOnClickListener(this)
                    }
                }

            } else {
                // The customer id is passed as the token argument of getDefaultAddress.
                user?.let { getDefaultAddress(it.customerId?.toString()) }
            }
        }
    }


    /**
     * Redraws the cart screen from a cart response in a fixed order: upsell row, product lists,
     * invoice and coupon box, gift offer, payment mode, gift dialog, empty state, then stored
     * values, wishlist, savings card and analytics. It ends by requesting the last payment, so
     * every bind also starts that request.
     */
    fun bindCartResponse(response: CartDetailResponse?) {
        // A fresh LayoutTransition animates the visibility changes that follow.
        view?.findViewById<ConstraintLayout>(R.id.fragment_cart_holder)?.layoutTransition = LayoutTransition()
        response?.resbody?.offers?.text
        filterUpsellProducts(response?.resbody)
        if (response?.resbody?.offers?.upsell == null) {
            view?.findViewById<RecyclerView>(R.id.recycler_view_upsell)?.visibility =
                View.GONE
            view?.findViewById<TextView>(R.id.text_bonus_offer)?.visibility = View.GONE
        } else {
            response.resbody?.offers?.upsell?.let {
                // Reuses the adapter installed by showUpsellItems and replaces its list. When the
                // recycler has no adapter, only the visibility changes, and an adapter of another
                // type makes the nullable cast throw.
                val upsellAdapter = view?.findViewById<RecyclerView>(R.id.recycler_view_upsell)?.adapter as UpsellAdapter?
                upsellAdapter?.upsellList?.clear()
                upsellAdapter?.upsellList?.addAll(it)
                upsellAdapter?.notifyDataSetChanged()
                view?.findViewById<RecyclerView>(R.id.recycler_view_upsell)?.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.text_bonus_offer)?.visibility = View.VISIBLE
            }?:run{
                view?.findViewById<RecyclerView>(R.id.recycler_view_upsell)?.visibility =
                    View.GONE
                view?.findViewById<TextView>(R.id.text_bonus_offer)?.visibility = View.GONE
            }


        }
        // Both calls go through ?., so nothing is updated when the adapters were never created.
        // productsAdapter exists only after setupVariantsRecycler.
        productsAdapter?.updateProducts(filterNonGwpProducts(response?.resbody))
        gwpProductsAdapter?.submitList(filterGwpProducts(response?.resbody))
        showInvoice(response?.resbody?.invoice)
        // Runs after showInvoice, so a gift product overwrites the coupon box that showInvoice
        // just drew with the gift offer.
        if(filterGwpProducts(response?.resbody)?.isNullOrEmpty() == false){
            showOfferDetails(filterGwpProducts(response?.resbody))
        }
        setPaymentMode(response?.resbody?.payment_mode)
        println("Cart value 2: ${response?.resbody?.payment_mode?.razorpay_offers}${response?.resbody?.payment_mode?.data}")

        // Called even for a null list; showGwpDialog decides by page and session.
        showGwpDialog(response?.resbody?.gwp_products)

        // The empty state follows the server message. A message containing Cart is empty shows it,
        // and so does a response without a body.
        if(response?.resbody != null) {
            if(response.message?.contains("Cart is empty") == true)
                view?.findViewById<LinearLayout>(R.id.layout_empty_state)?.visibility = View.VISIBLE
            else
                view?.findViewById<LinearLayout>(R.id.layout_empty_state)?.visibility = View.GONE
        } else
            view?.findViewById<LinearLayout>(R.id.layout_empty_state)?.visibility = View.VISIBLE
        // These setters store the values that buildCart and checkout read later, so a checkout tap
        // uses whatever the last bind stored.
        setBagQuantity(response?.resbody?.bag_quantity?.toDouble())
        setCartAmountThreshold(response?.resbody)
        setCartMessage(response?.resbody?.cartMessageText)
        setGiftCardPrice(response?.resbody?.giftCardPrice)
        setPaymentOptions(response?.resbody?.paymentOption)
        // Puts a new wishlist child fragment in place on every bind for logged-in users.
        initWishList()
        response?.resbody?.loyalty_details?.let { setLoyaltyDetails(it) }
        showDiscountSummary(response?.resbody)
        AnalyticsTracker2.logCartValue(
            response?.resbody?.bag_quantity,
            response?.resbody?.invoice?.total?.toDouble(),
            response?.resbody?.invoice?.discount_code,
            response?.resbody?.products,
            response?.resbody?.invoice?.discount_price?.toDouble()
        )
        AnalyticsTracker.trackCartValue(
            activity as AppCompatActivity,
            response?.resbody?.bag_quantity?.toDouble(),
            response?.resbody?.invoice?.total?.toDouble(),
            response?.resbody?.invoice?.discount_code,
            response?.resbody?.products,
            response?.resbody?.invoice?.discount_price?.toDouble()
        )
        // Starts the last-payment request with the fresh cart after each bind.
        updateLastPayment(response?.resbody)
    }


    /**
     * Picks the amount and offer id for the chosen payment type, then places either a free order
     * or a prepaid draft order. Preferred types pay the invoice total with the cart's payment
     * offer id. The listed gateway types pay removed_coupon_amt when razorpay_offers is true and
     * the total otherwise, with an empty offer id.
     */
    fun initDraftOrderService(selectedPayment: String?, cart: Cart, shippingAddress: Address) {
        var totalAmount: Double? = null
        val paymentOfferId: String? = when (selectedPayment) {
            "PREFERRED_UPI", "PREFERRED_NET_BANKING", "PREFERRED_CARD", "PREFERRED_WALLET" -> {
                totalAmount = cart.invoice?.total?.toDouble()
                cart.payment_mode?.data?.offerId
            }
            "WALLET", "CRED_PAY", "PAY_LATER", "NET BANKING", "UPI", "VPA", "CARD", "PAYTM", "CARDLESS_EMI", "AVAILABLE" -> {
                // Example: with razorpay_offers true and removed_coupon_amt 450, the amount is
                // 450.0 whatever the invoice total is.
                if (cart.payment_mode?.razorpay_offers == true) {
                    totalAmount = cart.payment_mode?.removed_coupon_amt?.toDouble()
                } else {
                    totalAmount = cart.invoice?.total?.toDouble()
                }
                ""
            }
            else -> {
                // Unknown types get a null amount. Null is not 0.0, so they still reach the
                // prepaid path, with the amount text null.
                totalAmount = null
                ""
            }
        }
        // Example: an invoice total of 0.00 parses to 0.0 and takes the free path, while 10.0
        // takes the prepaid path.
        if (totalAmount == 0.0) {
            this.initFreeDraftOrderService(cart, shippingAddress)
        } else {
            // This is global state in Constants, so the last payment type chosen here stays set
            // for any later reader.
            Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
            val userData = SessionPreferences.getUserObject(requireContext())

            // installationId is still null when the Firebase installation id has not arrived yet.
            val draftOrder = DraftOrder(userData?.email,
                    Constants.PaymentType.paymentType,
                    Constants.PaymentGateWay.justPay, totalAmount.toString(), paymentOfferId,
                    shippingAddress.phone.toString(), shippingAddress, shippingAddress, null,
                    SessionPreferences.getAdvertisingId(requireContext()), null, null, installationId, userData?.country_iso_code, userData?.phone_country_code)

            DraftOrderHttpHandler(this, draftOrder, cart, selectedPayment ?: "", shippingAddress).start()
        }
    }

    fun setCartAmountThreshold(data: Cart?) {
        // Writes the cartAmountThreshold field declared with the other checkout fields, which
        // buildCart copies into the cart.
        this.cartAmountThreshold = data?.cartAmountThreshold
    }


    /**
     * Free orders use the FREE payment type and the default gateway constant, send the invoice
     * total as text, and pass null for the two country fields that the prepaid path fills from the
     * user.
     */
    fun initFreeDraftOrderService(cart: Cart?, shippingAddress: Address?) {
        val total = cart?.invoice?.total
        val userData = SessionPreferences.getUserObject(requireContext())
        val draftOrder: DraftOrder

        Constants.PaymentType.paymentType = Constants.PaymentType.FREE
        draftOrder = DraftOrder(userData?.email,
                Constants.PaymentType.paymentType,
                Constants.PaymentType.paymentGateWay,
                total.toString(), cart?.payment_mode?.data?.offerId,
                shippingAddress?.phone.toString(), shippingAddress, shippingAddress, null, SessionPreferences.getAdvertisingId(requireContext()), null, null,
                      installationId,  null,null )

        FreeDraftOrderHttpHandler(this, draftOrder).start()
    }
    /**
     * The JvmName avoids a clash with the setter generated for the paymentOptions property.
     */
    @JvmName("setPaymentOptionsFun")
    fun setPaymentOptions(options: PaymentOptions?) {
        this.paymentOptions = options
    }

    fun showProducts(products: ArrayList<Product>) {
        // Replaces the gift adapter on every call. From then on, buildCart and
        // hasNoDeliverableProducts read this new adapter's currentList.
        gwpProductsAdapter = GwpProductAdapter(activity as AppCompatActivity)
        gwpProductsAdapter?.setCartFragment(this)
        gwpProductsAdapter?.submitList(products)
    }

    fun updateGiftCardFromCart(requestGiftCard: ProductWithGiftCard, product: Product) {
        UpdateGiftCardHandler(this, requestGiftCard).start()
    }



    // Logs the applied discount code and opens the flow for the chosen payment method.
    fun onPaymentMethodSelected(
        resbody: JustpayDraftOrderResbody?,
        cart: Cart,
        paymentMethodType: String?,
        address: Address?
    ) {
        // Only the AVAILABLE type also reports checkout started, with a count of 1 and the invoice
        // total.
        if (paymentMethodType == "AVAILABLE") {
            AnalyticsTracker.trackCheckoutStarted(
                requireContext(),
                cart.bag_quantity?.toDouble(),
                1,
                cart.invoice?.total
            );
        }
        // Every branch first logs the discount code when there is one. VPA only logs and opens
        // nothing, and a type not listed does nothing at all.
        when (paymentMethodType) {
            "AVAILABLE" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openCardPayment(resbody, address, paymentMethodType)
            }
            "CARD" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openCardPayment(resbody, address, paymentMethodType)
            }
            "PREFERRED_CARD" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openCardPayment(resbody, address, paymentMethodType)
            }
            "PREFERRED_UPI", "UPI" ->{
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openUpiPayment(resbody, paymentMethodType)
            }
            "NET BANKING" ->{
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openNetBankingPayment(resbody, paymentMethodType)
            }
            "PREFERRED_NET_BANKING" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openNetBankingPayment(resbody, paymentMethodType)
            }
            "WALLET" , "PREFERRED_WALLET"->{
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openWalletPayment(resbody, address, paymentMethodType)
            }
            "CRED_PAY" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openAppPayment(
                    resbody,
                    address,
                    paymentMethodType
                )
            }
            "PAY_LATER" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openPayLaterPayment(resbody, address, paymentMethodType)
            }
            "CARDLESS_EMI" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
                openCardlessEmi(resbody, address, paymentMethodType)
            }
            "VPA" -> {
                resbody?.invoice?.discount_code?.let {
                    CleverTapTracker.trackDiscountCode(requireContext(), it)
                }
            }
        }
    }


    /**
     * The JvmName avoids a clash with the setter generated for the giftCardPrice property.
     */
    @JvmName("setGiftCardPriceFun")
    fun setGiftCardPrice(giftCardPrice: Int?) {
        this.giftCardPrice = giftCardPrice
    }

    fun bindClickListeners() {
        // Each view must exist in the layout. findViewById returns a platform type here, so a
        // missing id throws as soon as setOnClickListener is called. All these taps land in
        // onClick.
        requireView().findViewById<Button>(R.id.button_apply_offers).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.button_apply_offer).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_view_all_offers).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.button_remove_offer_cart).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.button_checkout).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.button_shop_now).setOnClickListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart)
            .setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart)
            .setColorSchemeColors(resources.getColor(R.color.colorAccent))
        requireView().findViewById<AppCompatImageView>(R.id.imageViewInfo).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.button_change).setOnClickListener(this)
        requireView().findViewById<View>(R.id.address_view_details).setOnClickListener(this)
    }

    fun setApplyCouponVisibility(products: ArrayList<Product>?) {
        // Any non-null list, even an empty one, shows the coupon box.
        if (products != null) {
            requireView().findViewById<View>(R.id.content_apply_coupon).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.content_apply_coupon).visibility =
                View.GONE
        }
    }

    fun initPincodeWebserviceCall(
        pincode: Long?,
        selectedAddress: Address?,
        cart: Cart?,
        address_type: String?
    ) {
        // A null pincode shows the select-address toast instead of sending a request.
        if (pincode != null) {
            // Checks the pincode, then continues with the order or reports the failure.
            val httpHandler = PincodeHttpHandler(this, pincode, selectedAddress, cart)
            httpHandler.start()
        } else {
           SugarToast(activity as AppCompatActivity).showMessage(resources.getString(R.string.title_select_address))
        }
    }

    fun showOfferDetails(products: ArrayList<Product>?) {

        // Shows the first gift product as the applied offer: its title, its first variant's price
        // to two decimals (0.0 shows as ₹0.00) and its image.
        if (!products.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.content_apply_coupon).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.content_view_all_offers).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.textview_customer_deatil_offer).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.textview_customer_deatil_offer).text =
                products[0].title
            requireView().findViewById<TextView>(R.id.tv_offer_price).text =
                "₹" + String.format("%.2f", products[0].variants?.get(0)?.price)
            Glide.with(this).load(products[0].image?.src)
                .into(requireView().findViewById<ImageView>(R.id.image_view_customer_detail_offer))

        }
    }

    fun setupVariantsRecycler(products: ArrayList<Product>?, maxCartQty: CartMaxQty?) {
        // A null list leaves the recycler and productsAdapter as they were.
        if (products != null) {
            // Each call builds a new CartFragmentAdapter with the given maximum quantities and
            // attaches it. productsAdapter then points to this new adapter.
            requireView().findViewById<RecyclerView>(R.id.recycler_view_variants).visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view_variants).layoutManager =
                LinearLayoutManager(
                    activity,
                    RecyclerView.VERTICAL,
                    false
                )
            productsAdapter = CartFragmentAdapter(
                activity as HomeScreenActivity,
                maxCartQty,
                products
            )
            productsAdapter?.setCartFragment(this)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_variants).adapter =
                productsAdapter
        }
    }

    /**
     * Updates the coupon box first, then the invoice rows, then the bottom total through
     * showInvoiceTotal. A null invoice hides the offers view and the invoice block but keeps the
     * last stored invoice for buildCart.
     */
    fun showInvoice(invoice: Invoice?) {
        if (invoice == null) {
            if (requireView().findViewById<View>(R.id.content_view_all_offers).visibility == View.VISIBLE) {
                requireView().findViewById<View>(R.id.content_view_all_offers).visibility =
                    View.GONE
            }
        } else if (invoice.discount_code != null) {
            // A blank code, such as spaces only, counts as no coupon.
            if ("${invoice.discount_code}".trim().isNotEmpty()) {
                showAppliedCoupon(invoice)
            } else {
                setupOffersView(invoice.discount_price)
            }

        } else {
            setupOffersView(invoice.discount_price)
        }

        if(invoice!=null){
            this.invoice = invoice
            val content: View? = requireView().findViewById(R.id.content_invoice)
            content?.visibility = View.VISIBLE
            if (invoice.subtotal != null) {
                if ("${invoice.subtotal}".trim().isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.value_text_view_sub_total).text =
                        "₹" + invoice.subtotal.toString()
                } else {
                    requireView().findViewById<TextView>(R.id.value_text_view_sub_total).text =
                        ""
                }
            } else {
                requireView().findViewById<TextView>(R.id.value_text_view_sub_total).text =
                    ""
            }
            // The string template turns null into the text null, which is not empty, so the null
            // check after it is what leaves the row blank. The discount, loyalty, shipping and
            // total rows below follow the same pattern.
            if ("${invoice.taxes}".trim().isNotEmpty() && invoice.taxes != null) {
                requireView().findViewById<TextView>(R.id.value_text_view_tax).text =
                    "₹" + invoice.taxes.toString()
            } else {
                requireView().findViewById<TextView>(R.id.value_text_view_tax).text =
                    ""
            }

            if ("${invoice.discount_price}".trim().isNotEmpty() && invoice.discount_price != null) {
                // Only the whole-rupee part is checked: 0.75 becomes 0 and hides the dash, while
                // 1.5 becomes 1 and shows it. The amount text is set either way.
                if (invoice.discount_price != null && invoice.discount_price?.toDouble()?.toInt() == 0) {
                    requireView().findViewById<TextView>(R.id.value_dash_view_discount).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.value_dash_view_discount).visibility =
                        View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.value_text_view_discount).text =
                    "₹" + invoice.discount_price.toString()
            } else {
                requireView().findViewById<TextView>(R.id.value_text_view_discount).text =
                    ""
            }

            // The loyalty row appears only when a loyalty discount is present. Otherwise both its
            // layout and its value are hidden.
            if ("${invoice.loyalty_discount}".trim().isNotEmpty() && invoice.loyalty_discount != null) {
                if (invoice.loyalty_discount != null && invoice.loyalty_discount?.toDouble()?.toInt() == 0) {
                    requireView().findViewById<TextView>(R.id.value_dash_view_loyalty_discount).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.value_dash_view_loyalty_discount).visibility =
                        View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.value_text_view_loyalty_discount).text =
                    "₹" + invoice.loyalty_discount.toString()
                requireView().findViewById<TextView>(R.id.value_text_view_loyalty_discount).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.layout_text_view_loyalty_discount).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.layout_text_view_loyalty_discount).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.value_text_view_loyalty_discount).visibility =
                    View.GONE
            }

            if ("${invoice.shipping}".trim().isNotEmpty() && invoice.shipping != null) {
                // Example: a shipping charge of 0.50 shows Free, and 40 shows ₹40.
                if (invoice.shipping!!.toDouble() < 1.0) {
                    requireView().findViewById<TextView>(R.id.value_text_view_shipping).text =
                        "Free"
                } else {
                    requireView().findViewById<TextView>(R.id.value_text_view_shipping).text =
                        "₹" + invoice.shipping.toString()
                }
            } else {
                requireView().findViewById<TextView>(R.id.value_text_view_shipping).text =
                    ""
            }

            if ("${invoice.total}".trim().isNotEmpty() && invoice.total != null) {
                requireView().findViewById<TextView>(R.id.value_text_view_Total).text =
                    "₹" + invoice.total.toString()
            } else {
                requireView().findViewById<TextView>(R.id.value_text_view_Total).text =
                    ""
            }
            } else {
            requireView().findViewById<View>(R.id.content_invoice)?.visibility =
                View.GONE
        }
        showInvoiceTotal(invoice)
    }

    fun showAppliedCoupon(invoice: Invoice?) {
        // Marks the coupon box as applied. The two tags set at the end are what applyCoupon,
        // removeCouponCode and buildCart read back.
        requireView().findViewById<TextView>(R.id.text_header_offers).text =
            "Applied COUPON"
        requireView().findViewById<TextView>(R.id.textview_customer_deatil_two).text =
            invoice?.discount_code
        requireView().findViewById<View>(R.id.content_apply_coupon).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.content_view_all_offers).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.textview_customer_deatil_offer).text =
            ""
        requireView().findViewById<ImageButton>(R.id.button_remove_offer_cart)
            .setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_offer_price).text =
            "₹" + "${invoice?.discount_price}"
        requireView().findViewById<ImageView>(R.id.image_view_customer_detail_offer).setImageResource(
            R.drawable.ic_offer_pink
        )
        requireView().findViewById<TextView>(R.id.textview_customer_deatil_offer)
            .setTag(R.string.tag_coupon_code, invoice?.discount_code)
        requireView().findViewById<TextView>(R.id.textview_customer_deatil_offer)
            .setTag(R.string.tag_applied, true)
    }

    /**
     * The JvmName avoids a clash with the setter generated for the loyaltyDetails property.
     */
    @JvmName("setLoyaltyDetailsFun")
    fun setLoyaltyDetails(loyaltyDetails: Loyalty_details) {
        this.loyaltyDetails = loyaltyDetails
    }



    /**
     * Set to true only when the last payment is a UPI app found on the device. isLoading returns
     * this value.
     */
    var isPaymentInProgress = false
    /**
     * Set by showLastPayment. From then on, onResume empties appliedCoupon on every resume.
     */
    private var clearCouponOnResume = false
    @SuppressLint("SetTextI18n")
    fun proceedToPayment() {
        val bundle = Bundle()

        val cart = buildCart()
        val user = SessionPreferences.getUserObject(requireContext())

        bundle.putParcelable(Constants.Bundle.cart, cart)
        bundle.putParcelable(Constants.Bundle.user, user)

        if (user == null) {
            IntentNavigator.openGuestCheckout(this.requireActivity() as AppCompatActivity, bundle)
        } else {
            bundle.putBoolean(Constants.Bundle.LOCATION_DENIED_ADDRESS_SAVE, true)
            bundle.putBoolean(Constants.Bundle.Proceed_To_Payment, true)
            IntentNavigator.openAddressForResultWithBundle(this.requireActivity() as AppCompatActivity, Constants.RequestCode.requestCode, bundle)
        }
    }

    fun showUpsellItems(upSells: ArrayList<UpSell>?) {
        // Installs a new upsell adapter for a non-empty list, and bindCartResponse later refreshes
        // only that adapter's list. An empty or null list hides the row and its title.
        if (!upSells.isNullOrEmpty()) {
            val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).layoutManager =
                layoutManager
            val upsellAdapter = UpsellAdapter(upSells, requireActivity() as AppCompatActivity, this)
            requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).adapter = upsellAdapter
            requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).addItemDecoration(HorizontalSpacingItemDecoration())
        } else {
            requireView().findViewById<RecyclerView>(R.id.recycler_view_upsell).visibility = GONE
            requireView().findViewById<TextView>(R.id.text_bonus_offer).visibility = GONE
        }
    }

    /**
     * Example: a discount of 50 with a loyalty discount of 20 shows ₹70.00 total savings,
     * including ₹20.0 loyalty reward. A discount of 50 alone shows ₹50.00 with no sub-text. With
     * no positive discount the card is hidden.
     */
    fun showDiscountSummary(cart: Cart?) {
        requireView().findViewById<View>(R.id.content_discount_card).visibility = VISIBLE
        val basicDiscount = cart?.invoice?.discount_price?.toDouble()
        val loyaltyDiscount = cart?.invoice?.loyalty_discount?.toDouble()
        if (loyaltyDiscount != null && loyaltyDiscount > 0) {
            requireView().findViewById<TextView>(R.id.tv_discount_price).text =
                "₹" + String.format("%.2f", basicDiscount?.plus(loyaltyDiscount)) + " total savings"
            requireView().findViewById<TextView>(R.id.tv_discount_offer_text)
                .text = "including  ₹${loyaltyDiscount} loyalty reward"
            requireView().findViewById<TextView>(R.id.tv_discount_offer_text).visibility = VISIBLE
        } else if (basicDiscount != null && basicDiscount > 0) {
            requireView().findViewById<TextView>(R.id.tv_discount_price).text =
                "₹${String.format("%.2f", basicDiscount)} total savings"
            requireView().findViewById<TextView>(R.id.tv_discount_offer_text).visibility = GONE
        } else {
            requireView().findViewById<View>(R.id.content_discount_card).visibility = GONE
        }
    }
    @SuppressLint("SetTextI18n")
    fun showLastPayment(lastPaymentDetails: LastPaymentDetails?) {
        clearCouponOnResume = true
        var iconToRender: String? = null

        when (lastPaymentDetails?.method) {
            "COD" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                Glide.with(requireView().findViewById<ImageView>(R.id.image_view_lastPayment)).load(R.drawable.ic_cod_logo)
                    .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    lastPaymentDetails?.method
            }

            "CARDLESS_EMI" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    childrensForMethods?.walletKey
                // Only one lender key has a bundled icon; any other key keeps the previous image.
                if (childrensForMethods?.walletKey == "zestmoney"){
                    requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(
                        R.drawable.ic_zest_money)
                }

            }

            "PAY_LATER" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    childrensForMethods?.walletKey
                // paymentMethodsJson is read as a JSON object keyed by wallet or bank key; getString
                // throws JSONException if the key is absent, and a null list or key leaves the
                // icon URL null.
                iconToRender = lastPaymentDetails?.childrensForMethods?.walletKey?.let { key ->
                    paymentMethodsJson?.let {
                        JSONObject(it).getString(
                            key
                        )
                    }
                }
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    lastPaymentDetails?.method
                Glide.with(requireContext()).load(iconToRender)
                    .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
            }

            "WALLET" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                // Same icon lookup as PAY_LATER, keyed by the wallet key.
                iconToRender = lastPaymentDetails?.childrensForMethods?.walletKey?.let { key ->
                    paymentMethodsJson?.let {
                        JSONObject(it).getString(
                            key
                        )
                    }
                }
                Glide.with(requireContext()).load(iconToRender)
                    .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    lastPaymentDetails?.method
            }

            "UPI" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                // Lists the installed UPI apps. The row shows only when one of them has the app
                // name stored in childrensForMethods; otherwise the icon is hidden and the label
                // asks the user to select a payment method.
                val apps =
                    BaseRazorpay.getAppsWhichSupportUpi(requireContext()) as? ArrayList<ApplicationDetails>
                val app =
                    apps?.firstOrNull { it.appName.equals(childrensForMethods?.appName.toString()) }
                if (app != null) {
                    requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                    isPaymentInProgress = true
                    // iconToRender is still null in this branch, so the icon comes only from the
                    // stored base64 value.
                    Glide.with(requireContext()).load(lastPaymentDetails?.childrensForMethods?.iconBase64 ?: iconToRender)
                        .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                    requireView().findViewById<TextView>(R.id.text_view_method).text =
                        lastPaymentDetails?.method
                } else {
                    requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = GONE
                    requireView().findViewById<TextView>(R.id.text_view_method).text =
                        "Select Payment Method"
                }
            }

            "CRED_PAY" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                // When the app is not installed, the row keeps its previous label and icon.
                if (credPayEnabled) {
                    Glide.with(requireContext()).load(R.drawable.ic_cred)
                        .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                    requireView().findViewById<TextView>(R.id.text_view_method).text = "CRED PAY"
                }
            }

            "NET BANKING" -> {
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                // Net banking looks up the icon by bank key in the same JSON.
                iconToRender = lastPaymentDetails?.childrensForMethods?.bankKey?.let { key ->
                    paymentMethodsJson?.let {
                        JSONObject(it).getString(
                            key
                        )
                    }
                }
                Glide.with(requireView().findViewById<ImageView>(R.id.image_view_lastPayment)).load(iconToRender)
                    .into(requireView().findViewById<ImageView>(R.id.image_view_lastPayment))
                requireView().findViewById<TextView>(R.id.text_view_method).text =
                    lastPaymentDetails?.method
            }
            "AVAILABLE" ->{
                requireView().findViewById<ImageView>(R.id.image_view_lastPayment).visibility = VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_lastPayment).visibility = VISIBLE
                var network=childrensForMethods?.network
                // Cards show the last four digits, such as XXXX 1234, and an icon chosen by the
                // lower-cased network name. An unlisted network keeps the current image.
                requireView().findViewById<TextView>(R.id.text_view_method).text ="XXXX "+ childrensForMethods?.last4
                when (network?.lowercase(Locale.getDefault())) {
                    "rupay" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.rupay_icon)
                    "visa" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.visa)
                    "mastercard" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.mastercard)
                    "american express" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.amex)
                    "discover" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.discover)
                    "unknown" -> requireView().findViewById<ImageView>(R.id.image_view_lastPayment).setImageResource(R.drawable.creditcard)

                }

            }

            // A null method draws nothing.
            null -> {}
        }
    }
    fun isValidQuantity(cartMaxQty: CartMaxQty?, cart: Cart?): Boolean {
        val itemMaxQuantity = cartMaxQty?.overall
        val itemInCartQuantity = getCartItemCountText()
        if (itemMaxQuantity == null)
            return false
        if (itemInCartQuantity == null)
            return false
        if (itemInCartQuantity.trim().isEmpty())
            return false
        return itemInCartQuantity.toDouble().toInt() <= itemMaxQuantity
    }

    /**
     * Cart lines with no stock and no dispatch date, filled by hasNoDeliverableProducts and merged
     * into the out-of-stock sheet at checkout.
     */
    private var backorderProducts: ArrayList<Product>? = null
    /**
     * The JvmName avoids a clash with the setter generated for the paymentMode property.
     */
    @JvmName("setPaymentModeFun")
    fun setPaymentMode(paymentMode: PaymentMode?) {
        this.paymentMode = paymentMode
    }
    /**
     * Starts the swatch add request with the request, the product and the current activity.
     */
    fun addProductWithSwatchesToCart(selectedSwatches:ProductWithSwatches,activeProduct: Product) {
        val sugarHttpHandler = AddProductWithSwatchesHttpHandler(this,selectedSwatches,activeProduct,activity)
        sugarHttpHandler.start()
    }
    /**
     * Gift lines with inventory of 0 or less go to gwpProducts. Cart lines with no stock and no
     * dispatch date go to backorderProducts. Returns true only when both lists are empty. Stock
     * here means inventory above 0, not the remote inventoryLimit. Both source lists are copies,
     * so the adapters are not changed. productsAdapter must be set, and every first variant must
     * carry an inventory quantity, or the cast and !! throw.
     */
    fun hasNoDeliverableProducts(): Boolean {
        val cartGwpProducts = ArrayList<Product>()
        val gwpLines = gwpProductsAdapter?.currentList.orEmpty().toMutableList() as ArrayList<Product>
        val gwpIterator = gwpLines.iterator()
        while (gwpIterator.hasNext()) {
            val next = gwpIterator.next()
            // collect out-of-stock products
            if (next.variants?.get(0)?.inventory_quantity?.toInt()!! <= 0) {
                cartGwpProducts.add(next)
            }
        }
        gwpProducts = cartGwpProducts
        val backorderLines = ArrayList<Product>()
        val cartLines = productsAdapter?.products?.toMutableList() as ArrayList<Product>
        val cartIterator = cartLines.iterator()
        while (cartIterator.hasNext()) {
            val next = cartIterator.next()
            // Example: a line with inventory 0 and a dispatch date is kept. A line with inventory
            // 0 and no dispatch date, or an empty one, becomes a backorder line.
            val qtyAvailable = next.variants?.get(0)?.inventory_quantity?.toInt()!! > 0
            val hasDispatchDate = !next.variants?.get(0)?.dispatch_date.isNullOrEmpty()

            // skip products that are in stock or have a dispatch date
            if (qtyAvailable || hasDispatchDate) {
                continue
            }

            // out of stock and no dispatch date
            backorderLines.add(next)
        }
        backorderProducts = backorderLines
        return backorderProducts!!.isEmpty() && gwpProducts!!.isEmpty()
    }


    /**
     * Scope behind coroutineContext; onDestroy cancels it.
     */
    private val mainScope = MainScope()




    var cartId: Long? = null
    /**
     * Remote-config value for the location screen. proceedToCheckout opens the address screen only
     * when it is false; true or null opens the current-location screen.
     */
    var isLoggedIn:Boolean ? = null


    /**
     * Sends a quantity change for one cart line, with the request type chosen by sugar type. The
     * quantity text must parse as an Int, such as 2. It is parsed only inside a matching branch,
     * so a type outside the four does nothing and parses nothing. Called from onValueChanged and
     * from the quantity sheet.
     */
    fun addProductToCart(product: Product, quantity: String) {

        val cartContext = requireContext()

        // Also stored in cartId, so the collection id of the last update stays readable.
        cartId = SessionPreferences.getCollectionId(cartContext)

        val product_type = product.sugar_type

        val productId = product.id
        // Evaluated only when one of the branches below uses them
        val variantId: Long? by lazy { product.variants?.get(0)?.id }
        val itemQuantity: Int by lazy { quantity.toInt() }
        val collectionId: Long? = cartId

        when (product_type) {

            ProductType.INSTANCE.getSingleProductType() -> {
                val singleProduct = SingleProduct(productId, variantId, itemQuantity, null, collectionId, 0)
                updateSingleProductFromCart(singleProduct,product)

            }

            ProductType.INSTANCE.getGiftCardType() -> {

                val productOptionGiftCard: ProductOptionsGiftCard? = product.product_options_giftcard

                val giftCard = ProductWithGiftCard(productId, variantId, itemQuantity, null, productOptionGiftCard, collectionId, 0)
                updateGiftCardFromCart(giftCard,product)

            }

            ProductType.INSTANCE.getProductWithSelectionType() -> {
                // Kit requests name collection_id explicitly and leave the remaining parameters at
                // their defaults.
                val productWithKit = ProductWithKit(productId, variantId, itemQuantity, null, collection_id = collectionId)

                updateProuctWithKitFromCart(productWithKit,product)
            }

            ProductType.INSTANCE.getProductWithSwatchesType() -> {
                val productWithSwatches = ProductWithSwatches(productId, variantId, itemQuantity, null, collectionId, 0)
                updateProuctWithSwatchesFromCart(productWithSwatches,product)


            }
        }

    }

    /**
     * Starts the single-product update handler with the built request.
     */
    fun updateSingleProductFromCart(
        singleProduct: SingleProduct,
        product: Product,
    ) {
       SingleProductCartHandler(this@CartFragment, singleProduct).start()
    }

    fun updateProuctWithKitFromCart(productWithKit: ProductWithKit , product: Product) {
        UpdateProductWithKitHandler( this@CartFragment,productWithKit).start()

    }

    fun updateProuctWithSwatchesFromCart(productWithSwatches: ProductWithSwatches, product: Product) {
        UpdateProductWithSwatchesHandler(this@CartFragment, productWithSwatches).start()

    }

    /**
     * Reports the given cart lines to both trackers as wishlist entries from the cart screen. A
     * line with a compare-at price needs a price, because the saving line uses !!.
     */
    fun sendCartItemsAnalytics(cartItems: ArrayList<Product>) {
        val itemsList: ArrayList<add_to_wishlist> = ArrayList()

        for (item in cartItems) {
            val compareAtPrice: Double? = item.variants?.get(0)?.compare_at_price?.toDouble()
            var savings: Double = 0.0
            if (compareAtPrice != null) {
                savings = compareAtPrice - item.variants?.get(0)!!.price!!
            }
            val productType = ProductType.INSTANCE.nameOf(item.sugar_type)
            val stockStatus = getStockStatus(item.variants?.get(0))
            val add_to_wishlist = add_to_wishlist(
                source_screen_name = "cart_screen",
                product_type = item.product_type,
                product_title = item.title,
                product_variant = item.variants?.get(0)?.title,
                product_compare_at_price = item.variants?.get(0)?.compare_at_price,
                product_price = item.variants?.get(0)?.price?.toString(),
                product_id = item.id,
                quantity = item.quantity,
                image = item.image?.src
            )
            itemsList.add(add_to_wishlist)
        }
        AnalyticsTracker2.trackWishlistAdd(requireContext(), itemsList)

        AnalyticsTracker.trackWishlistAdd(requireContext(), itemsList)

    }


    fun isVariantInStock(variants: Variants?): Boolean {
        // Example: with inventoryLimit 2, a quantity of 2 is out of stock and 3 is in stock. A
        // missing quantity is never in stock.
        val quantity = variants?.inventory_quantity?.toInt() ?: return false
        return quantity > inventoryLimit
    }

    // Stock status of the variant as the trackers report it: "in stock" or "oos".
    fun variantKeyOf(variants: Variants?): String {
        return if (variants != null) getStockStatus(variants) else "oos"
    }

    // True when the date part of the dispatch date is today or later.
    fun isDispatchDateValid(dispatchDate: String): Boolean {
        // Dates in yyyy-MM-dd form compare correctly as text, so the part before T is compared
        // with today's date. Locale.US keeps the digits ASCII. A value with no T is compared
        // whole.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        return dispatchDate.split("T")[0] >= today
    }

    /**
     * True when no per-item limit is set or no non-gift line exceeds it. Example: per_item 3
     * rejects a line with quantity 4 and accepts one with 3. A null product list also passes. Each
     * line's quantity must be non-null.
     */
    fun isWithinMaxQty(
        cartMaxQty: CartMaxQty?,
        cartDtaa: Cart?
    ): Boolean {
        cartMaxQty?.per_item ?: return true
        cartMaxQty.per_item ?: return true
        val cartItems = filterNonGwpProducts(cartDtaa)
        return cartItems?.find { item ->
               ( item.quantity!! > cartMaxQty.per_item!!)
            } == null
    }

    /**
     * Reports the product view to both trackers with all image URLs, the parsed compare-at price
     * and whether the dispatch date is today or later. A product with no dispatch date reports
     * false. The second tracker needs the host to be a SugarActivity.
     */
    fun trackProductView(product: Product) {

        val productName = product.title
        val variantName = product.variants?.get(0)?.title
        val productID = product.id
        val productType = product.product_type
        val productPrice = product.variants?.get(0)?.price
        val productStockStatus = getStockStatus(product.variants?.get(0))
        val kitType = ProductType.INSTANCE.nameOf(product.sugar_type)
        val compareAtPrice = product.variants?.get(0)?.compare_at_price

        val compareAtPriceParsed = parseCompareAtPrice(compareAtPrice)
        val productRating = product.rating?.average
        val productReviewCount = product.rating?.count
        val productTags = product.tags
        val imageUrls = product.images
        val lastIndex = imageUrls?.size?.minus(1)
        val productImageUrls = ArrayList<String>()
        // Collects every image src in order. A missing src is added as the text null.
        if (lastIndex != null) {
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


        AnalyticsTracker.trackFullOrder(activity as SugarActivity, "collection screen", productName, variantName, productID, productType, productPrice, kitType, compareAtPriceParsed, productImageUrls, productRating, productReviewCount, productTags)

    }

    /**
     * Created on the first fetch and reused after that; onDestroy stops and clears it.
     */
    private var paymentMethodsQueue: RequestQueue? = null
    /**
     * Filled asynchronously in onActivityCreated. Draft orders built before it arrives carry null.
     */
    private var installationId: String? = null

    /**
     * Fetches the payment-methods JSON with a GET (method 0) and reuses one Volley queue until
     * onDestroy stops it. The URL is the backend.url system property plus the media path when that
     * property is set, and a fixed address otherwise. Success stores the text in
     * paymentMethodsJson, and failure leaves the field as it was.
     */
    fun fetchPaymentMethods() {
        val queue = paymentMethodsQueue ?: Volley.newRequestQueue(context).also { paymentMethodsQueue = it }
        queue.add(
            StringRequest(0,
                System.getProperty("backend.url")?.let { it + "media/payment-gateway/payment_methods.json" } ?: "https://media.store.example/payment-gateway/payment_methods.json",
                { response: String ->  setCustomerAddress(this@CartFragment,response) },
                { error: VolleyError? -> handleVolleyError(error)}

            )

        )

    }

    fun isDispatchToday(dispatchDate: String): Boolean {
        // Keep only the date part of the ISO date string
        val dispatchDateTruncated = dispatchDate.split("T")[0]

        // Get the current date in "yyyy-MM-dd" format
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        val currentDateTruncated = currentDate.split(" ")[0] // Remove any time part from current date too

        // True if the dispatch date is today or later
        return dispatchDateTruncated.compareTo(currentDateTruncated) >= 0
    }


    /**
     * Keeps the bottom total bar in step with the invoice. A null invoice hides the bar and
     * returns only when the bar was visible. When the bar was already hidden, the code carries on
     * and sets the total text to ₹ alone.
     */
    fun showInvoiceTotal(Invoice: Invoice?) {
        if (Invoice == null) {
            if (requireView().findViewById<View>(R.id.content_view_details).visibility == View.VISIBLE) {
                requireView().findViewById<View>(R.id.content_view_details).visibility = View.GONE
                return
            }
        } else if (requireView().findViewById<View>(R.id.content_view_details).visibility == View.GONE) requireView().findViewById<View>(R.id.content_view_details).visibility = View.VISIBLE

        // setting invoice total
        if (Invoice?.total.toString().trim().isNotEmpty() && Invoice?.total != null) {
            val totalText = Invoice?.total.toString()
            requireView().findViewById<TextView>(R.id.textview_total).text = "\u20B9$totalText"
        } else {
            requireView().findViewById<TextView>(R.id.textview_total).text = "\u20B9"
        }
    }

    fun addSingleProductToCart(singleProduct: SingleProduct? , product: Product?) {
        // A null request does nothing. A non-null request requires the product, or product!!
        // throws.
        singleProduct?.let {
            AddSingleProductHttpHandler(this@CartFragment,it, product!!,activity).start()
        }
    }

    fun addSingleProductToCartBestSeller(singleProduct: SingleProduct?, product: com.app.sugarcosmetics.entity.home.Product?) {
        singleProduct?.let {
            AddSingleProductBestSellerHttpHandler(this@CartFragment,it, product!!,activity).start()
        }
    }

    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Sends an add request with no quantity, for single and swatch products only. Gift card and
     * kit types are not handled here.
     */
    fun addToCart(product: Product?) {
        when (product?.sugar_type) {
            ProductType.INSTANCE.getSingleProductType() -> {
                val singleProduct = SingleProduct(product?.id, product?.variants?.get(0)?.id, null, null, null, 0)
                addSingleProductToCart(singleProduct  , product)
            }
            ProductType.INSTANCE.getProductWithSwatchesType() -> {
                val productWithSwatches = ProductWithSwatches(product?.id, product?.variants?.get(0)?.id, null, null, null, 0)
                addProductWithSwatchesToCart(productWithSwatches , product)
            }

        }


    }

    /**
     * Applies a coupon when a session token exists; otherwise it asks the user to log in first.
     * Called from the manual coupon field in onClick.
     */
    fun applyCouponCode(
        resbody: com.app.sugarcosmetics.entity.promotion.Resbody?,
        screenName: String?,
        offerType: String?,
        couponCode: String?
    ) {
        if(UserSession.getSessionToken()!=null) {
            val discount = Discount(resbody?.code)
            // When the offer carries gift products, the first variant of the first gift product is
            // sent along with the code; for example, variant 77 gives gwp_variant_id 77.
            if (resbody?.gwpProducts != null && (resbody.gwpProducts?.size ?: 0) > 0 && (resbody.gwpProducts?.get(0)?.variants?.size ?: 0) > 0) {
                discount.gwp_variant_id = resbody.gwpProducts?.get(0)?.variants?.get(0)?.id.toString()
            }
            CouponApplyHandler( this@CartFragment,discount, couponCode ?: "",resbody).start()

        }
        else {
            // Logging in from this prompt asks to return to the cart fragment afterwards.
            ConfirmDialog.show(activity as AppCompatActivity, resources.getString(R.string.title_login_for_apply_code))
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
    /**
     * Called by the update checker started in onCreateView, and again by the button_checkout guest
     * path. It refreshes the guest-checkout, current-address flow, location-screen and
     * stock-threshold values.
     */
    override fun onUpdateAvailable(config: FirebaseRemoteConfig) {
        val outOfStockConfig: FirebaseRemoteConfigValue = config.getValue(Constants.FirebaseRemoteConfig.KEY_OUT_OF_STOCK)
        guessCurrentAddressFlow = config.getValue(Constants.FirebaseRemoteConfig.KEY_GUESS_CURRENT_ADDRESS_FLOW)
        guessCheckoutAvailable = config.getBoolean(Constants.FirebaseRemoteConfig.GUESS_CHECKOUT_AVAILABLE)
        isLoggedIn = config.getBoolean(Constants.FirebaseRemoteConfig.LOCATION_SCREEN_VISIBILITY)
        // The threshold is replaced only when the config string is non-blank; for example, 5 makes
        // five units count as out of stock. A blank value keeps the previous limit, and asLong
        // throws when the string is not a number.
        if(outOfStockConfig.asString()!= null){
            val outOfStockString:String = outOfStockConfig.asString().toString().trim()
            if (outOfStockString.isNotEmpty()) {
                inventoryLimit = outOfStockConfig.asLong()
            }
        }
    }

    var cartInvoice: Invoice? = null
    var cartFragmentAdapter: CartFragmentAdapter? = null
    var gwpProductAdapter: GwpProductAdapter? = null
    /**
     * Copied into every built cart by buildCart, and set from each response through
     * setCartAmountThreshold.
     */
    var cartAmountThreshold: CartAmountThreshold? = null
    /**
     * Set to true when proceedToCheckout opens the next screen.
     */
    var isProceedToPayment: Boolean = false
    var sourceScreenName: String? = ""
    var sourceAction: String? = ""

    /**
     * Guests see no wishlist section. Logged-in users get a new WishListFragment in the holder
     * each time this runs, and the holder view must exist because it is read through the synthetic
     * import.
     */
    fun initWishList() {
        UserSession.restoreSession(requireActivity(), object : UserSession.SessionCallback{
            override fun onGuestSession(token: String?) {
                holder_for_wishlist.visibility = View.GONE
            }

            override fun onLoggedInSession(token: String) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.holder_for_wishlist, WishListFragment())
                    .commit()
                holder_for_wishlist.visibility = View.VISIBLE
            }
        })

    }

    fun applyForGwp(products: GiftWithProducts?){
        // The products must be non-null, or !! throws.
        GwpApplyHandler(this@CartFragment, products!!).start()
    }

    /**
     * call Api to move the wishlist
     * @param product: cart product
     */
    fun moveToWishList(product: Product?) {
        // Builds the wishlist request for the product's sugar type from its first variant and
        // current quantity, tagged with the device id. Gift cards and kits convert ids to Long,
        // and the kit path passes no variant to its handler. A product whose type matches none of
        // the four is not moved.
        val deviceId = UserSession.getDeviceId()
        val sugarType = product?.sugar_type
        with(ProductType.INSTANCE) {
            when (sugarType) {
                ProductType.singleProductType -> {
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
                ProductType.giftCardType -> {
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
                ProductType.productWithSwatchesType -> {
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
                ProductType.productWithSelectionType -> {
                    val variants = product?.variants?.get(0)
                    val params = WishListProductWithKitCartParam(product?.quantity, deviceId = deviceId)
                    val wishListProduct = WishListProductWithKit(
                        product?.id?.toLong(),
                        variants?.id?.toLong(),
                        params
                    )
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
        // Uses the inner MoveToWishListHttpHandler. The other types use handlers that take this
        // fragment. Product and variant must be non-null here.
        MoveToWishListHttpHandler(wishListProduct, product!!, variant!!).start()
    }

    fun moveToWishListProductWithGiftCard(
        wishListProduct: WishListGiftCard,
        product: Product?,
        variant: Variants?
    ) {
        // Product and variant must be non-null here; the swatch path below also accepts a null
        // variant.
        MoveToWishlistHttpHandler(this@CartFragment, wishListProduct, product!!, variant!!).start()
    }

    fun moveToWishListProductWithSwatches(
        wishListProduct: WishListProductWithSwatches,
        product: Product?,
        variant: Variants?
    ) {
        MoveToWishListProductWithSwatchesHandler(this@CartFragment, wishListProduct, product!!, variant).start()
    }

    fun moveToWishListProductWithKit(wishListProduct: WishListProductWithKit, product: Product?) {
        MoveToWishListProductWithKitHandler(this@CartFragment, wishListProduct, product!!).start()
    }

    fun applyCoupon() {
        AnalyticsTracker.trackScreenView(requireActivity(), "apply coupon")
        // The applied tag is set to false by setupOffersView and to true by showAppliedCoupon.
        // Only false opens the offers screen, so with a coupon already applied, or with a box that
        // was never set up, the tap has no effect.
        val valueTextViewOfferTag = textview_customer_deatil_offer.getTag(R.string.tag_applied)
        val alreadyApplied  =if (valueTextViewOfferTag is Boolean) {
            valueTextViewOfferTag
        } else {
            null
        }
        if (alreadyApplied != true) {
            if (alreadyApplied == false) {
                val cart = buildCart()
                val productDataList = ModelMapper.toProductDataList(cart?.products)
                // The offers screen receives the cart products as product data, the kept invoice
                // and, when present, the gift card price. It returns to onActivityResult with
                // applyCouponRequestCode.
                Bundle().apply {
                    putParcelableArrayList(
                        Constants.Bundle.productDataList,
                        productDataList,
                    )
                    putParcelable(Constants.Bundle.INVOICE, cart?.invoice)
                    cart?.giftCardPrice?.let {
                        putInt(Constants.Bundle.GIFT_CARD_PRICE, it)
                    }
                    IntentNavigator.openPromotionFromFragment(
                        this@apply, this@CartFragment,
                        Constants.RequestCode.applyCouponRequestCode,
                    )
                }
            }
        }

    }

    /**
     * Stores whether the app needed for CRED_PAY is installed. onActivityCreated calls this once
     * at start-up.
     */
    fun checkCredAppInstalled() {
        credPayEnabled = BaseRazorpay.isCredAppInstalled(context)
    }

    fun getCartDetail() {
        // Reloads the cart. refresh, the coupon and payment results and the guest checkout path
        // all come back through here.
        CartDetailHttpHandler(this@CartFragment, activity).start()
    }

    /**
     * Marks that payment should follow. It opens the address screen when isLoggedIn is false, and
     * the current-location screen when it is true or null.
     */
    fun proceedToCheckout() {
        val bundle = Bundle()
        val cart: Cart? = buildCart()

        val userObject = SessionPreferences.getUserObject((activity as AppCompatActivity))
        bundle.putParcelable(Constants.Bundle.user, userObject)
        bundle.putParcelable(Constants.Bundle.cart, cart)
        bundle.putBoolean(Constants.Bundle.proceed_To_Payment,true)
        isProceedToPayment = true
        if (isLoggedIn == false) {
            IntentNavigator.openAddressForResultWithBundle(requireActivity() as AppCompatActivity, Constants.RequestCode.requestCode, bundle)
        }else{
            IntentNavigator.openCurrentLocation(activity as AppCompatActivity, bundle)
        }

    }

    /**
     * Acts only while the home pager shows the cart page. A logged-in session gets the gift dialog
     * for any non-null list, even an empty one. A guest is asked to log in only when the list is
     * non-empty.
     */
    fun showGwpDialog(freeProductList: java.util.ArrayList<Product>?) {
        val homePager =
            (activity as HomeScreenActivity).findViewById<SugarManualScrollingAvoidViewPager>(R.id.viewpager_home_screen)
        if (homePager.currentItem == Constants.Viewpager.CartFrag) {
            if (UserSession.getSessionToken() != null) {
                if (freeProductList != null) {
                    // newInstance receives this fragment, and the gift list goes into the
                    // arguments under GWP_Product.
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
                    // The listeners are attached after show. The apply callback receives both the
                    // dialog and this fragment.
                    dialog.setApplyListener(GiftProductCallback(dialog, this))
                    dialog.setSkipListener(GwpSkipListener(dialog))
                }
            } else if (!freeProductList.isNullOrEmpty()) {
                ConfirmDialog.show(activity as AppCompatActivity, resources
                    .getString(R.string.title_login_for_gwp))
                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                    override fun onButtonClick(view: View) {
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
                ConfirmDialog.setCancelButton(DismissClickListener())
            }
        }
    }

    /**
     * Uses the same preference order as showAddress: the checkout address first, then the saved
     * address, else null.
     */
    fun getSavedAddress() : Address? {
        val sharedPreferences = context?.getSharedPreferences(
            SessionPreferences.getPrefsName(),
            Context.MODE_PRIVATE
        )
        if (sharedPreferences != null) {
            if (sharedPreferences.contains(Constants.Preferences.checkOutAddress)) {
                return  SessionPreferences.getCheckOutAddress(requireContext())
            } else if (sharedPreferences.contains(Constants.Preferences.address)) {
                return SessionPreferences.getAddress(requireContext())
            }
        }
        return null
    }

    /**
     * Start-up order: read the source screen and action from the arguments, request the
     * installation id, fetch payment methods, load the cart if its page is showing, bind clicks,
     * check for the app used by CRED_PAY, and load bestsellers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        val bundle = arguments
        sourceScreenName = bundle?.getString(Constants.Source_Screen_Name)
        sourceAction = bundle?.getString("source_action")
        FirebaseInstallations.getInstance().id.addOnSuccessListener { installationId = it }
        fetchPaymentMethods()
        execute()
        bindClickListeners()
        checkCredAppInstalled()
        getBestsellerProducts()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Login and address screens return with requestCode, and their result only refreshes the
        // home pager.
        if (requestCode == Constants.RequestCode.requestCode) {
            (activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
        } else if (requestCode == Constants.RequestCode.applyCouponRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                getCartDetail()

                val discountPrice = data?.getStringExtra("discountPrice")
                if (discountPrice != null) {
                    if (discountPrice.toDouble() > 0)
                        showDiscountPriceSheet(discountPrice)
                    else
                        showInstantCodeSheet()
                }

            } else
                (activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()

        }
        else if(requestCode == Constants.RequestCode.razorPayRequestCode) {
            // Returning from the payment web view reloads the cart.
            getCartDetail()
        }
        else {
            (activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
        }

    }


    override fun onValueChanged(value: Int, view: View) {
        // A value of 0 sends nothing. Any other value updates the tapped row's product to that
        // quantity.
        if (value != 0) {
            val product = view.getTag(R.string.tag_clicked_product) as Product?
            if (product != null) {
                addProductToCart(product, value.toString())
            }
        }
    }

    /**
     * Snapshot of the cart for checkout and navigation. The lines and gift lines are copied from
     * the adapters; the invoice, payment mode and other values come from fields set during
     * binding. productsAdapter must be set, or the cast of a null product list throws. A missing
     * gift adapter gives an empty gift list.
     */
    fun buildCart(): Cart? {
        val cart = Cart()
        cart.products = productsAdapter?.products?.toMutableList() as ArrayList<Product>
        cart.gwp_products = gwpProductsAdapter?.currentList.orEmpty().toMutableList() as ArrayList<Product>
        val invoice = Invoice()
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
        invoice.discount_code =
            textview_customer_deatil_offer.getTag(R.string.tag_coupon_code) as String?

        cart.cartAmountThreshold = cartAmountThreshold
        cart.cartMessageText = cartMessage
        cart.invoice = this.invoice
        cart.giftCardPrice = giftCardPrice
        cart.paymentOption = paymentOptions
        cart.payment_mode = paymentMode
        cart.loyalty_details = loyaltyDetails
        // bag_quantity drops any fraction, so 3.0 becomes 3.
        cart.bag_quantity = bagQuantity?.toInt()
        return cart
    }

    var isProductOutOfStock: ArrayList<Product>? = null
    var itemsAdapter: CartFragmentAdapter? = null
    var couponTitle: String? = null
    var selectedIndex: Int? = null
    var paymentMethod: String? = null
    var isCouponApplied = false
    var paymentMethodCode: String? = null
    var isLoaded = false
    var startTime: Long = 0
    var productOutOfStocklist: ArrayList<Product>? = null
    var discountCode = ""
    var discountType = ""

    /**
     * Single click handler for the fragment's own views and for adapter rows that were handed this
     * fragment. Rows carry their product and other data as view tags, and each branch reads the
     * tags it needs.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_apply_offer -> {
                // The typed code is sent as a manual coupon. The field is cleared right after the
                // request starts, before any reply arrives.
                if (editText_apply_offer.text.toString().trim().isNotEmpty()) {
                    val offer = Resbody(editText_apply_offer.text.toString())
                    applyCouponCode(
                        offer,
                        offer.discountType,
                        "Manual",
                        editText_apply_offer.text.toString()
                    )
                    editText_apply_offer.text.clear()
                }
            }
            R.id.address_view_details,
            R.id.button_change -> {
                // ignore repeated taps within a second
                if (SystemClock.elapsedRealtime() - endTime < 1000) {
                    return
                }
                // The time is stored only for accepted taps. A tap at 0 ms is accepted, one at 500
                // ms is ignored, and one at 1100 ms is accepted again.
                endTime = SystemClock.elapsedRealtime()

                val bundle = Bundle()
                val cart = buildCart()
                bundle.putParcelable(Constants.Bundle.cart, cart)
                CheckoutBottomSheet.show(requireActivity() as AppCompatActivity, bundle)
            }
            R.id.imagebutton_plus -> {
                // Adds one more of the tapped product through addToCart.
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
                // Opens the product page for the row's handle and variant. A missing variant tag,
                // or one that is not a Long, gives null.
                val handle = view.getTag(R.string.tag_handle) as String?
                val variantId = view.getTag(R.string.tag_variant_id) as? Long
                val bundle = Bundle()
                bundle.putString(Constants.source_Screen_Name, "cart screen")
                IntentNavigator.openProductScreenByUrlAndVariant(requireActivity() as AppCompatActivity, handle, variantId, bundle)
            }
            R.id.cl_view_all_offers,
            R.id.button_apply_offers,
            R.id.coupon_layout -> {
                applyCoupon()
            }
            R.id.button_remove_offer_cart -> {
                removeCouponCode()
            }
            R.id.ll_lastPayment -> {
                IntentNavigator.openSavedPaymentModes(requireActivity() as AppCompatActivity, Bundle())
            }
            R.id.button_move_to_wishlist -> {
                ConfirmDialog.show(
                    activity as AppCompatActivity,
                    resources.getString(R.string.title_move_to_wishlist)
                )
                // The positive listener captures the tapped button, so moveToWishList reads that
                // row's tags.
                ConfirmDialog.setOkButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(clickedView: View) {
                            moveToWishList(view.getTag(R.string.tag_clicked_product) as Product?)
                            ConfirmDialog.dismiss()
                        }
                    },
                    resources.getString(R.string.title_ok)
                )
                ConfirmDialog.setCancelButton(
                    object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(clickedView: View) {
                            ConfirmDialog.dismiss()
                        }
                    },
                    resources.getString(R.string.title_cancel)
                )
            }
            R.id.image_view_delete -> {
                showRemoveDialog(view)
            }
            // Second delete button. It uses the same confirm action as showRemoveDialog but builds
            // the dialog inline, with plain close and cancel actions whatever the session.
            R.id.imageview_delete -> {
                DeleteItemsDialog.show(
                    activity as AppCompatActivity,
                    resources.getString(R.string.title_remove_item)
                )
                DeleteItemsDialog.setCloseButton(object : DeleteItemsDialog.ClickListener {
                    override fun onClick(clickedView: View?) {
                        DeleteItemsDialog.dismiss()
                    }
                })
                DeleteItemsDialog.setOkButton(
                    object : DeleteItemsDialog.ClickListener {
                        override fun onClick(clickedView: View?) {
                            ProductTypeClickListener(view, this@CartFragment).onClick(clickedView)
                            DeleteItemsDialog.dismiss()
                        }
                    },
                    resources.getString(R.string.title_remove)
                )
                DeleteItemsDialog.setCancelButton(
                    object : DeleteItemsDialog.ClickListener {
                        override fun onClick(clickedView: View?) {
                            DeleteItemsDialog.dismiss()
                        }
                    },
                    resources.getString(R.string.title_cancel)
                )
            }
            R.id.constraint_quantity,
            R.id.text_view_qty -> {
                // no action for these views
            }
            R.id.layout_textview_quantity -> {
                // Opens the quantity sheet, capped by the per-item limit stored in the checkout
                // button's tag; with no tag, the sheet gets no quantity argument. Done sends the
                // chosen quantity through addProductToCart.
                val clickedProduct = view.getTag(R.string.tag_clicked_product) as Product
                val qty = button_checkout.getTag(R.string.tag_clicked_cart_qty_max) as? CartMaxQty

                val quantitySelectorDialogFragment = CartQuantityBottomSheet.newInstance(this@CartFragment)
                val arguments = Bundle()

                qty?.per_item?.let {
                    arguments.putInt(Constants.Bundle.quantity, it)
                }
                quantitySelectorDialogFragment.arguments = arguments
                quantitySelectorDialogFragment.show(
                    fragmentManager as FragmentManager,
                    CartQuantityBottomSheet::class.java.name
                )
                quantitySelectorDialogFragment.setDoneListener(object : CartQuantityBottomSheet.CartQuantityListener() {
                    override fun onDone(quantity: String?) {
                    addProductToCart(clickedProduct, quantity.toString())
                    quantitySelectorDialogFragment.dismiss()
                }
                })

                quantitySelectorDialogFragment.setCloseListener(DismissDialogAction(quantitySelectorDialogFragment))
            }
            R.id.button_checkout -> {
                // Checkout gates, in order: every line deliverable, each line within the per-item
                // limit, then the whole bag within the overall limit. Only after all three is the
                // login state checked. Each failure shows a toast or the out-of-stock sheet
                // instead.
                AnalyticsTracker2.logCheckoutClick(activity as Context)
                val cart = buildCart()

                // Analytics only. The casts throw when the bag quantity or total is missing, and
                // the empty catch lets checkout go on.
                try {
                    AnalyticsTracker2.logCartDetails(
                        activity as Context,
                        cart?.bag_quantity?.toInt() as Int,
                        cart?.invoice?.total?.toDouble() as Double
                    )
                } catch (e: Exception) {
                }

                AnalyticsTracker2.logDiscountApplied(
                    activity as Context,
                    value_text_view_discount?.text.toString().trim()
                )

                // The limits come from the tag on the checkout button, for example per_item 3 and
                // overall 10.
                val qty = view.getTag(R.string.tag_clicked_cart_qty_max) as CartMaxQty?
                if (hasNoDeliverableProducts()) {
                    if (isWithinMaxQty(qty, cart)) {
                        if (isValidQuantity(qty, cart)) {
                            AnalyticsTracker2.logProceedToCheckout(activity as Context)

                            AuthHelper.checkLogin(activity as AppCompatActivity, object :
                                AuthHelper.AuthHelperListener {
                                // Guest path: with guest checkout allowed, the cart goes to the
                                // location or address screen; otherwise the user goes to the OTP
                                // login screen.
                                override fun onNotLoggedIn(email: String?) {
                                    if (guessCheckoutAvailable == true) {
                                        EventTracker.logLoginPrompt(activity as Context)
                                        val viewcart = buildCart()!!
                                        val bundle = Bundle()
                                        bundle.putString(
                                            Constants.source_Screen_Name,
                                            "cart screen"
                                        )
                                        guessCheckoutAvailable = true
                                        bundle.putBoolean("GUEST_AVAILABLE", guessCheckoutAvailable!!)
                                        bundle.putParcelable(Constants.Bundle.cart, viewcart)
                                        // Re-reads remote config before the address-flow flag is
                                        // checked, so the decision uses current values. This also
                                        // overwrites guessCheckoutAvailable from config after it
                                        // was set just above.
                                        onUpdateAvailable(FirebaseRemoteConfig.getInstance())

                                        if (guessCurrentAddressFlow?.asBoolean() == true) {
                                            if (flag) {
                                                IntentNavigator.openCurrentLocation(activity as AppCompatActivity, bundle)
                                            } else {
                                                getCartDetail()
                                            }
                                        } else {
                                            IntentNavigator.openAddressForResultWithBundle(activity as AppCompatActivity, Constants.RequestCode.requestCode, bundle)
                                        }
                                    } else {
                                        EventTracker.logLoginPrompt(activity as Context)
                                        val viewCart = buildCart()!!
                                        val bundle = Bundle()
                                        bundle.putString(
                                            Constants.source_Screen_Name,
                                            "cart screen"
                                        )

                                        IntentNavigator.openOtpScreenFromFragment(
                                            this@CartFragment, Constants.RequestCode.requestCode,
                                            bundle
                                        )
                                    }
                                }

                                // Logged-in path: routes by the saved address and the selected
                                // payment type, following the conditions below.
                                override fun onLoggedIn(email: String?) {
                                    val cart = buildCart()!!

                                    EventTracker.logCheckout(
                                        activity as Context, "yes",
                                        bagQuantity,
                                        cart.invoice?.subtotal?.toDouble(), cart.invoice?.discount_code,
                                        cart.invoice?.discount_price?.toDouble(), buildCart()!!.products,
                                        (getSavedAddress() != null)
                                    )
                                    EventTracker.logCheckout(
                                        activity as Context, "yes",
                                        bagQuantity,
                                        cart.invoice?.subtotal?.toDouble(), cart.invoice?.discount_code,
                                        cart.invoice?.discount_price?.toDouble(), buildCart()!!.products,
                                        (getSavedAddress() != null)
                                    )

                                    val sharedpreferences =
                                        context?.getSharedPreferences(
                                            SessionPreferences.getPrefsName(),
                                            Context.MODE_PRIVATE
                                        )

                                    var address = getSavedAddress()
                                    if (sharedpreferences != null) {
                                        // A null address goes to proceedToCheckout; a present
                                        // address with a null or empty address1 matches no branch
                                        // and nothing happens.
                                        if (address != null) {
                                            if (!address.address1.isNullOrEmpty()) {
                                                // Types other than the six listed place the order
                                                // directly, but only when paymentMethodsJson is
                                                // non-null. A null type fails every equals() check
                                                // (Kotlin's String?.equals is null-safe) and ends in
                                                // validateAddress.
                                                if (selectedPaymentMethod != null
                                                    && selectedPaymentMethod != "VPA"
                                                    && paymentMethodsJson != null
                                                    && selectedPaymentMethod != "PAYTM"
                                                    && selectedPaymentMethod != "UPI"
                                                    && selectedPaymentMethod != "AVAILABLE"
                                                    && selectedPaymentMethod != "CRED_PAY"
                                                ) {
                                                    initDraftOrderService(selectedPaymentMethod, cart, address)
                                                } else if (selectedPaymentMethod.equals("UPI")) {
                                                    if ((childrensForMethods?.packageName != null)) {
                                                        initDraftOrderService(selectedPaymentMethod, cart, address)
                                                    } else {
                                                        validateAddress(
                                                            this@CartFragment.requireView(),
                                                            SessionPreferences.getAddress(activity as Context),
                                                            cart
                                                        )
                                                    }
                                                } else if (selectedPaymentMethod.equals("AVAILABLE")) {
                                                    if (childrensForMethods?.appName.isNullOrEmpty()) {
                                                        ConfirmDialog.show(
                                                            activity as AppCompatActivity,
                                                            getString(R.string.title_select_payment_method)
                                                        )
                                                        ConfirmDialog.setCancelButton(object :
                                                            ConfirmDialog.ClickListener {
                                                            override fun onButtonClick(clickedView: View) {
                                                                ConfirmDialog.dismiss()
                                                            }
                                                        })
                                                        ConfirmDialog.setOkButton(object :
                                                            ConfirmDialog.ClickListener {
                                                            override fun onButtonClick(clickedView: View) {
                                                                ConfirmDialog.dismiss()
                                                                initDraftOrderService(selectedPaymentMethod, cart, address)
                                                            }
                                                        })
                                                    } else {
                                                        initDraftOrderService(selectedPaymentMethod, cart, address)
                                                    }
                                                } else if (selectedPaymentMethod.equals("CRED_PAY")
                                                    && credPayEnabled
                                                ) {
                                                    initDraftOrderService(selectedPaymentMethod, cart, address)
                                                } else {
                                                    validateAddress(
                                                        this@CartFragment.requireView(),
                                                        address,
                                                        cart
                                                    )
                                                }
                                            }
                                        } else {
                                            proceedToCheckout()
                                        }
                                    }
                                }
                            })

                        } else {
                            SugarToast(activity as AppCompatActivity).showMessage(
                                "Oops, the bag is heavy! Reduce number of products in bag to ${qty?.overall} or less to proceed"
                            )
                        }
                    } else {
                        SugarToast(activity as AppCompatActivity).showMessage(
                            "Max ${qty?.per_item} units allowed per product. Please reduce items to proceed"
                        )
                    }
                } else {
                    // The out-of-stock lines are merged into the gift ones that hasNoDeliverableProducts
                    // found, and the sheet lists them all.
                    if (backorderProducts != null || gwpProducts != null) {
                        // Example: a gift list of A and a backorder list of B and C make the sheet
                        // list A, B and C. backorderProducts is filled by the
                        // hasNoDeliverableProducts call that led to this branch.
                        gwpProducts?.addAll(backorderProducts!!)
                    }

                    gwpProducts?.let { list ->
                        OutOfStockRemoveDialog.show(activity as AppCompatActivity, list)
                        OutOfStockRemoveDialog.setOnBackClickListener(object : OutOfStockRemoveDialog.ButtonClickListener {
                            override fun onClick(clickedView: View?) {
                                OutOfStockRemoveDialog.dismiss()
                            }
                        })

                        OutOfStockRemoveDialog.setOnRemoveClickListener(object : OutOfStockRemoveDialog.ButtonClickListener {
                            override fun onClick(clickedView: View?) {
                                // Remove sends every listed line for removal. The wishlist action
                                // below needs a stored user and otherwise only shows a toast.
                                removeOOSProduct(list)
                                OutOfStockRemoveDialog.dismiss()
                            }
                        })

                        OutOfStockRemoveDialog.setOnWishlistClickListener(object : OutOfStockRemoveDialog.ButtonClickListener {
                            override fun onClick(clickedView: View?) {
                                if (SessionPreferences.getUserObject(activity as AppCompatActivity) != null) {
                                    moveProductsToWishList(list)
                                    OutOfStockRemoveDialog.dismiss()
                                } else {
                                    OutOfStockRemoveDialog.dismiss()
                                    SugarToast(activity as AppCompatActivity).showMessage(
                                        "Login First to add this product to Wishlist"
                                    )
                                }
                            }
                        })
                    }
                }
            }
            // This copy of the checkout flow differs from the one above. It does not call
            // onUpdateAvailable before guest routing. After login it always validates the
            // address instead of routing by payment type. Changes to either copy need matching
            // here.
            R.id.imageview_cart -> {
                AnalyticsTracker2.logCheckoutClick(activity as Context)
                val cart = buildCart()

                try {
                    AnalyticsTracker2.logCartDetails(
                        activity as Context,
                        cart?.bag_quantity?.toInt() as Int,
                        cart?.invoice?.total?.toDouble() as Double
                    )
                } catch (e: Exception) {
                }

                AnalyticsTracker2.logDiscountApplied(
                    activity as Context,
                    value_text_view_discount?.text.toString().trim()
                )

                val qty = view.getTag(R.string.tag_clicked_cart_qty_max) as CartMaxQty?
                if (hasNoDeliverableProducts()) {
                    if (isWithinMaxQty(qty, cart)) {
                        if (isValidQuantity(qty, cart)) {
                            AnalyticsTracker2.logProceedToCheckout(activity as Context)

                            AuthHelper.checkLogin(activity as AppCompatActivity, object :
                                AuthHelper.AuthHelperListener {
                                override fun onNotLoggedIn(email: String?) {
                                    if (guessCheckoutAvailable == true) {
                                        EventTracker.logLoginPrompt(activity as Context)
                                        val viewcart = buildCart()!!
                                        val bundle = Bundle()
                                        bundle.putString(
                                            Constants.source_Screen_Name,
                                            "cart screen"
                                        )
                                        bundle.putParcelable(Constants.Bundle.cart, viewcart)
                                        guessCheckoutAvailable = true
                                        bundle.putBoolean("GUEST_AVAILABLE", guessCheckoutAvailable!!)
                                        bundle.putParcelable(Constants.Bundle.cart, viewcart)

                                        if (guessCurrentAddressFlow?.asBoolean() == true) {
                                            if (flag) {
                                                IntentNavigator.openCurrentLocation(activity as AppCompatActivity, bundle)
                                            } else {
                                                getCartDetail()
                                            }
                                        } else {
                                            IntentNavigator.openAddressForResultWithBundle(activity as AppCompatActivity, Constants.RequestCode.requestCode, bundle)
                                        }
                                    } else {
                                        EventTracker.logLoginPrompt(activity as Context)
                                        val viewCart = buildCart()!!
                                        val bundle = Bundle()
                                        bundle.putString(
                                            Constants.source_Screen_Name,
                                            "cart screen"
                                        )

                                        IntentNavigator.openOtpScreenFromFragment(
                                            this@CartFragment, Constants.RequestCode.requestCode,
                                            bundle
                                        )
                                    }
                                }

                                override fun onLoggedIn(email: String?) {
                                    val cart = buildCart()!!

                                    EventTracker.logCheckout(
                                        activity as Context, "yes",
                                        bagQuantity,
                                        cart.invoice?.subtotal?.toDouble(), cart.invoice?.discount_code,
                                        cart.invoice?.discount_price?.toDouble(), buildCart()!!.products,
                                        (getSavedAddress() != null)
                                    )
                                    EventTracker.logCheckout(
                                        activity as Context, "yes",
                                        bagQuantity,
                                        cart.invoice?.subtotal?.toDouble(), cart.invoice?.discount_code,
                                        cart.invoice?.discount_price?.toDouble(), buildCart()!!.products,
                                        (getSavedAddress() != null)
                                    )

                                    val sharedpreferences =
                                        context?.getSharedPreferences(
                                            SessionPreferences.getPrefsName(),
                                            Context.MODE_PRIVATE
                                        )

                                    val address = getSavedAddress()
                                    if (sharedpreferences != null) {
                                        if (address != null) {
                                            if (!address.address1.isNullOrEmpty()) {
                                                validateAddress(
                                                    this@CartFragment.requireView(),
                                                    address,
                                                    cart
                                                )
                                            }
                                        } else {
                                            proceedToCheckout()
                                        }
                                    }
                                }
                            })

                        } else {
                            SugarToast(activity as AppCompatActivity).showMessage(
                                "Oops, the bag is heavy! Reduce number of products in bag to ${qty?.overall} or less to proceed"
                            )
                        }
                    } else {
                        SugarToast(activity as AppCompatActivity).showMessage(
                            "Max ${qty?.per_item} units allowed per product. Please reduce items to proceed"
                        )
                    }
                } else {
                    if (backorderProducts != null || gwpProducts != null) {
                        gwpProducts?.addAll(backorderProducts!!)
                    }

                    gwpProducts?.let { list ->
                        OutOfStockRemoveDialog.show(activity as AppCompatActivity, list)
                        OutOfStockRemoveDialog.setOnBackClickListener(object : OutOfStockRemoveDialog.ButtonClickListener {
                            override fun onClick(clickedView: View?) {
                                OutOfStockRemoveDialog.dismiss()
                            }
                        })

                        OutOfStockRemoveDialog.setOnRemoveClickListener(object : OutOfStockRemoveDialog.ButtonClickListener {
                            override fun onClick(clickedView: View?) {
                                removeOOSProduct(list)
                                OutOfStockRemoveDialog.dismiss()
                            }
                        })

                        OutOfStockRemoveDialog.setOnWishlistClickListener(object : OutOfStockRemoveDialog.ButtonClickListener {
                            override fun onClick(clickedView: View?) {
                                if (SessionPreferences.getUserObject(activity as AppCompatActivity) != null) {
                                    moveProductsToWishList(list)
                                    OutOfStockRemoveDialog.dismiss()
                                } else {
                                    OutOfStockRemoveDialog.dismiss()
                                    SugarToast(activity as AppCompatActivity).showMessage(
                                        "Login First to add this product to Wishlist"
                                    )
                                }
                            }
                        })
                    }
                }
            }
            R.id.action_login,
            R.id.button_cart_login -> {
                // Opens login for a result, and onActivityResult then only refreshes the home
                // pager.
                IntentNavigator.openOtpScreenFromFragment(this, Constants.RequestCode.requestCode, Bundle())
            }
            R.id.sizeGuide -> {
                // Requires a product tag, or !! throws. The sheet receives the product through
                // newInstance.
                val clickedProduct = view.getTag(R.string.tag_clicked_product) as Product?
                val fullScreenDialog = ProductViewBottomSheet.newInstance(clickedProduct!!)
                val arguments = Bundle()
                arguments.putParcelable(Constants.Bundle.product, clickedProduct)
                fullScreenDialog.show(
                    fragmentManager as FragmentManager,
                    fullScreenDialog.javaClass.name
                )
            }
            // Switches the home screen back to its home page.
            R.id.button_shop_now -> {
                (activity as SugarActivity).setHomeFragment()
            }
            R.id.button_add_to_cart_with_plus_button_layout_seven -> {
                // Bestseller buttons carry the content item, a product-type tag and a handle.
                // SINGLE_PRODUCT adds the product straight into the stored collection, NOTIFY_ME
                // needs a logged-in user, and any other type opens the product page by handle.
                val cartId = SessionPreferences.getCollectionId(activity as Context)
                val contentData = view.getTag(R.string.tag_adapter_layout_three) as ContentData?
                val productJson = contentData?.product_json
                val productType = view.getTag(R.string.tag_product_type)
                val handle = view.getTag(R.string.tag_handle) as? String
                if (productType == Constants.Tags.SINGLE_PRODUCT) {
                    val productId = productJson?.id?.toLong()
                    val variantId = productJson?.variants?.get(0)?.id
                    val singleProduct = SingleProduct(productId, variantId, null, null, cartId, 0)
                    if (productJson != null) {
                        addSingleProductToCartBestSeller(singleProduct, productJson)
                    }
                } else if (productType == Constants.Tags.NOTIFY_ME) {
                    val user = SessionPreferences.getUserObject(activity as Context)
                    // For a logged-in user, the email is sent together with the product's title,
                    // handle and id.
                    if (user != null) {
                        val notifyProduct = NotifyProduct(
                            productJson?.title,
                            productJson?.handle,
                            productJson?.id?.toLong(),
                            user.email,
                            null
                        )
                        val currentActivity = activity
                        val httpHandler = NotifyProductHttpHandler(notifyProduct, productJson!!, currentActivity)
                        httpHandler.start()
                    } else {
                        ConfirmDialog.show(
                            activity as AppCompatActivity,
                            resources.getString(R.string.title_login_for_notify_me)
                        )
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(clickedView: View) {
                                val bundle = Bundle()
                                bundle.putString(Constants.source_Screen_Name, "cart screen")
                                IntentNavigator.openOtpScreen(activity as AppCompatActivity, bundle)
                                ConfirmDialog.dismiss()
                            }
                        })
                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(clickedView: View) {
                                ConfirmDialog.dismiss()
                            }
                        })
                    }
                } else {
                    val bundle = Bundle()
                    bundle.putString(Constants.source_Screen_Name, "home screen")
                    IntentNavigator.openProductScreenByUrl(activity as AppCompatActivity, handle, bundle)
                }
            }
            R.id.adapter_layout_google_play_seven_new -> {
                // Banner click. It logs the click, then opens the redirect URL in the in-app web
                // view when the content type is 4 and as an external link otherwise.
                val data = view.getTag(R.string.tag_adapter_layout_seven_like_google_play) as ContentData
                val baseActivity = activity as AppCompatActivity
                val int_layoutType: String? = view.getTag(R.string.tag_layout_type).toString()
                // The base URL is the media URL up to its last slash; for example, a/b/c.png gives
                // a/b.
                val baseURL = data.mediaUrl?.substringBeforeLast('/')
                val index: String? = view.getTag(R.string.tag_index).toString()
                val main_banner_id: String? = view.getTag(R.string.tag_main_item_view_index_new).toString()
                val sectionTitle = view.getTag(R.string.tag_section_title) as? String
                val productType = getTagIcon(data.product_json?.tags)
                val product_id = data.product_json?.id
                val product_name = data.product_json?.title
                println("Sugar Type  : $productType")

                val ifWebViewTitleNullOrEmpty =
                    data.webViewTitle?.trim()?.isEmpty()

                // A null or blank web view title becomes Blogs before it goes into the bundle.
                if (data.webViewTitle == null || ifWebViewTitleNullOrEmpty == null || ifWebViewTitleNullOrEmpty) {
                    data.webViewTitle = "Blogs"
                }
                val bundle = Bundle()
                bundle.putString("id", product_id)
                bundle.putString("url", data.redirectUrl)
                bundle.putString("title", data.webViewTitle.toString())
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

                when (data.contentType) {

                    4 -> {
                        IntentNavigator.openSugarWebView(baseActivity, bundle)
                    }
                    else -> {
                        bundle.putString(Constants.source_Screen_Name, "cart screen")
                        IntentNavigator.openExternalLink(baseActivity, data.redirectUrl, bundle)
                    }
                }
            }
        }
    }


    private var isGuestUser = false
    var pendingRefresh = false



    


    /**
     * Coroutines started on this fragment run in mainScope, the main-thread scope that onDestroy
     * cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    /**
     * The observer and failure callbacks have no behaviour here.
     */
    override fun onChanged(product: Any) {
    }

    
    override fun onFailure() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Starts the update check with this fragment as listener, which feeds onUpdateAvailable
        // with remote-config values, and then inflates the layout.
        AppUpdateChecker.Builder(activity as AppCompatActivity).setUpdateListener(this).buildAndCheck()
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // cancel() stops mainScope's coroutines. The queue is stopped and dropped, so a later
        // fetchPaymentMethods would build a new one.
        cancel()
        paymentMethodsQueue?.stop()
        paymentMethodsQueue = null
    }
    
    /**
     * Swipe refresh sets the shared cartFlag and asks the activity to rebuild the pager. It keeps
     * the spinner on and disables further swipes.
     */
    override fun onRefresh() {
        println("Swipe")
        val homeScreenActivity = activity as HomeScreenActivity
        cartFlag = true
        homeScreenActivity.notifyDataSetChangedForHomeScreenPager()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing = true
    }
    
    override fun onResume() {
        super.onResume()
        if (clearCouponOnResume) {
            // Logic to clear coupon
            appliedCoupon = ""
        }
        // Each flag shows the stored address once and is then cleared.
        if(isGuestUser){
            showAddress(requireActivity() as AppCompatActivity)
            isGuestUser = !isGuestUser
        }
        if(pendingRefresh){
            showAddress(requireActivity() as AppCompatActivity)
            pendingRefresh = false
        }
    
    }
    
    /**
     * Opens the remove dialog for the tapped row. The confirm action removes the product. The
     * cancel action depends on the session: guests get a plain cancel that redraws the rows, and
     * logged-in users get a move-to-wishlist action.
     */
    fun showRemoveDialog(buttonRemove: View) {
                val product = buttonRemove.getTag(R.string.tag_clicked_product) as Product
                val product_id = product.product_id
                val product_title = product.title
        
                val variants = product.variants
                // Only the first variant is read. A null list gives null, but an empty list
                // throws.
                val variant = variants?.get(0)
        
                // This first restore passes a no-op callback and only restores the session.
                UserSession.restoreSession(
                    activity as AppCompatActivity,
                    NoOpListener()
                )
        
                DeleteItemsDialog.show(
                    activity as AppCompatActivity,
                    resources.getString(R.string.title_remove_item)
                )
        
                DeleteItemsDialog.setCloseButton(DismissClickListener2())
        
                DeleteItemsDialog.setOkButton(
                    ProductTypeClickListener(buttonRemove,this),
                    resources.getString(R.string.title_remove)
                )
        
                // The second restore chooses the cancel button from the restored session. The
                // dialog is already showing when the button is set.
                UserSession.restoreSession(
                    activity as AppCompatActivity,
                    object : UserSession.SessionCallback {
                        override fun onGuestSession(sessionToken: String?) {
                            DeleteItemsDialog.setCancelButton(
                                VariantsRefreshListener(this@CartFragment),
                                resources.getString(R.string.title_cancel)
                            )
                        }
                
                        override fun onLoggedInSession(sessionToken: String) {
                            DeleteItemsDialog.setCancelButton(
                                ClickedProductListener(buttonRemove, this@CartFragment),
                                resources.getString(R.string.button_title_move_to_wishlist)
                            )
                        }
                    })
    }
    
    /**
     * Reads the applied code from the offer text tag and sends it with a null second value. A
     * missing tag sends a null code and an empty code for analytics.
     */
    fun removeCouponCode() {
        val appliedOfferCode = requireView().findViewById<TextView>(R.id.textview_customer_deatil_offer).getTag(
            R.string.tag_coupon_code) as String?
        val discount = Discount(appliedOfferCode, null)
        val handler = RemoveCouponHttpHandler(discount, appliedOfferCode ?: "")
        handler.start()
    }
    
    /**
     * Loads the cart only while the home pager shows the cart page. The swipe is disabled during
     * the load, and a new Razorpay client is created for the current activity.
     */
    fun execute() {
        if (activity?.findViewById<SugarManualScrollingAvoidViewPager>(
                R.id.viewpager_home_screen
            )?.currentItem == Constants.Viewpager.CartFrag
        ) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = false
            razorpay = Razorpay(activity)
            CartQuantityHandler(this, activity).start()
        }
    }
    
    /**
     * Starts the gift-line removal with the given request; the product argument is not sent.
     */
    fun removeGWPProductFromCart(
        product: Product,
        removeGWPProduct: RemoveGWPProduct
    ) {
        val sugarHttpHandler = RemoveGwpProductHandler(this, removeGWPProduct)
        sugarHttpHandler.start()
    }
    
    /**
     * Java callers see this accessor under the JVM name getCouponManagerFun.
     */
    @JvmName("getCouponManagerFun")
    fun getAddressRepositoryHolder(): AddressRepositoryHolder {
        return addressRepository
    }
    
    /**
     * Starts the gift card removal with both the request and the product.
     */
    fun removeGiftCardFromCart(
        giftCardItem: ProductWithGiftCard,
        product: Product
    ) {
        val sugarHttpHandler = RemoveGiftCardHandler(this, giftCardItem,product)
        sugarHttpHandler.start()
    }
    
    /**
     * Requests the bestseller section once at start-up. setupBestsellers installs its adapter only
     * on the first response.
     */
    fun getBestsellerProducts() {
        val sugarHttpHandler = BestsellerHandler(this)
        sugarHttpHandler.start()
    }

    fun removeSingleProductFromCart(
        singleProduct: SingleProduct,
        product: Product
    ) {
        val sugarHttpHandler = RemoveSingleProductHandler(this, singleProduct,product)
        sugarHttpHandler.start()
    }
    
    
    fun removeProuctWithKitFromCart(selectedkit: ProductWithKit, product: Product) {
        val sugarHttpHandler = RemoveKitProductHandler(this, selectedkit,product)
        sugarHttpHandler.start()
    }
    
    fun removeProuctWithSwatchesFromCart(
        selectedswatch: ProductWithSwatches,
        product: Product
    ) {
        val sugarHttpHandler = RemoveProductWithSwatchesHandler(this, selectedswatch,product)
        sugarHttpHandler.start()
    }
    
    
    /**
     * Builds the same request shape as moveProductsToWishList and sends it as a removal, together
     * with the original list.
     */
    fun removeOOSProduct(outOfStockList: java.util.ArrayList<Product>) {
        val removeProductIdList = java.util.ArrayList<OutOfStockProduct>()
        for (outOfStockProduct in outOfStockList) {
            removeProductIdList.add(
                OutOfStockProduct(outOfStockProduct.id,
                    outOfStockProduct.variants?.get(0)?.id,outOfStockProduct.sugar_type,
                    outOfStockProduct.is_gwp)
            )
        }
        val removeoos = RemoveOOS(removeProductIdList)
        val sugarHttpHandler = RemoveOosProductHandler(removeoos, this,
            outOfStockList)
        sugarHttpHandler.start()
    }
    
    fun getGiftWithProductsViewModel(): GiftWithProductsViewModel {
        return giftWithProductsModel
    }
    
    fun getCartProductViewModel(): CartProductViewModel {
        return cartProductModel
    }
    
    fun getRemoveGwpViewModel(): RemoveGwpViewModel {
        return removeGwpModel
    }
    
    fun getCartProductTypeViewModel(): CartProductTypeViewModel {
        return cartProductTypeModel
    }
    
    /**
     * The JvmName avoids a clash with the getter generated for the appliedCoupon property; the
     * setter below uses the same approach.
     */
    @JvmName("getAppliedCouponFun")
    fun getAppliedCoupon(): String? {
        return appliedCoupon
    }
    
    @JvmName("setAppliedCouponFun")
    fun setAppliedCoupon(appliedCoupon: String?) {
        this.appliedCoupon = appliedCoupon
    }
    
    /**
     * Reports the removed lines to both trackers. The discount is compare-at price minus price;
     * for example, 599 and 499 give 100.0, sent as text. With no compare-at price it is 0.0.
     */
    fun saveCartProducts(productList: ArrayList<Product>) {
        val array = java.util.ArrayList<remove_product>()
        for (products in productList) {
            val price: Double? = products.variants?.get(0)?.compare_at_price?.toDouble()
            val discount =
                (if (price == null) 0.0 else price - products.variants?.get(0)!!.price!!)
            array.add(
                remove_product(products.title,
                    products.variants?.get(0)?.title,
                    products.variants?.get(0)?.price?.toString(), products.id,
                    products.quantity, discount.toString(),
                    products.image?.src
                )
            )
        }
        AnalyticsTracker2.trackCartSnapshot(requireContext(),array)
        AnalyticsTracker.trackProductRemoval(requireContext(), array)
    }
    
    // Cart count as a whole number, or "0" when it is blank
    fun getCartItemCountText(): String? {
        val homeScreenActivity = activity as HomeScreenActivity
        if (buildCart()?.gwp_products == null) {
            return homeScreenActivity.cartCountLiveData.value
        }
        if (homeScreenActivity.cartCountLiveData.value == null) {
            return homeScreenActivity.cartCountLiveData.value
        }
        val cartCount = homeScreenActivity.cartCountLiveData.value
        return if (cartCount?.trim()?.isNotEmpty() == true) {
            homeScreenActivity.cartCountLiveData.value?.toDouble()?.toInt().toString()
        } else {
            "0"
        }
    }
    
    /**
     * The JvmName avoids a clash with the setter generated for the childrensForMethods property.
     */
    @JvmName("setChildrensForMethodsFun")
    fun setChildrensForMethods(childrensForMethods: ChildrensForMethods?) {
        this.childrensForMethods = childrensForMethods
    }
    
    
    /**
     * Read-only view of isPaymentInProgress.
     */
    val isLoading: Boolean
        get() = isPaymentInProgress
    
    /**
     * After restoring the session, it only reports the login status, yes or no, to analytics and
     * shows no dialog.
     */
    fun showConfirmationDialog() {
        UserSession.restoreSession(requireActivity(), object : UserSession.SessionCallback {
            override fun onGuestSession(sessionToken: String?) {
                AnalyticsTracker.trackLoginStatusChange(
                    (activity as Context),
                    "no"
                )
            }
            
            override fun onLoggedInSession(sessionToken: String) {
                AnalyticsTracker.trackLoginStatusChange(
                    (activity as Context),
                    "yes"
                )
            }
        })
    }

    // Reloads the cart, e.g. after a line moved from the wishlist fragment.
    override fun refresh() {
        getCartDetail()
    }

    // The payment-methods list as read from the server, kept for the payment choice.
    var paymentMethodsJson: String? = null

    /**
     * Stores the raw payment-methods JSON on the given fragment. showLastPayment and the logged-in
     * checkout routing read it from there.
     */
    private fun setCustomerAddress(fragment: CartFragment, response: String?) {
        fragment.paymentMethodsJson = response
    }

    // Without the list, the saved payment choice is simply not shown.
    private fun handleVolleyError(error: VolleyError?) {
    }
}
