/*
 * Shows a bottom sheet that sends a one-time code to a guest buyer's phone, counts down a resend
 * delay and hands the typed code back to the caller. newInstance packs guest details and cart into
 * the arguments, and onActivityCreated unpacks them, sends the first code through the view model,
 * starts the 30-second timer and wires the three clickable views. Each successful send or resend
 * response stores a transactionId, and submit forwards the code only after that id exists and the
 * validator passes. The listener lives in the companion object, so every instance shares it and it
 * must be set before submit can reach anyone.
 */
package com.app.sugarcosmetics.guest_checkout

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.auth.viewmodel.OtpViewModel
import app.connectivity.ExtensionsKt
import app.databinding.OtpPaymentDialogBinding
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText

class OtpBottomSheetDialogFragment() : BottomSheetDialogFragment(), View.OnClickListener {
    private var guestUserDetails: GuestUserDetails? = null
    private var countDownTimer: CountDownTimer? = null
    private var validator: Validator? = null
    /**
     * Filled only by a successful send or resend response; while it is null the submit button does
     * nothing.
     */
    private var transactionId: String? = null
    /**
     * These cart-derived figures are set in onActivityCreated and read by the OTP-sent analytics
     * call.
     */
    var total: Double? = null
    var bagQuantity: Double? = null
    var discountPrice: Double? = null
    var cart: Cart? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OtpPaymentDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling here stops onTick and onFinish from calling requireView after the fragment
        // has left its activity.
        countDownTimer?.let { it.cancel() }
    }

    companion object {
        /**
         * Static, so a listener set once stays in place for later instances until it is replaced.
         */
        var otpListener: OtpListener? = null

        fun setListener(clickListener: OtpListener) {
            this.otpListener = clickListener
        }
        fun newInstance(guestUserDetails: GuestUserDetails?,cart: Cart):
                OtpBottomSheetDialogFragment {
            val args = Bundle()
            // The cart is stored only inside this block, so a null guestUserDetails leaves both
            // keys out of the bundle.
            guestUserDetails?.let {
             args.putParcelable(Constants.Bundle.GUEST_DETAILS, it)
                args.putParcelable(com.app.sugarcosmetics.constants.Constants.Bundle.cart, cart)
            }
            // Every call builds a new instance and keeps the latest in the companion, so the
            // arguments of each call belong to that instance only.
            instance = OtpBottomSheetDialogFragment()
            instance.arguments = args
            return instance
        }

        /**
         * Holds a blank fragment until the first newInstance call replaces it.
         */
        var instance: OtpBottomSheetDialogFragment = OtpBottomSheetDialogFragment()
    }

    private fun startResendTimer() {
        // The counter view is GONE only before the first start or after onFinish, so a running
        // countdown is never started twice.
        if (requireView().findViewById<TextView>(R.id.text_view_count).visibility == View.GONE) {
            countDownTimer = object : CountDownTimer(30000, 1000) {
                init {
                    if (requireView().findViewById<TextView>(R.id.text_view_count).visibility != View.VISIBLE) {
                        requireView().findViewById<TextView>(R.id.text_view_count).visibility =
                            View.VISIBLE
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the fraction, so 29500 ms left gives 29.
                    val seconds = millisUntilFinished / 1000L
                    requireView().findViewById<TextView>(R.id.text_view_count).text =
                        "\t" + "00:" + ExtensionsKt.padTwoDigits(seconds)
                }

                // Hiding the counter here is what lets the next startResendTimer call pass its
                // visibility check.
                override fun onFinish() {
                    if (requireView().findViewById<TextView>(R.id.text_view_count).visibility != View.GONE) {
                        requireView().findViewById<TextView>(R.id.text_view_count).visibility =
                            View.GONE
                    }
                    requireView().findViewById<TextView>(R.id.textview_resend_now).text =
                        requireView().findViewById<TextView>(R.id.textview_resend_now).resources.getString(R.string.title_resend_now)
                }
            }
            countDownTimer?.start()

        }
    }


    /**
     * The fragment is the listener for all three views, and onClick dispatches on view id.
     */
    private fun setClickListeners() {

        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener(
            this
        )
        requireView().findViewById<ImageView>(R.id.btn_cross).setOnClickListener(
            this
        )
        requireView().findViewById<TextView>(R.id.textview_resend_now).setOnClickListener(
            this
        )
    }

    interface OtpListener {
        fun onSubmit(view: View?, otp: String, transactionId: String)
    }

    /*Resends the OTP only while the title text is hidden, and restarts the resend timer*/
    fun resendOtp(sendOtp: SendOtp?) {
        // Counts as not hidden when the binding is not inflated yet, so the method returns before
        // any request in that case.
        val titleHidden = if (::binding.isInitialized) binding.titleText.visibility == View.GONE else false
        if (!titleHidden||sendOtp==null) {
            return
        }
        // The init block runs while the handler is constructed, so the timer starts before start()
        // triggers execute.
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                AnalyticsTracker.trackResendOtp(requireActivity())
                // The resend path calls the view model's sendOtp, while the first send uses its
                // resendOtp.
                viewModel.sendOtp(sendOtp)?.observe(this@OtpBottomSheetDialogFragment, object :
                    SugarNonBlockingUiNetworkObserver<SendOtpResponseBody, RefreshTokenMainRespone>(
                        null,
                        this@OtpBottomSheetDialogFragment.activity as AppCompatActivity, this
                    ) {
                    override fun responseIsOkWithSuccessFromSugarServer(res: SendOtpResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(res)
                        // Replaces any earlier id, so submit always uses the id from the latest
                        // successful response.
                        transactionId = res?.resbody?.transactionId

                    }
                })
            }
            init {
                startResendTimer()
            }
        }.start()
    }

    private lateinit var binding: OtpPaymentDialogBinding
    /**
     * Created on first use and scoped to this fragment, so deviceToken persists across resend
     * clicks.
     */
    private val viewModel: OtpViewModel by lazy {
        ViewModelProvider(this).get(OtpViewModel::class.java)
    }

    /*This function is to send the OTP*/
    fun sendOtp(sendOtp: SendOtp) {
        // The first send is not gated on the title visibility, unlike resendOtp.
        object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                viewModel.resendOtp(sendOtp)?.observe(this@OtpBottomSheetDialogFragment, object :
                    SugarNonBlockingUiNetworkObserver<SendOtpResponseBody, RefreshTokenMainRespone>(
                        null,
                        this@OtpBottomSheetDialogFragment.activity as AppCompatActivity, this
                    ) {
                    override fun responseIsOkWithSuccessFromSugarServer(res: SendOtpResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(res)
                        transactionId = res?.resbody?.transactionId
                        // Total and discount are read when the response arrives, not when the
                        // request is made.
                        AnalyticsTracker2.trackOtpSent(this@OtpBottomSheetDialogFragment.activity as AppCompatActivity, "cod" , "new", total, discountPrice)
                    }
                })
            }
        }.start()
    }


    fun showInvalidOtp() {
        requireView().findViewById<TextView>(R.id.textview_invalid).visibility = View.VISIBLE
    }

    override fun onActivityCreated(savedInstancestate: Bundle?) {
        super.onActivityCreated(savedInstancestate)
        // A bundle from newInstance is always non-null here, even when it holds no keys.
        if (arguments != null) {
            arguments?.let {
                guestUserDetails = it.getParcelable(Constants.Bundle.GUEST_DETAILS)
            }
            // The phone goes into deviceToken so the resend click can rebuild the number without
            // the guest details.
            viewModel.deviceToken.value = guestUserDetails?.phone
            requireView().findViewById<TextView>(R.id.textView_fullName).text =
                guestUserDetails?.fullName
            // The number is the phone with a +91 prefix, so a phone 9876543210 is sent as
            // +919876543210.
            var phone = "+91" + viewModel.deviceToken.value
            sendOtp(SendOtp(phone, false, true))
            cart = arguments?.getParcelable<Cart>(
                com.app.sugarcosmetics.constants.Constants.Bundle.cart)
            total = cart?.invoice?.total?.toDouble() ?: null
            bagQuantity = cart?.bag_quantity?.toDouble()
            discountPrice = cart?.invoice?.discount_price?.toDouble()

        }

        // The validator is built on the binding, so it can only run after onCreateView has
        // inflated it.
        validator = Validator(binding)
        setClickListeners()
        // Runs after sendOtp, so the countdown begins as soon as the first code is requested.
        startResendTimer()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cross -> {
                dismiss()
            }
            R.id.btn_submit -> {
                // The Elvis operator binds tighter than ==, so this reads (validate() ?: null) ==
                // true, and a missing validator counts as failed.
                if (validator?.validate()
                        ?: null == true && transactionId != null
                ) {
                    otpListener?.onSubmit(
                        v,
                        requireView()?.findViewById<TextInputEditText>(R.id.edittext_otp)?.text.toString(),
                        transactionId!!
                    )
                }
            }

            R.id.textview_resend_now -> {
                // Uses the same +91 prefix as the first send, and resendOtp still applies its
                // title-visibility check.
                resendOtp(SendOtp("+91" + viewModel.deviceToken.value, false, true))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing on every resume means a returning user must type the code again.
        requireView().findViewById<TextInputEditText>(R.id.edittext_otp).text?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
