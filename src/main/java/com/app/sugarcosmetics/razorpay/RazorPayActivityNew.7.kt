package com.app.sugarcosmetics.razorpay

import android.view.View
import android.widget.CompoundButton

import app.analytics.AppUpdateChecker
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import app.session2.UserSession
import app.payment2.MethodSelectionListener
import app.session.SessionPreferences

/**
 * Payment screen that builds draft orders for free carts and for guest checkout, then hands each
 * one to its HTTP handler.
 */
class RazorPayActivityNew : BaseActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, MethodSelectionListener, AppUpdateChecker.UpdateListener {
    var cart: Cart? = null
    var guestUser: GuestUserDetails? = null
    var address: Address? = null
    var callbackUrl: String? = null
    var availability: String? = null
    fun initFreeDraftOrderService() {
        // A null total becomes the text "null" through toString() when the request is built.
        val total = cart?.invoice?.total
        val sessionInstance = SessionPreferences
        val userEntity = sessionInstance.getUserObject(this)
        // The payment type is stored in a shared static before the request is built, because the
        // request reads it back from there.
        Constants.PaymentType.paymentType = Constants.PaymentType.FREE
        val freeDraftorderRequest = DraftOrder(userEntity?.email,
            Constants.PaymentType.paymentType,
            Constants.PaymentType.paymentGateWay,
            total.toString(),
            cart?.payment_mode?.data?.offerId,
            address?.phone.toString(),
            address,
            address,
            null,
            sessionInstance.getAdvertisingId(this),
            null,
            null,
            com.google.firebase.installations.a_2.q().c().toString(),null,null)
        // The request is sent only after the payment type has been set to FREE.
        FreeDraftOrderHttpHandler(this, freeDraftorderRequest).start()
    }

    fun initGuestDraftOrderService() {
        var paymentMethod = ""
        var pp = ""
        // An availability matching no branch leaves both values as empty strings.
        when (availability) {
            "PREFERRED_UPI" -> {
                paymentMethod = "new"
                pp = "upi"
            }

            "PREFERRED_NET_BANKING" -> {
                paymentMethod = "new"
                pp = "nb"
            }

            "PREFERRED_WALLET" -> {
                paymentMethod = "new"
                pp = "wallet"
            }
            "PREFERRED_CARD" -> {
                paymentMethod = "new"
                pp = "card"
            }
            "CARDLESS_EMI" -> {
                paymentMethod = "new"
                pp = "cardless_emi"
            }
            "CRED_PAY" -> {
                paymentMethod = "new"
                pp = "cred"
            }
            "PAY_LATER" -> {
                paymentMethod = "new"
                pp = "paylater"
            }
            "WALLET" -> {
                paymentMethod = "new"
                pp = "wallet"
            }
            "PAYTM" -> {
                paymentMethod = "new"
                pp = "upi"
            }
            "UPI" -> {
                paymentMethod = "new"
                pp = "upi"
            }
            "VPA" -> {
                paymentMethod = "new"
                pp = "upi"
            }
            "NET BANKING" -> {
                paymentMethod = "new"
                pp = "nb"
            }
            "CARD" -> {
                paymentMethod = "new"
                pp = "card"
            }
            "AVAILABLE" -> {
                paymentMethod = "saved"
                pp = "card"

            }
        }
        // Analytics is logged before the zero-total check, so it is recorded even when no draft
        // order is created.
        logPaymentAnalytics(cart, paymentMethod, pp)


        var total: String? = null
        // Preferred methods send the cart's offerId with the full invoice total. Plain methods
        // send an empty offer, and use removed_coupon_amt instead of the invoice total when
        // razorpay_offers is true.
        val appliedOffer: String? = when (availability) {
            "PREFERRED_UPI", "CRED_PAY", "PREFERRED_NET_BANKING", "PAY_LATER", "PAYTM", "PREFERRED_CARD", "CARDLESS_EMI", "PREFERRED_WALLET" -> {
                total = cart?.invoice?.total
                cart?.payment_mode?.data?.offerId
            }
            "NET BANKING", "UPI", "VPA", "CARD", "WALLET", "AVAILABLE" -> {
                total = if (cart?.payment_mode?.razorpay_offers == true) cart?.payment_mode?.removed_coupon_amt else cart?.invoice?.total
                ""
            }
            else -> {""}
        }


        // This compares text, so only the exact string "0.0" skips the order; a null total passes
        // this check.
        if (total != "0.0") {
            Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
            val sessionInstance = SessionPreferences
            sessionInstance.getUserObject(this)
            val guestDraftOrderRequest = GuestDraftOrder(
                guestUser?.emailId,
                Constants.PaymentType.paymentType,
                Constants.PaymentGateWay.razorpay,
                total.toString(),
                appliedOffer,
                address?.phone.toString(),
                address,
                address,
                UserSession.getAndroidId(), UserSession.getAndroidId(),
                guestUser?.token, null,
                sessionInstance.getAdvertisingId(this),
                null,
                null,
                com.google.firebase.installations.a_2.q().c().toString())
            GuestDraftOrderHttpHandler(
                this,
                guestDraftOrderRequest
            ).start()
        }
    }
}
