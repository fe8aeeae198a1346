package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.f0_2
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
import address.AddressViewModel
import app.analytics.AppUpdateChecker
import config.ConfigValue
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
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.entity.removeOOS.OutOfStockProduct
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.productscreen.viewmodel.ProductScreenViewModel
import com.razorpay.Razorpay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class CartFragment : Fragment(), View.OnClickListener, f0_2,
    CartFragmentAdapter.ValueChangeListener, Refreshable, SwipeRefreshLayout.OnRefreshListener,
    AppUpdateChecker.UpdateListener, CoroutineScope by MainScope() {

    private var guessCurrentAddressFlow: ConfigValue? = null
    private var loyaltyDetails: Loyalty_details? = null
    var paymentMode: PaymentMode? = null
    private var cartAdapter: CartFragmentAdapter? = null
    private var gwpAdapter: GwpProductAdapter? = null
    private var promotionAdapter: PromotionAdapter? = null
    private var amountThreshold: CartAmountThreshold? = null
    private var selectedPaymentMethod: String? = null
    private var giftCardPrice: Int? = null
    private var paymentOptions: PaymentOptions? = null
    private var bagQuantity: Double? = null
    var childrensForMethods: ChildrensForMethods? = null
    private var discountPrice: String? = null
    private var isPaymentSelected: Boolean = false
    var appliedCoupon: String? = null
    var credPayEnabled: Boolean = false
    var isCartUpdated: Boolean = false
    private var inventoryLimit: Long = 0L
    private var endTime: Long = 0L
    private var razorpay: Razorpay? = null
    private var paymentInProgress: Boolean = false
    private var selectedAddressId: Long? = null
    private var cartProducts: ArrayList<Product>? = null
    private var gwpProducts: ArrayList<Product>? = null
    private var appliedOfferCode: String = ""
    private var customerToken = ""
    private val defaultCount = 1
    private var guessCheckoutAvailable: Boolean? = false
    private var isDeliveryAvailable: Boolean? = null
    private var invoice: Invoice? = null
    private var isRefreshing: Boolean = false
    private var customerAddress: String? = null
    /**
     * Each view model is scoped to this fragment and created on first access. That first access
     * must therefore come after the fragment is attached.
     */
    private val cartViewModel by lazy {
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }
    private val addressViewModel by lazy {
        ViewModelProviders.of(this).get(GiftWithProductsViewModel::class.java)
    }
    private val couponManager by lazy {
        ViewModelProviders.of(this).get(AddressRepositoryHolder::class.java)
    }
    private val configHelper by lazy {
        ViewModelProviders.of(this).get(CartBestsellerViewModel::class.java)
    }
    private val offerViewModel by lazy {
        ViewModelProviders.of(this).get(CartProductViewModel::class.java)
    }
    private val giftViewModel by lazy {
        ViewModelProviders.of(this).get(CartProductTypeViewModel::class.java)
    }
    private val bagViewModel by lazy {
        ViewModelProviders.of(this).get(RemoveGwpViewModel::class.java)
    }
    val checkoutViewModel by lazy {
        ViewModelProviders.of(this).get(DiscountViewModel::class.java)
    }
    private val loginViewModel by lazy {
        ViewModelProviders.of(this).get(WishListViewModel::class.java)
    }
    private val checkoutViewModel2 by lazy {
        ViewModelProviders.of(this).get(ProductScreenViewModel::class.java)
    }
    private val stockViewModel by lazy {
        ViewModelProviders.of(this).get(AddressViewModel::class.java)
    }
    companion object {
        /**
         * This flag lives in the companion, so it is shared by every CartFragment instance in the
         * process, not held per fragment.
         */
        private var cartFlag = false
        var visible: Boolean
            get() = cartFlag
            set(value) {
                cartFlag = value
            }
    }

    fun showDiscountPriceSheet(discountPrice: String?) {
        if (requireFragmentManager() != null) {
            val offerCodeAppliedDialog = OfferCodeAppliedDialog()
            val dialogData = Bundle()
            // A null price reaches the dialog as the string "null", because toString is called on
            // a nullable value.
            dialogData.putString(Constants.Bundle.discount_Price, discountPrice.toString())
            offerCodeAppliedDialog.arguments = dialogData
            offerCodeAppliedDialog.show(requireFragmentManager(), "javaClass")
        }
    }

    fun showInstantCodeSheet() {
        if (requireFragmentManager() != null) {
            InstantCodeAppliedDialog().show(requireFragmentManager(), "javaClass")
        }
    }

    /**
     * Shows the add-to-cart result: the plain message when there is no offer text,
     * otherwise the offer text with a "View Cart" or "Shop More" action.
     */
    fun showAddToCartSnackBar(response: ProductAddToCartResponse?) {
        val view = activity?.findViewById<View>(android.R.id.content) as ViewGroup
        // A null response also takes this branch, and its message is then shown as the text
        // "null".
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

    private fun getCustomerAddress(access_token: String?) {
        // When there is no token, no address request is started.
        access_token?.let {
            CustomerAddressHttpHandler(this@CartFragment, access_token).start()
        }
    }

    fun getDefaultAddress(access_token: String?) {
        // When there is no token, no default-address request is started.
        access_token?.let {
            DefaultAddressHttpHandler(this@CartFragment, access_token).start()
        }
    }

    /**
     * Gift-with-purchase products of the cart, taken from its product list when the cart
     * carries no separate gwp list.
     */
    private fun filterGwpProducts(cart: Cart?): ArrayList<Product>? {
        var list: ArrayList<Product>? = null
        // Builds the list only when the cart has products but no separate gwp_products list. If
        // gwp_products is present, or products is null, this returns null and callers must read
        // gwp_products themselves.
        if (cart?.gwp_products == null && cart?.products != null) {
            list = cart?.products?.filter { it.is_gwp == 1 }?.map { it } as ArrayList<Product>
        }
        return list
    }

    private fun filterNonGwpProducts(cart: Cart?): ArrayList<Product>? {
        var list: ArrayList<Product>? = null
        if (cart?.products != null) {
            // Only products with is_gwp exactly 0 are kept. Any is_gwp value other than 0 or 1
            // ends up in neither this list nor the gwp list.
            list = cart?.products?.filter { it.is_gwp == 0 }?.map { it } as ArrayList<Product>
        }
        return list
    }

    /**
     * Cart products matching the product of the first upsell offer.
     */
    private fun filterUpsellProducts(resbody: Cart?): ArrayList<Product>? {
        var list: ArrayList<Product>? = null
        // Returns null when there are no upsell offers. Only the first offer's product id is
        // matched, so every cart product sharing that id is returned.
        if (!resbody?.offers?.upsell.isNullOrEmpty()) {
            val id = resbody?.offers?.upsell?.get(0)?.product_json?.id
            // The result is null when the cart has no product list.
            list = resbody?.products?.filter { it.id == id } as ArrayList<Product>?
        }
        return list
    }

    private fun MultipleWishList(list: ArrayList<Product>) {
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
        // The entries are built in the same order as the list, which is passed along with them.
        val removeOOS = RemoveOOS(outOfStockProducts)
        MultipleWishListHttpHandler(this, removeOOS, list).start()
    }

    fun getContentType(contentData: ContentData?): String {
        // Content without product_json is treated as a banner, and everything else is treated as a
        // product.
        if (contentData?.product_json == null) {
            return "banner"
        }
        return "product"
    }
}
