package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.SugarManualScrollingAvoidViewPager
import com.app.sugarcosmetics.entity.WebEngage.remove_product
import com.app.sugarcosmetics.entity.addtocart.Discount
import com.app.sugarcosmetics.entity.addtocart.Loyalty_details
import com.app.sugarcosmetics.entity.addtocart.PaymentMode
import com.app.sugarcosmetics.entity.addtocart.PaymentOptions
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.removeOOS.OutOfStockProduct
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.razorpay.Razorpay
import app.analytics.AppUpdateChecker
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.adapters.CartFragmentAdapter
import app.cart2.CartProductTypeViewModel
import app.cart2.CartProductViewModel
import app.cart2.GiftWithProductsViewModel
import app.cart2.RemoveGwpViewModel
import app.dialog.DeleteItemsDialog
import app.session2.UserSession
import address.viewmodel.AddressRepositoryHolder
import refresh.Refreshable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Cart screen of the home pager. It serves as swipe-refresh listener, pager refresh target through
 * execute(), and update listener. It keeps coupon, payment and session flags across resumes.
 */
class CartFragment : Fragment(), View.OnClickListener, Observer<Any>,
    CartFragmentAdapter.ValueChangeListener, Refreshable,
    SwipeRefreshLayout.OnRefreshListener,AppUpdateChecker.UpdateListener,
    CoroutineScope{


    private var clearCouponOnResume = false
    private var isPaymentInProgress=false
    private var childrensForMethods: ChildrensForMethods? = null
    private var paymentOptions: PaymentOptions? = null
    private var giftCardPrice: Int? = null

    private var paymentMode: PaymentMode? = null
    private var loyaltyDetails: Loyalty_details? = null
    private var razorpay: Razorpay?=null
    private var isGuestUser = false
    var pendingRefresh = false

    private val mainScope = MainScope()

    companion object{
        // Shared by every instance. onRefresh sets it before asking the activity to rebuild its
        // pages.
        var cartFlag =false
    }

    
    private val offerViewModel: Lazy<CartProductViewModel>
    private val addressViewModel: Lazy<GiftWithProductsViewModel>
    private val bagViewModel: Lazy<RemoveGwpViewModel>
    private val giftViewModel: Lazy<CartProductTypeViewModel>
    private val couponManager: Lazy<AddressRepositoryHolder>
    private var appliedCoupon:String?=null

    var customerToken: String? = ""
    var appliedOfferCode:String? =""

    /**
     * All coroutines started from this fragment run in mainScope, so cancel() in onDestroy stops
     * them together.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    override fun onChanged(product: Any?) {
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
        AppUpdateChecker.newBuilder(activity as AppCompatActivity).setListener(this).build()
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
    
    override fun onRefresh() {
        println("Swipe")
        val homeScreenActivity = activity as HomeScreenActivity
        cartFlag = true
        homeScreenActivity.notifyDataSetChangedForHomeScreenPager()
        // Disabling the layout blocks a second pull while the pager rebuild runs; the spinner
        // stays visible until the layout is reset elsewhere.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isRefreshing = true
    }
    
    override fun onResume() {
        super.onResume()
        // The coupon is cleared to an empty string, not null, so getAppliedCoupon() then returns
        // "".
        if (clearCouponOnResume) {
            // Logic to clear coupon
            appliedCoupon = ""
        }
        // This branch is only entered when the flag is true, so the toggle always leaves it false
        // and the address step runs once per guest return.
        if(isGuestUser){
            showAddress(requireActivity() as AppCompatActivity)
            isGuestUser = !isGuestUser
        }
        // When both flags are set, showAddress runs twice in the same resume.
        if(pendingRefresh){
            showAddress(requireActivity() as AppCompatActivity)
            pendingRefresh = false
        }
    
    }
    
    fun showRemoveDialog(buttonRemove: View) {
                // The tag must hold a Product, otherwise the cast throws.
                val product = buttonRemove.getTag(R.string.tag_clicked_product) as Product
                val product_id = product.product_id
                val product_title = product.title
        
                val variants = product.variants
                // Only the first variant is read. A null list gives null fields, but an empty list
                // throws.
                val variant = variants?.get(0)
                val clickedProductTitle = variant?.title
                val clickedProductImage = variant?.image
        
                UserSession.restoreSession(
                    activity as AppCompatActivity,
                    NoOpListener()
                )
        
                DeleteItemsDialog.show4(
                    activity as AppCompatActivity,
                    resources.getString(R.string.title_remove_item)
                )
        
                DeleteItemsDialog.setDismissButton(DismissClickListener2())
        
                DeleteItemsDialog.setOkButton(
                    RemoveClickListener(buttonRemove,this),
                    resources.getString(R.string.title_remove)
                )
        
                // The cancel button depends on the session. A guest gets a variant refresh, and a
                // logged-in user gets "move to wishlist". It is attached in the callback, after
                // the dialog is already shown.
                UserSession.restoreSession(
                    activity as AppCompatActivity,
                    object : UserSession.SessionCallback {
                        override fun onGuestSession(sessionToken: String) {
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
    
    fun removeCouponCode() {
        // The code comes from the tag on the offer text view and is null when no tag is set. This
        // local hides the appliedOfferCode property.
        val appliedOfferCode = requireView().findViewById<TextView>(R.id.textview_customer_deatil_offer).getTag(
            R.string.tag_coupon_code) as String?
        val discount = Discount(appliedOfferCode, null)
        val handler = RemoveCouponHandler(this, discount, appliedOfferCode)
        handler.start()
    }
    
    override fun execute() {
        // Acts only while the home pager shows page index 2. From any other page the call does
        // nothing. Each run creates a new Razorpay instance.
        if (activity?.findViewById<SugarManualScrollingAvoidViewPager>(
                R.id.viewpager_home_screen
            )?.currentItem == 2
        ) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_cart).isEnabled = false
            razorpay = Razorpay(activity)
            ExecuteHandler(this, activity).start()
        }
    }
    
    fun removeGWPProductFromCart(
        product: Product,
        removeGWPProduct: RemoveGWPProduct
    ) {
        val sugarHttpHandler = RemoveGwpProductHandler(this, removeGWPProduct)
        sugarHttpHandler.start()
    }
    
    fun getCouponManager(): AddressRepositoryHolder {
        return couponManager.value
    }
    
    fun removeGiftCardFromCart(
        giftCardItem: ProductWithGiftCard,
        product: Product
    ) {
        val sugarHttpHandler = RemoveGiftCardHandler(this, giftCardItem,product)
        sugarHttpHandler.start()
    }
    
    fun getBestsellerProducts() {
        val sugarHttpHandler = BestsellerProductsHandler(this)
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
        val sugarHttpHandler = RemoveKitHandler(this, selectedkit,product)
        sugarHttpHandler.start()
    }
    
    fun removeProuctWithSwatchesFromCart(
        selectedswatch: ProductWithSwatches,
        product: Product
    ) {
        val sugarHttpHandler = RemoveSwatchesHandler(this, selectedswatch,product)
        sugarHttpHandler.start()
    }
    
    
    fun removeOOSProduct(outOfStockList: java.util.ArrayList<Product>) {
        // Each product is sent with its first variant id. An empty input still sends a request
        // with an empty list.
        val removeProductIdList = java.util.ArrayList<OutOfStockProduct>()
        for (outOfStockProduct in outOfStockList) {
            removeProductIdList.add(
                OutOfStockProduct(outOfStockProduct.id,
                    outOfStockProduct.variants?.get(0)?.id,outOfStockProduct.sugar_type,
                    outOfStockProduct.is_gwp)
            )
        }
        val removeoos = RemoveOOS(removeProductIdList)
        val sugarHttpHandler = RemoveOutOfStockHandler(removeoos, this,
            outOfStockList)
        sugarHttpHandler.start()
    }
    
    fun getCartManager(): GiftWithProductsViewModel {
        return addressViewModel.value
    }
    
    fun getWishlistManager(): CartProductViewModel {
        return offerViewModel.value
    }
    
    fun getRemoveManager(): RemoveGwpViewModel {
        return bagViewModel.value
    }
    
    fun getShippingManager(): CartProductTypeViewModel {
        return giftViewModel.value
    }
    
    fun getAppliedCoupon(): String? {
        return appliedCoupon
    }
    
    fun setAppliedCoupon(appliedCoupon: String?) {
        this.appliedCoupon = appliedCoupon
    }
    
    fun saveCartProducts(productList: ArrayList<Product>) {
        val array = java.util.ArrayList<remove_product>()
        for (products in productList) {
            val price: Double? = products.variants?.get(0)?.compare_at_price?.toDouble()
            // The discount per item is compare_at_price minus price of the first variant. For
            // example, 599.0 − 499.0 = 100.0. With no compare_at_price it is 0.0. When
            // compare_at_price is present, price must be non-null.
            val discount =
                (if (price == null) 0.0 else price - products.variants?.get(0)!!.price!!)
            array.add(
                remove_product(products.title,
                    products.variants?.get(0)?.title,
                    products.variants?.get(0)?.price, products.id,
                    products.quantity, discount,
                    products.image?.src
                )
            )
        }
        // The same snapshot list goes to both trackers.
        AnalyticsTracker2.trackCartSnapshot(requireContext(),array)
        AnalyticsTracker.trackProductRemoval(requireContext(), array)
    }
    
    // Cart count as a whole number, or "0" when it is blank
    fun getCartItemCountText(): String? {
        val homeScreenActivity = activity as HomeScreenActivity
        // When gwp_products is null, the stored count is returned as is, without formatting.
        if (buildCart().gwp_products == null) {
            return homeScreenActivity.getCartCountLiveData().value
        }
        if (homeScreenActivity.getCartCountLiveData().value == null) {
            return homeScreenActivity.getCartCountLiveData().value
        }
        val cartCount = homeScreenActivity.getCartCountLiveData().value
        return if (cartCount?.trim()?.isNotEmpty() == true) {
            // Drops a decimal part, for example "3.0" becomes "3". Text that is not a number
            // throws NumberFormatException.
            homeScreenActivity.getCartCountLiveData().value?.toDouble()?.toInt().toString()
        } else {
            "0"
        }
    }
    
    fun setChildrensForMethods(childrensForMethods: ChildrensForMethods?) {
        this.childrensForMethods = childrensForMethods
    }
    
    
    /**
     * True only while isPaymentInProgress is set.
     */
    val isLoading: Boolean
        get() = isPaymentInProgress
    
    fun showConfirmationDialog() {
        // Only reports login status to analytics, "no" for a guest session and "yes" for a
        // logged-in one. Nothing is shown on screen.
        UserSession.restoreSession(requireActivity(), object : UserSession.SessionCallback {
            override fun onGuestSession(sessionToken: String) {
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
}
