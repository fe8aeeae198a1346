package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.placedorder.JustPayVpa
import com.app.sugarcosmetics.entity.placedorder.JustpayDraftOrderResbody
import com.app.sugarcosmetics.entity.razorpay.ChildrensForMethods
import com.app.sugarcosmetics.guest_checkout.OtpBottomSheetDialogFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.razorpay.BaseRazorpay
import com.razorpay.Razorpay
import app.dialog.ConfirmDialog
import app.navigation.IntentNavigator
import net.cachapa.expandablelayout.ExpandableLayout
import app.session.SessionPreferences
import app.session.UserObject
import app.analytics.AppUpdateChecker
import java.util.ArrayList
import java.util.Calendar

/**
 * Payment method screen. Each tap reads what was chosen from view tags and records paymentType and
 * childrensForMethods. It then either starts the payment or, when a Razorpay offer is active,
 * first asks the user to give the offer up.
 */
class RazorPayActivityNew : AppCompatActivity(), CompoundButton.OnCheckedChangeListener,
    View.OnClickListener, MethodSelectionListener, AppUpdateChecker.UpdateListener {

    var currentOrderId: String? = null
    var userSession: UserObject? = null
    var razorpayClient: Razorpay? = null
    /**
     * Each payment branch sets this before it starts a payment or places an order.
     */
    var paymentType: String? = null
    var customerToken: String? = null
    var customerVpa: String? = null
    var cardNumber: String? = null
    var cardExpMonth: String? = null
    var cardExpYear: String? = null
    var cardSecurityCode: String? = null
    var cardNickName: String? = null
    var callbackUrl: String? = null
    /**
     * Re-read from the R.string.tag_method tag on every tap. It is null when the tag is missing or
     * not an Int, and then no branch matches.
     */
    var methodType: Int? = null
    var cart: Cart? = null
    var address: Address? = null
    var guestUser: GuestUserDetails? = null
    var guestAvailable: Boolean = false
    var RequestCode: Int? = 0
    var draftOrder: JustpayDraftOrderResbody? = null
    var childrensForMethods: ChildrensForMethods? = null
    var childMethods: ArrayList<ChildrensForMethods>? = null
    var pendingRequestCode: Int? = null

    /**
     * The layout and toolbar are set before any view lookup. guestAvailable is tested only after
     * readSessionValues has run, so that call decides the guest path, and the user object is
     * loaded before the views are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = resources.configuration
        val densityDpi = config.fontScale
        setContentView(R.layout.activity_razor_pay_new)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.u(false)
        supportActionBar?.s(true)
        supportActionBar?.t(true)
        findViewById<Toolbar>(R.id.toolbar).setTitle("Payment Methods")
        razorpayClient = Razorpay(this)
        setHyperServiceHolder(HyperServiceHolder(this))
        // The list of UPI-capable apps arrives through the callback, not as a return value.
        BaseRazorpay.getAppsWhichSupportUpi(this) {res ->
            setApplicationDetails(res)
        }
        // This activity is the update listener, so results come back through its
        // AppUpdateChecker.UpdateListener methods.
        AppUpdateChecker.with(this).setListener(this).checkForUpdate()
        val config_ = FirebaseRemoteConfig.getInstance()
        applyRemoteConfig(config_)
        readSessionValues()
        userSession = SessionPreferences.getUserObject(this)
        if (guestAvailable) {
            initGuestDraftOrderService()
        }
        initViews()
        initGuestDraftOrderService()
        showOtpDialog()
        requestPaymentMethods()
    }


    /**
     * Only the toolbar home button is consumed here. Other items return false and are left to
     * other handlers.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return false
    }


    /**
     * Clears any typed OTP when the activity returns to the foreground. The lookup returns null
     * when the layout has no OTP field.
     */
    override fun onRestart() {
        super.onRestart()
        val otpText = findViewById<EditText>(R.id.layout_otp_edit_text)
        if (otpText != null) {
            val editable = otpText.text
            editable.clear()
        }

    }

    /**
     * Dispatches on the tapped view's id. The data for each tap travels in view tags, and the safe
     * casts below yield null for a missing or wrongly typed tag, so no inner branch runs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {


            R.id.main_methods -> {

                val expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                var paymentMethodsAdapter = expandbleListView?.adapter as? PaymentMethodsAdapter
                // This local paymentType shadows the field of the same name, so the field keeps
                // its previous value.
                var paymentType = v?.getTag(R.string.tag_payment_type) as String?
                var paymentmode = v?.getTag(R.string.tag_payment_mode) as String?
                paymentMethodsAdapter?.selectedMethodId = v?.getTag(R.string.tag_method_id) as Int
                // Redraws the rows so they reflect the new selectedMethodId.
                paymentMethodsAdapter?.notifyDataSetChanged()


            }
            R.id.main_methods_preferred -> {

                val expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                var paymentMethodsAdapter = expandbleListView?.adapter as? PaymentMethodsAdapter
                var paymentType = v?.getTag(R.string.tag_payment_type) as String?
                var paymentmode = v?.getTag(R.string.tag_payment_mode) as String?
                paymentMethodsAdapter?.selectedMethodId = v?.getTag(R.string.tag_method_id) as Int
                paymentMethodsAdapter?.notifyDataSetChanged()


            }

            R.id.child_layout_upi -> {
                methodType = v?.getTag(R.string.tag_method) as? Int
                when (methodType) {
                    2 -> {
                        paymentType = "UPI"
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        // The offer branch runs only when razorpay_offers is exactly true; null
                        // and false both go straight to paying. Returning after the dialog means
                        // this tap never starts a payment. OK strips the offer and reloads the
                        // options, Cancel changes no state, and either way the user has to pick a
                        // method again.
                        if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                            ConfirmDialog.show6(this, resources.getString(R.string.title_move_to_razor_pay))
                            ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                    ConfirmDialog.dismiss()
                                    // Stripping the offer sets the total back to
                                    // removed_coupon_amt, clears the offer id and discount code,
                                    // and drops the first row of the methods list. That list must
                                    // hold at least one entry or removeAt(0) throws.
                                    // razorpay_offers ends as false, which every offer check reads
                                    // as "no offer".
                                    currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                                    currentCart()?.payment_mode?.data?.offerId = ""
                                    currentCart()?.payment_mode?.razorpay_offers = null
                                    currentCart()?.invoice?.discount_code = null
                                    methodsAdapter()?.methods?.removeAt(0)
                                    methodsAdapter()?.notifyDataSetChanged()
                                    currentCart()?.payment_mode?.razorpay_offers = false
                                    loadPaymentOptions()
                                }

                            }, resources.getString(R.string.title_ok))

                            ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                }
                            }, resources.getString(R.string.title_cancel))
                            return
                        } else {
                            startPaymentFromDraft(draftOrder)
                        }
                    }
                    // Preferred UPI places the order with no offer check.
                    10 -> {
                        paymentType = "PREFERRED_UPI"
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        placeOrder()
                    }
                }
            }
            R.id.child_layout_wallet -> {
                methodType = v?.getTag(R.string.tag_method) as? Int
                when (methodType) {
                    4 -> {
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        // A null walletKey, or any key other than "paytm", takes the generic
                        // wallet path.
                        if (childrensForMethods?.walletKey == "paytm") {
                            paymentType = "PAYTM"
                            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                                ConfirmDialog.show6(this, resources.getString(R.string.title_move_to_razor_pay))
                                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                        ConfirmDialog.dismiss()
                                        currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                                        currentCart()?.payment_mode?.data?.offerId = ""
                                        currentCart()?.payment_mode?.razorpay_offers = null
                                        currentCart()?.invoice?.discount_code = null
                                        methodsAdapter()?.methods?.removeAt(0)
                                        methodsAdapter()?.notifyDataSetChanged()
                                        currentCart()?.payment_mode?.razorpay_offers = false
                                        // In the Paytm path a confirmed switch calls
                                        // resetPaymentSession instead of loadPaymentOptions.
                                        resetPaymentSession()
                                    }

                                }, resources.getString(R.string.title_ok))

                                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                    }
                                }, resources.getString(R.string.title_cancel))
                                return
                            } else {
                                startPayment()
                            }
                        } else {
                            paymentType = "WALLET"
                            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                                ConfirmDialog.show6(this, resources.getString(R.string.title_move_to_razor_pay))
                                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                        ConfirmDialog.dismiss()
                                        currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                                        currentCart()?.payment_mode?.data?.offerId = ""
                                        currentCart()?.payment_mode?.razorpay_offers = null
                                        currentCart()?.invoice?.discount_code = null
                                        methodsAdapter()?.methods?.removeAt(0)
                                        methodsAdapter()?.notifyDataSetChanged()
                                        currentCart()?.payment_mode?.razorpay_offers = false
                                        loadPaymentOptions()
                                    }

                                }, resources.getString(R.string.title_ok))

                                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                    }
                                }, resources.getString(R.string.title_cancel))
                                return
                            } else {
                                startPaymentFromDraft(draftOrder)
                            }
                        }
                    }
                    12 -> {
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        // The preferred Paytm path starts the payment directly, with no offer
                        // check.
                        if (childrensForMethods?.walletKey == "paytm") {
                            paymentType = "PAYTM"
                            startPayment()
                        } else {
                            paymentType = "PREFERRED_WALLET"
                            placeOrder()
                        }
                    }
                    16 -> {
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        paymentType = "PAY_LATER"
                        if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                            ConfirmDialog.show6(this, resources.getString(R.string.title_move_to_razor_pay))
                            ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                    ConfirmDialog.dismiss()
                                    currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                                    currentCart()?.payment_mode?.data?.offerId = ""
                                    currentCart()?.payment_mode?.razorpay_offers = null
                                    currentCart()?.invoice?.discount_code = null
                                    methodsAdapter()?.methods?.removeAt(0)
                                    methodsAdapter()?.notifyDataSetChanged()
                                    currentCart()?.payment_mode?.razorpay_offers = false
                                    loadPaymentOptions()
                                }

                            }, resources.getString(R.string.title_ok))

                            ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                }
                            }, resources.getString(R.string.title_cancel))
                            return
                        } else {
                            startPaymentFromDraft(draftOrder)
                        }
                    }
                    17 -> {
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        paymentType = "CARDLESS_EMI"
                        if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                            ConfirmDialog.show6(this, resources.getString(R.string.title_move_to_razor_pay))
                            ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                    ConfirmDialog.dismiss()
                                    currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                                    currentCart()?.payment_mode?.data?.offerId = ""
                                    currentCart()?.payment_mode?.razorpay_offers = null
                                    currentCart()?.invoice?.discount_code = null
                                    methodsAdapter()?.methods?.removeAt(0)
                                    methodsAdapter()?.notifyDataSetChanged()
                                    currentCart()?.payment_mode?.razorpay_offers = false
                                    loadPaymentOptions()
                                }

                            }, resources.getString(R.string.title_ok))

                            ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                override fun onButtonClick(view: View) {
                                }
                            }, resources.getString(R.string.title_cancel))
                            return
                        } else {
                            // Without an offer, cardless EMI places the order instead of starting
                            // from the draft.
                            placeOrder()
                        }
                    }
                    5 -> {
                        val viewMore = v?.getTag(R.string.tag_view_more) as String?
                        if (viewMore?.trim().equals("View More")) {
                            // When the intent has no extras the bundle is null, nothing is added,
                            // and the bank list still opens.
                            val bundle = intent.extras
                            if (childMethods != null) {
                                // The bank list, the offer flag and the guest details are added
                                // only when childMethods is set.
                                bundle?.putParcelableArrayList(Constants.Bundle.bankList, childMethods)
                                var razorPayOffer: Boolean? = null
                                if (cart?.payment_mode?.razorpay_offers != null) {
                                    // The offer flag is passed only when it is known, so a null
                                    // flag leaves the key absent rather than false.
                                    razorPayOffer = cart?.payment_mode?.razorpay_offers!!
                                    bundle?.putBoolean(Constants.Bundle.razorPayOffer, razorPayOffer)
                                }
                                if(guestUser != null) {
                                    bundle?.putParcelable(Constants.Bundle.GUEST_DETAILS, guestUser)
                                    bundle?.putBoolean("GUEST_AVAILABLE", guestAvailable)
                                }
                            }
                            // The result comes back under Constants.RazorPay.requestCode;
                            // currentOrderId may still be null here.
                            IntentNavigator.openNetBankingForResult(
                                this@RazorPayActivityNew,
                                bundle,
                                Constants.RazorPay.requestCode,
                                currentOrderId
                            )
                        } else {
                            paymentType = "NET BANKING"
                            val item = v?.getTag(R.string.tag_ChildrensForMethods)
                            childrensForMethods = item as? ChildrensForMethods
                            if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                                ConfirmDialog.show6(this, resources.getString(R.string.title_move_to_razor_pay))
                                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                        ConfirmDialog.dismiss()
                                        currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                                        currentCart()?.payment_mode?.data?.offerId = ""
                                        currentCart()?.payment_mode?.razorpay_offers = null
                                        currentCart()?.invoice?.discount_code = null
                                        methodsAdapter()?.methods?.removeAt(0)
                                        methodsAdapter()?.notifyDataSetChanged()
                                        currentCart()?.payment_mode?.razorpay_offers = false
                                        loadPaymentOptions()
                                    }

                                }, resources.getString(R.string.title_ok))

                                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                    }
                                }, resources.getString(R.string.title_cancel))
                                return
                            } else {
                                startPaymentFromDraft(draftOrder)
                            }
                        }
                    }
                    // Preferred net banking skips the offer check and pays from the draft at once.
                    13 -> {
                        paymentType = "PREFERRED_NET_BANKING"
                        val item = v?.getTag(R.string.tag_ChildrensForMethods)
                        childrensForMethods = item as? ChildrensForMethods
                        startPaymentFromDraft(draftOrder)
                    }
                }
            }

            // Pays with one of the available methods
            2131362021 -> {
                paymentType = "AVAILABLE"
                val item = v?.getTag(R.string.tag_ChildrensForMethods)
                childrensForMethods = item as? ChildrensForMethods
                // The earlier method selection is reset before the offer question, so it stays
                // cleared even if the user cancels.
                resetPaymentMethodSelection()
                if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                    ConfirmDialog.show6(this, resources.getString(R.string.title_move_to_razor_pay))
                    ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                            currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                            currentCart()?.payment_mode?.data?.offerId = ""
                            currentCart()?.payment_mode?.razorpay_offers = null
                            currentCart()?.invoice?.discount_code = null
                            methodsAdapter()?.methods?.removeAt(0)
                            methodsAdapter()?.notifyDataSetChanged()
                            currentCart()?.payment_mode?.razorpay_offers = false
                            loadPaymentOptions()
                        }

                    }, resources.getString(R.string.title_ok))

                    ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                        }
                    }, resources.getString(R.string.title_cancel))
                }
            }

            // Expands the UPI section and selects method 8
            2131362078 -> {

                var expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)

                var mainView = v?.findViewById<ExpandableLayout>(R.id.expandable_layout_upi)
                mainView?.g(true)

                var methodAdapter = expandbleListView?.adapter
                var _expandbleListAdapter = if (methodAdapter is PaymentMethodsAdapter) methodAdapter as PaymentMethodsAdapter else null

                var paymentType = v?.getTag(R.string.tag_payment_type) as String?
                var paymentmode = v?.getTag(R.string.tag_payment_mode) as String?

                if (_expandbleListAdapter != null) {
                    _expandbleListAdapter.selectedMethodId = 8
                }
                if (_expandbleListAdapter != null) {
                    _expandbleListAdapter.notifyDataSetChanged()
                }
            }

            R.id.button_continue -> {

                val expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                val paymentMethodsAdapter = expandbleListView?.adapter as? PaymentMethodsAdapter
                methodType = v?.getTag(R.string.tag_method) as? Int

                when (methodType) {
                    3 -> {
                        // The view's plain tag must be the CardViewHolder; this cast is unchecked
                        // and throws for anything else.
                        val holder = v?.getTag() as CardViewHolder
                        val actuallen = v?.getTag(R.string.length) as Int?
                        val cardnumber = holder.binding.nickName.text.toString().length
                        val validity = holder.binding.cardExpityEdit.text.toString()
                        // Expiry is checked only when the card validator's e() returns true. The
                        // text must be "MM/YY": splitting on "/" must give exactly two parts, and
                        // both parts must be digits or toInt throws NumberFormatException.
                        if (paymentMethodsAdapter?.cardValidator?.validate() == true) {
                            val dates = validity.split("/")

                            if (dates.size != 2) {
                                holder.binding.cardExpiryLayout.error = v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            }

                            val expYear = dates[1].toInt()

                            val year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR).toString()
                            // Keeps the last two digits of the four-digit calendar year so it
                            // compares directly with the two-digit YY part.
                            val currentYear = year.substring(2, 4).toInt()

                            if (expYear < currentYear) {
                                holder.binding.cardExpiryLayout.error = v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            } else if (expYear == currentYear && dates[0].toInt() < java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1) {
                                holder.binding.cardExpiryLayout.error = v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            }
                        }
                        // The text length must equal the Int stored under R.string.length. If that
                        // tag is missing, the null never equals a length, so the entry is rejected
                        // as well.
                        if (actuallen != cardnumber) {
                            holder.binding.cardNumberEdit.error = v?.resources?.getString(R.string.title_cvv_should_valid_error)
                            return
                        }
                    // changing payment type
                        paymentType = "CARD"
                        readAddressValues()
                        if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                            // With an active offer, a card payment keeps it only when paymentMode
                            // is "card_networks"; any other mode asks to drop it. paymentMode must
                            // be non-null here, because the !! turns a null comparison into a
                            // NullPointerException.
                            if (cart?.payment_mode?.data?.paymentMode?.equals("card_networks")!! == false) {
                                ConfirmDialog.show6(
                                    this,
                                    resources.getString(R.string.title_move_to_razor_pay)
                                )
                                ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                        ConfirmDialog.dismiss()
                                        currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                                        currentCart()?.payment_mode?.data?.offerId = ""
                                        currentCart()?.payment_mode?.razorpay_offers = null
                                        currentCart()?.invoice?.discount_code = null
                                        // Uses the adapter captured when the button was tapped
                                        // rather than looking it up again.
                                        paymentMethodsAdapter?.methods?.removeAt(0)
                                        paymentMethodsAdapter?.notifyDataSetChanged()
                                        currentCart()?.payment_mode?.razorpay_offers = false
                                        loadPaymentOptions()
                                    }

                                }, resources.getString(R.string.title_ok))

                                ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                                    override fun onButtonClick(view: View) {
                                    }
                                }, resources.getString(R.string.title_cancel))
                                return
                            } else {
                                startPaymentFromDraft(draftOrder)
                            }
                        } else {
                            startPaymentFromDraft(draftOrder)
                        }
                    }
                    11 -> {
                        // Same checks as the card branch, but the tag must be a
                        // PreferredCardViewHolder and no offer check follows.
                        val holder = v?.getTag() as PreferredCardViewHolder
                        val actuallen = v?.getTag(R.string.length) as Int?
                        val cardnumber = holder.binding.nickName.text.toString().length
                        val validity = holder.binding.cardExpityEdit.text.toString()
                        if (paymentMethodsAdapter?.cardValidator?.validate() == true) {
                            val dates = validity.split("/")

                            if (dates.size != 2) {
                                holder.binding.cardExpiryLayout.error =
                                    v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            }

                            val expYear = dates[1].toInt()

                            val year = Calendar.getInstance().get(Calendar.YEAR).toString()
                            val currentYear = year.substring(2, 4).toInt()

                            if (expYear < currentYear) {
                                holder.binding.cardExpiryLayout.error =
                                    v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            } else if (expYear == currentYear && dates[0].toInt() < Calendar.getInstance().get(Calendar.MONTH) + 1) {
                                holder.binding.cardExpiryLayout.error =
                                    v?.resources?.getString(R.string.title_expiry_should_valid_error)
                                return
                            }
                        }

                        if (actuallen != cardnumber) {
                            holder.binding.cardNumberEdit.error =
                                v?.resources?.getString(R.string.title_cvv_should_valid_error)
                            return
                        }

                        paymentType = "PREFERRED_CARD"
                        readPreferredCardValues()
                        startPaymentFromDraft(draftOrder)
                    }
                }


            }

            R.id.button_pay -> {
                val expandbleListView = findViewById<RecyclerView>(R.id.expandble_listview_methods)
                val paymentMethodsAdapter = expandbleListView?.adapter as? PaymentMethodsAdapter
                // A VPA payment starts only after the adapter's upiValidator accepts the input.
                if (paymentMethodsAdapter?.upiValidator?.validate() == true) {
                    paymentType = "VPA"
                    if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                        ConfirmDialog.show6(
                            this,
                            resources.getString(R.string.title_move_to_razor_pay)
                        )
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                                currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                                currentCart()?.payment_mode?.data?.offerId = ""
                                currentCart()?.payment_mode?.razorpay_offers = null
                                currentCart()?.invoice?.discount_code = null
                                paymentMethodsAdapter?.methods?.removeAt(0)
                                paymentMethodsAdapter?.notifyDataSetChanged()
                                currentCart()?.payment_mode?.razorpay_offers = false
                                // On confirmation the flow is finished and the VPA check uses
                                // getOrderNumber's result; a null result skips the check.
                                finishPaymentFlow()
                                val i = getOrderNumber()
                                if (i != null) {
                                    verifyVpa(i)
                                }
                            }

                        }, resources.getString(R.string.title_ok))

                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                            }
                        }, resources.getString(R.string.title_cancel))
                        return
                    } else {
                        // prepareVpaPayment must run first because customerVpa is read right after
                        // it. A null customerVpa skips verification.
                        prepareVpaPayment()
                        customerVpa?.let { verifyVpa(it) }
                    }
                }
            }

            R.id.layout_paym_uses_otp -> {
                // Guests go through OTP in a bottom sheet. With no cart the sheet is never created
                // or shown.
                if (guestAvailable) {
                    cart?.let {
                        OtpBottomSheetDialogFragment.newInstance(guestUser, it)
                    }?.show(supportFragmentManager, OtpBottomSheetDialogFragment::class.java.name)
                } else {

                    val item = v?.getTag(R.string.tag_ChildrensForMethods)
                    childrensForMethods = item as? ChildrensForMethods
                    if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                        ConfirmDialog.show6(this, resources.getString(R.string.title_move_to_razor_pay))
                        ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                                ConfirmDialog.dismiss()
                                currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                                currentCart()?.payment_mode?.data?.offerId = ""
                                currentCart()?.payment_mode?.razorpay_offers = null
                                currentCart()?.invoice?.discount_code = null
                                methodsAdapter()?.methods?.removeAt(0)
                                methodsAdapter()?.notifyDataSetChanged()
                                // This path clears the offer but leaves razorpay_offers null
                                // rather than false. The offer checks here treat null the same as
                                // false.
                                refreshPaymentState()
                            }

                        }, resources.getString(R.string.title_ok))

                        ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                            override fun onButtonClick(view: View) {
                            }
                        }, resources.getString(R.string.title_cancel))
                        return
                    } else {
                        resetPaymentMethod()
                    }
                }
            }

            R.id.child_layout_vpa -> {
                methodType = v?.getTag(R.string.tag_method) as? Int
                // Saved VPAs carry method type 18. A tapped row whose vpa_id is null does nothing.
                if (methodType == 18) {
                    val item = v?.getTag(R.string.tag_vpa) as? JustPayVpa
                    val vpaId = item?.vpa_id
                    if (vpaId != null) {
                        payWithSavedVpa(draftOrder, vpaId)
                    }
                }
            }

            R.id.btn_delete_vpa -> {
                methodType = v?.getTag(R.string.tag_method) as? Int

                when (methodType) {
                    18 -> {
                        val item = v?.getTag(R.string.tag_vpa) as? JustPayVpa
                        // Deletion runs only when the tag holds a JustPayVpa.
                        if(item != null) {
                            deleteVpa(item)
                        }
                    }
                }
            }

            R.id.child_layout_cred -> {
                paymentType = "CRED_PAY"
                if (cart?.payment_mode?.razorpay_offers != null && cart?.payment_mode?.razorpay_offers == true) {
                    ConfirmDialog.show6(this, resources.getString(R.string.title_move_to_razor_pay))
                    ConfirmDialog.setOkButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                            ConfirmDialog.dismiss()
                            currentCart()?.invoice?.total = currentCart()?.payment_mode?.removed_coupon_amt
                            currentCart()?.payment_mode?.data?.offerId = ""
                            currentCart()?.payment_mode?.razorpay_offers = null
                            currentCart()?.invoice?.discount_code = null
                            methodsAdapter()?.methods?.removeAt(0)
                            methodsAdapter()?.notifyDataSetChanged()
                            // As in the OTP path, razorpay_offers is left null rather than set to
                            // false.
                            loadPaymentOptions()
                        }

                    }, resources.getString(R.string.title_ok))

                    ConfirmDialog.setCancelButton(object : ConfirmDialog.ClickListener {
                        override fun onButtonClick(view: View) {
                        }
                    }, resources.getString(R.string.title_cancel))
                    return
                } else {
                    startPaymentFromDraft(draftOrder)
                }
            }

            R.id.child_layout_available -> {
                // Expands the section inside the clicked row
                val mainView = v?.findViewById<ExpandableLayout>(2131362423)
                mainView?.g(true)
                var paymentType = v?.getTag(R.string.tag_payment_type) as String?
                var paymentmode = v?.getTag(R.string.tag_payment_mode) as String?
            }

            // Opens the full bank list with the draft order attached
            2131363935 -> {
                val bundle = intent.extras
                if (childMethods != null) {
                    bundle?.putParcelableArrayList(Constants.Bundle.bankList, childMethods)
                    val razorPayOffer = cart?.payment_mode?.razorpay_offers
                    if (razorPayOffer != null) {
                        bundle?.putBoolean(Constants.Bundle.razorPayOffer, razorPayOffer)
                    }
                    // Unlike the View More path, this one also attaches the draft order and does
                    // not add the GUEST_AVAILABLE flag.
                    bundle?.putParcelable(Constants.Bundle.DRAFT_ORDER, draftOrder)
                    if (guestUser != null) {
                        bundle?.putParcelable(Constants.Bundle.GUEST_DETAILS, guestUser)
                    }
                }
                IntentNavigator.openNetBankingForResult(
                    this@RazorPayActivityNew,
                    bundle,
                    Constants.RazorPay.requestCode,
                    currentOrderId
                )
            }

        }
    }

    /**
     * Copies the card entry from sessionState into the fields. The raw expiry text lands in
     * callbackUrl and is split on "/", so "MM/YY" gives month "MM" and year "YY". A null expiry
     * leaves both null; text without "/" makes get(1) throw IndexOutOfBoundsException.
     */
    fun readAddressValues() {
        cardNumber = sessionState().cardNumber.value
        cardNickName = sessionState().cardNickName.value
        callbackUrl = sessionState().cardExpiry.value
        val dates = callbackUrl?.split("/")
        cardExpMonth = dates?.get(0)
        cardExpYear = dates?.get(1)
        cardSecurityCode = sessionState().cardSecurityCode.value
    }
}
