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
import com.app.sugarcosmetics.homescreen.view.adapter.CartFragmentAdapter
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class CartFragment : Fragment(), GoToCheckOutListener, OnCartFragmentAdapterListener {

    class VariantsRefreshListener(private val cartFragment: CartFragment) : ClickListener {
        override fun onClick3(view: View) {
            (cartFragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_variants)
                    .adapter as CartFragmentAdapter).notifyDataSetChanged()

            DeleteItemsDialog.dismiss()
        }
    }
    class ClickedProductListener(private val taggedView: View, private val cartFragment: CartFragment) : ClickListener {
        override fun onClick3(view: View) {
            DeleteItemsDialog.dismiss()
            val product = taggedView.getTag(R.string.tag_clicked_product) as? Product
            cartFragment.removeProductItem(product)
        }
    }
    class ProductTypeClickListener(private val taggedView: View, private val cartFragment: CartFragment) : ClickListener {
        override fun onClick3(view: View) {
            // The dialog closes before the cart request starts, so it is gone even if the request
            // fails.
            DeleteItemsDialog.dismiss()
            // The tagged view must carry a Product under tag_clicked_product, because this hard
            // cast throws otherwise. The listener at 49 tolerates a missing tag and passes null
            // instead.
            val product = taggedView.getTag(R.string.tag_clicked_product) as Product
            val sugarType = product.sugar_type
            // The cart request body depends on the product's sugar type
            if (sugarType == ProductType.getSingleProductType()) {
                // Only the first variant is sent. An empty variants list throws here, while a null
                // list sends a null variant id.
                val singleProduct = SingleProduct(product.id, product.variants?.get(0)?.id, null, null, null, 0)
                cartFragment.removeSingleProductFromCart(singleProduct, product)
            }
            else if (sugarType == ProductType.getGiftCardType()) {
                val productWithGiftCard = ProductWithGiftCard(product.id, product.variants?.get(0)?.id, null, null, product.product_options_giftcard, null, 0)
                cartFragment.applyGiftCardProduct(productWithGiftCard, product)
            }
            else if (sugarType == ProductType.getProductWithSelectionType()) {
                val productWithSelection = ProductWithKit(product.id, product.variants?.get(0)?.id, null, null, null, null, 0)
                cartFragment.applyKitProduct(productWithSelection, product)
            }
            else if (sugarType == ProductType.getProductWithSwatchesType()) {
                val productWithSwatches = ProductWithSwatches(product.id, product.variants?.get(0)?.id, null, null, null, 0)
                cartFragment.applySwatchProduct(productWithSwatches, product)
            }
        }
    }
    /**
     * This listener only closes the dialog and leaves the cart untouched.
     */
    class DismissClickListener2: ClickListener {
        override fun onClick3(view: View) {
            DeleteItemsDialog.dismiss()
        }
    }
    inner class MoveToWishListHttpHandler(private val wishListProduct: WishListSingleProduct, private val product: Product, private val variants: Variants) : SugarHttpHandler() {
        override fun execute() {
            val liveData = upiHelper.moveToWishList(wishListProduct)
            // The observer is tied to the fragment's lifecycle, so no result is delivered once the
            // fragment is destroyed.
            liveData?.observe(this@CartFragment, object : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    val qty = wishListProduct.cart?.quantity
                    val type = wishListProduct.cart?.sugar_product_type
                    val name = product.title
                    val kit = product?.variants?.get(0)?.title
                    val variantId = product?.variants?.get(0)?.id
                    val productId = product?.variants?.get(0)?.price
                    val adapterPosition = product?.id
                    val identity = variantKeyOf(variants)
                    val category = ProductType.nameOf(product?.sugar_type)
                    val screen = "cart screen"
                    val product_type = product?.product_type
                    // Saving is compare-at price minus price, for example 499.0 - 399 = 100.0. If
                    // compare_at_price is set, price must not be null or the !! throws.
                    val savingPriceValue = product?.variants?.get(0)?.compare_at_price?.toDouble()?.minus(product?.variants?.get(0)?.price!!)
                    val shipping = product?.variants?.get(0)?.dispatch_label
                    val dispatchDate = product?.variants?.get(0)?.dispatch_date
                    // A product with no dispatch date is reported to analytics as out of stock.
                    val isInStock = if (dispatchDate == null) {
                        false
                    } else {
                        isDispatchDateValid(dispatchDate)
                    }
                    val image_url = product?.image?.src
                    val compare_at_price = product?.variants?.get(0)?.compare_at_price?.toDouble()
                    val price = product?.variants?.get(0)?.price
                    AnalyticsTracker2.trackAddToWishlist(appCompatActivity, shipping,product_type, name, kit, identity, category, screen, image_url, compare_at_price, savingPriceValue, price!!, isInStock)
                    AnalyticsTracker.trackOrderDetails(appCompatActivity,product_type, name, kit, identity, category, screen, image_url, compare_at_price, savingPriceValue, price!!)
                    SugarToast((activity as AppCompatActivity)).showMessage(resources.getString(R.string.added_to_wishlist))
                    // The cart reloads after a successful move so the moved item leaves the list.
                    refresh()
                }
            })
        }
    }
    /**
     * The activity must be non-null, because casting null to Context throws.
     */
    inner class NotifyProductHttpHandler(private val notifyProduct: NotifyProduct, private val homeProduct: HomeProduct, activity: FragmentActivity?) : SugarHttpHandler(activity as Context) {
        override fun execute() {
            val liveData = productViewModel.notifyMe(notifyProduct)
            // This observer follows the activity's lifecycle rather than the fragment's, so the
            // toast and tracking can still run after the fragment is gone.
            liveData?.observe((activity as AppCompatActivity), object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer()
                    (activity as AppCompatActivity).let {
                        SugarToast(it).showMessage(response?.message.toString())
                    }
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
            val liveData = checkoutViewModel.removeCoupon(discount)
            liveData?.observe(this@CartFragment,object : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // The subtotal comes from the cart as returned after the coupon is removed, so
                    // it is the price without the discount.
                    val actualPrice = response?.resbody?.invoice?.subtotal
                    AnalyticsTracker2.trackRemoveCoupon((activity as AppCompatActivity), couponCode,actualPrice?.toDouble())
                    AnalyticsTracker.trackPriceEvent((activity as AppCompatActivity),couponCode, actualPrice?.toDouble())
                    // The returned cart detail is applied only after tracking, and only on
                    // success. A failed removal leaves the shown cart unchanged.
                    applyCartDetail(response)
                }
            })
        }
    }

    /**
     * Used where a session callback is required but neither guest nor logged-in outcome needs
     * handling.
     */
    class NoOpListener: SessionCallback {
        override fun onGuestSession(sessionToken: String) {
            // no op impl.
        }

        override fun onLoggedInSession(sessionToken: String) {
            // no op impl.
        }
    }
}
