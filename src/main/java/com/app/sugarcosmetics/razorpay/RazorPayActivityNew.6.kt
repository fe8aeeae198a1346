package com.app.sugarcosmetics.razorpay

import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import auth.AuthHelper
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.google.firebase.installations.FirebaseInstallations
import app.payment2.MethodSelectionListener
import app.session.SessionPreferences
import session.User

class RazorPayActivityNew : AppCompatActivity(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener,MethodSelectionListener,AuthHelper.AuthHelperListener {


    var address: Address? = null
    var callbackUrl: String? = ""
    var cart: Cart? = null
    var availability:String?=""
    var guestAvailable:Boolean=false


    //<editor-fold desc="Place Order">
    // Logs the chosen payment method, works out the payable total and offer id, then creates the draft order.
    fun placeOrder(){
        // Guest checkout skips the analytics event and this total calculation entirely.
        if (guestAvailable){
            initGuestDraftOrderService()
        }else{
            var paymentSource :String=""
            var method :String=""
            // An availability value not listed here leaves both strings empty, and they are still
            // logged.
            when(availability){
                "PREFERRED_NET_BANKING","NET BANKING" ->{
                    paymentSource="new"
                    method="nb"
                }
                "PREFERRED_CARD","CARD" ->{
                    paymentSource="new"
                    method="card"
                }
                "PREFERRED_WALLET","WALLET" ->{
                    paymentSource="new"
                    method="wallet"
                }
                "PAY_LATER" ->{
                    paymentSource="new"
                    method="paylater"
                }
                "CRED_PAY" ->{
                    paymentSource="new"
                    method="cred"
                }
                "UPI","PAYTM","VPA","PREFERRED_UPI"->{
                    paymentSource="new"
                    method="upi"
                }
                "AVAILABLE" ->{
                    paymentSource="saved"
                    method="card"
                }
                "CARDLESS_EMI" ->{
                    paymentSource="new"
                    method="cardless_emi"
                }
            }
            logPaymentAnalytics(cart, paymentSource, method)

            var total: String? =""
            var offerId: String? =""
            when(availability){
                "PREFERRED_UPI","PREFERRED_NET_BANKING","PREFERRED_WALLET","PREFERRED_CARD" ->{
                    total = cart?.invoice?.total
                    offerId = cart?.payment_mode?.data?.offerId
                }
                "CRED_PAY","CARDLESS_EMI" ,"WALLET","NET BANKING","PAY_LATER","UPI","PAYTM","VPA","AVAILABLE"->{

                    // When Razorpay offers are on, the total is the coupon-removed amount and no
                    // offer id is sent, so a coupon and a Razorpay offer are not both applied.
                    if(cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!){
                        total = cart?.payment_mode?.removed_coupon_amt
                        offerId =""
                    }
                    else{
                        total = cart?.invoice?.total
                        offerId =""
                    }
                }
                "CARD" ->{
                    // For cards, the coupon-removed amount is used only when the offer mode is not
                    // "card_networks". A card-network offer keeps the invoice total and passes its
                    // offer id.
                    if(cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers!!
                        && !cart?.payment_mode?.data?.paymentMode?.equals("card_networks")!!){
                        total = cart?.payment_mode?.removed_coupon_amt
                        offerId =""
                    }
                    else if(cart?.payment_mode?.data?.paymentMode=="card_networks" && cart?.payment_mode?.razorpay_offers!!){
                        total = cart?.invoice?.total
                        offerId = cart?.payment_mode?.data?.offerId
                    }
                    else{
                        total = cart?.invoice?.total
                        offerId =""
                    }
                }
                else -> {
                    total=cart?.invoice?.total
                    offerId =""
                }
            }

            // Only the exact string "0.0" takes the free-order path. A total such as "0" or
            // "0.00", or a null total, goes to the prepaid draft order instead.
            if(total=="0.0"){
                initFreeDraftOrderService()
            }else{
                // This global is set to prepaid before the request starts.
                Constants.PaymentType.paymentType = Constants.PaymentType.PREPAID
                val user: User? = SessionPreferences.getUserObject(this)
                val advertisingId = SessionPreferences.getAdvertisingId(this)

                // The address is passed twice, once for each of the two address parameters.
                val draftOrder = DraftOrder(user?.id,
                        Constants.PaymentType.paymentGateWay,
                        Constants.PaymentGateWay.justPay,
                        total.toString(),
                        offerId,
                        address?.phone.toString(),
                        address,
                        address, null, advertisingId,null,
                    null,FirebaseInstallations.getInstance().id.toString(),
                    user?.name,user?.email
                )
                println("DraftOrder : "+draftOrder.first_name+" + "+draftOrder.last_name+" + "+draftOrder.shipping_address+" + "+draftOrder.mobile_no)
                println("Preference : "+user?.name+" + "+user?.email)
                DraftOrderRequest(
                    this,
                    draftOrder
                ).start()
            }
        }

    }
    //</editor-fold>

}
