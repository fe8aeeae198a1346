package com.app.sugarcosmetics.homescreen.view.fragments

import app.adapters.CartFragmentAdapter
import app.adapters.GwpProductAdapter
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.f0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import auth.AuthHelperListener
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.addtocart.CartAmountThreshold
import com.app.sugarcosmetics.entity.addtocart.PaymentOptions
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.product.Product
import com.google.firebase.installations.FirebaseInstallations
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import refresh.RefreshHandler
import app.session.SessionPreferences

class CartFragment : Fragment(), View.OnClickListener, f0_2, CartFragmentAdapter.ValueChangeListener,
        AuthHelperListener, SwipeRefreshLayout.j_2, RefreshHandler.Refreshable, CoroutineScope {

    companion object {
        /**
         * Held in the companion, so it is shared by every CartFragment instance.
         */
        var visible: Boolean = false
    }

    @JvmField
    var amountThreshold: CartAmountThreshold? = null
    @JvmField
    var paymentOptions: PaymentOptions? = null
    @JvmField
    var appliedOfferCode: String = ""

    fun initDraftOrderService(selectedPayment: String?, cart: Cart, shippingAddress: Address) {
        var totalAmount: Double? = null
        // Only the PREFERRED_* methods pass the cart's offer id; every other method sends an empty
        // string.
        val paymentOfferId: String? = when (selectedPayment) {
            "PREFERRED_UPI", "PREFERRED_NET_BANKING", "PREFERRED_CARD", "PREFERRED_WALLET" -> {
                totalAmount = cart.invoice?.total?.toDouble()
                cart.payment_mode?.data?.offerId
            }
            "WALLET", "CRED_PAY", "PAY_LATER", "NET BANKING", "UPI", "VPA", "CARD", "PAYTM", "CARDLESS_EMI", "AVAILABLE" -> {
                // With razorpay_offers on, the amount sent is removed_coupon_amt instead of the
                // invoice total.
                if (cart.payment_mode?.razorpay_offers == true) {
                    totalAmount = cart.payment_mode?.removed_coupon_amt?.toDouble()
                } else {
                    totalAmount = cart.invoice?.total?.toDouble()
                }
                ""
            }
            else -> {
                totalAmount = null
                ""
            }
        }
        // Only an exact 0.0 total takes the free-order path; a null total, as from an unlisted
        // payment method, goes to the prepaid branch.
        if (totalAmount == 0.0) {
            this.initFreeDraftOrderService(cart, shippingAddress)
        } else {
            // Sets the shared payment type to PREPAID before the draft order is built, so later
            // readers of Constants.PaymentType see this choice.
            Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
            val userData = SessionPreferences.getUserObject(requireContext())

            val draftOrder = DraftOrder(userData?.id,
                    Constants.PaymentType.paymentGateWay,
                    Constants.PaymentGateWay.justPay, totalAmount.toString(), paymentOfferId,
                    shippingAddress.phone.toString(), shippingAddress, shippingAddress, null,
                    SessionPreferences.getAdvertisingId(requireContext()), null, null, FirebaseInstallations.getInstance().id.toString(), userData?.country_iso_code, userData?.phone_country_code)

            DraftOrderServiceHandler(this, draftOrder, cart, selectedPayment, shippingAddress).start()
        }
    }

    fun setCartAmountThreshold(data: Cart?) {
        // A null cart clears any previously stored threshold.
        this.amountThreshold = data?.cartAmountThreshold
    }


    fun initFreeDraftOrderService(cart: Cart?, shippingAddress: Address?) {
        val total = cart?.invoice?.total
        val userData = SessionPreferences.getUserObject(requireContext())
        val draftOrder: DraftOrder

        // Marks the order as FREE before the draft order reads paymentType back as its own type.
        Constants.PaymentType.paymentType = Constants.PaymentType.FREE
        draftOrder = DraftOrder(userData?.id,
                Constants.PaymentType.paymentType,
                Constants.PaymentType.paymentGateWay,
                total.toString(), cart?.payment_mode?.data?.offerId,
                shippingAddress?.phone.toString(), shippingAddress, shippingAddress, null, SessionPreferences.getAdvertisingId(requireContext()), null, null,
                      FirebaseInstallations.getInstance().id.toString(),  null,null )

        FreeDraftOrderServiceHandler(this, draftOrder).start()
    }
    fun setPaymentOptions(options: PaymentOptions?) {
        this.paymentOptions = options
    }

    @JvmField
    var adapter3: GwpProductAdapter? = null

    fun showProducts(products: ArrayList<Product>) {
        // The cast throws unless the fragment is attached to an AppCompatActivity.
        adapter3 = GwpProductAdapter(activity as AppCompatActivity)
        adapter3?.setCartFragment(this)
        adapter3?.g(products)
    }

    fun updateGiftCardFromCart(requestGiftCard: ProductWithGiftCard, product: Product) {
        UpdateGiftCardHandler(this, requestGiftCard).start()
    }
}
