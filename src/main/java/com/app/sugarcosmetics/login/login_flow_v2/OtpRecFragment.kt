/*
 * Runs the OTP entry screen of the login flow. When the activity is created it reads the SendOtp
 * argument, shows the phone number, starts SMS user consent and requests an OTP, which also starts
 * a 30-second resend countdown. While the fragment is started, a broadcast receiver passes a
 * consent intent that is launched with request code 100; the returned SMS text yields a six-digit
 * code that is filled in and verified. Send and resend both store the server's transactionId,
 * which verifyOtp later sends along with the code and phone number. The type of the verify
 * response picks one of three paths into the host OTPActivity: finish login, choose a customer, or
 * set a password.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.otp.CustomerData
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.connectivity.ExtensionsKt
import app.contact.SmsRetrieverHelper
import app.databinding.FragmentOtpReceiveBinding
import app.session.SecurityToken
import app.session.UserObject
import app.auth.viewmodel.OtpViewModel

class OtpRecFragment : Fragment(), View.OnClickListener {
    /**
     * Holds the running countdown; onDestroyView cancels it and sets it back to null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set in onCreateView. Every access uses safe calls, so UI updates silently do nothing while
     * it is null.
     */
    private var binding: FragmentOtpReceiveBinding? = null
    private var formValidator: Validator? = null
    private var sendOtp: SendOtp? = null
    /**
     * Filled only by a successful send or resend response. Until one arrives it is null, and a
     * verify sent before then carries a null transaction id.
     */
    private var transactionId: String? = null
    private var phoneNumber: String? = null
    /**
     * Copied from the view model's OTP value in verifyOtp, then forwarded to the password and
     * customer chooser screens.
     */
    private var otp: String? = null
    /**
     * Created lazily on first use and scoped to this fragment; onCreateView assigns it to the
     * binding's viewModel variable.
     */
    private val viewModel: OtpViewModel by lazy {
        ViewModelProviders.of(this).get(OtpViewModel::class.java)
    }
    /**
     * A new instance is created in every onStart, so onStop unregisters the one that the matching
     * onStart registered.
     */
    lateinit var smsBroadcastReceiver: SmsRetrieverHelper
    val smsIntentFilter = IntentFilter()

    private fun startCountdown() {
        // The countdown text's visibility serves as the running flag: GONE means no countdown. A
        // call made while it is visible does nothing, so timers never stack.
        if (binding?.countDownText?.visibility == View.GONE) {
            countDownTimer = object : CountDownTimer(30000, 1000) {
                init {
                    // Show the countdown while the timer is running.
                    if (binding?.countDownText?.visibility != View.VISIBLE) binding?.countDownText?.visibility = View.VISIBLE
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds left, e.g. 9500 ms becomes 9, which is padded and shown after
                    // "00:".
                    val forSecondsOnly = ExtensionsKt.padTwoDigits(millisUntilFinished / 1000)
                    binding?.countDownText?.text = "\t00:$forSecondsOnly"
                }

                override fun onFinish() {
                    // Hiding the text ends the running state, which lets sendOtp and resendOtp
                    // fire again. The error text is then switched to the resend prompt.
                    if (binding?.countDownText?.visibility != View.GONE) binding?.countDownText?.visibility = View.GONE
                    binding?.otpErrorText?.text = binding?.otpErrorText?.resources?.getString(R.string.title_resend_now)
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Returns the first six consecutive digits. "Code 123456 for login" gives "123456", "1234567"
     * gives "123456", and text without six digits in a row gives an empty string, which
     * onActivityResult skips.
     */
    fun extractOtpFromSms(message: String): String =
            Regex("(\\d{6})").find(message)?.value.orEmpty()

    fun fillOtpAndVerify(otp: String) {
        // Fill the OTP into the edit text for visual confirmation, then verify.
        binding?.otpEditText?.setText(otp)
        // The request uses this argument as the code, while verifyOtp separately stores the view
        // model's value in the otp field.
        verifyOtp(otp)
    }

    private fun registerSmsRetriever() {
        // The receiver hands over the consent intent, which is launched to read the SMS.
        smsBroadcastReceiver = SmsRetrieverHelper().apply {
            setListener(object : SmsRetrieverHelper.Listener {
                override fun onSmsIntent(intent: Intent?) {
                    // Request code 100 is the value that onActivityResult checks for.
                    intent?.let { this@OtpRecFragment.startActivityForResult(intent, 100) }
                }

                override fun onFailure() {}
            })
        }
        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Registering with SmsRetriever.SEND_PERMISSION limits the broadcast to senders that hold
        // that permission.
        requireActivity().registerReceiver(smsBroadcastReceiver, filter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onStart() {
        super.onStart()
        // Registration here pairs with unregistration in onStop, so the receiver is only live
        // while the fragment is started.
        registerSmsRetriever()
    }

    override fun onStop() {
        super.onStop()
        // unregister receiver
        requireActivity().unregisterReceiver(smsBroadcastReceiver)
    }

    // Result of the SMS user consent screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, a cancelled consent screen or missing data is ignored, which
        // leaves manual entry as the path.
        if (requestCode == 100) {
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                message?.let {
                    extractOtpFromSms(it).takeIf { otp -> otp.isNotEmpty() }?.let { otp -> fillOtpAndVerify(otp) }
                }
            }
        }
    }

    private fun showPhoneNumber(sendOtp: SendOtp?) {
        // Appends to whatever text the label already holds, with a tab in between.
        binding?.phoneNumberText?.append("\t${sendOtp?.phone_no?.trim()}")
    }

    private fun startSmsUserConsent() {
        // A null sender means consent is requested for a message from any sender. The listeners
        // are empty because the SMS arrives through the registered receiver.
        SmsRetriever.getClient(activity as AppCompatActivity).startSmsUserConsent(null)
                .addOnSuccessListener { }
                .addOnFailureListener { }
    }

    private fun setUpClickListeners() {
        binding?.validateButton?.setOnClickListener(this)
        binding?.otpErrorText?.setOnClickListener(this)
        binding?.contactUsText?.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AppCompatActivity).apply {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setHasOptionsMenu(true)
        }
        // validate() on this validator gates the validate button in onClick.
        formValidator = Validator(binding)
        setUpClickListeners()
        // Must come before showPhoneNumber and sendOtp, which both read this argument. A null
        // argument leaves the number blank and sends no request.
        sendOtp = arguments?.getParcelable<SendOtp>(Constants.Bundle.sendOTP)
        showPhoneNumber(sendOtp)
        startSmsUserConsent()
        // Sends only if the countdown is GONE, which it has to be on first display for the initial
        // request to go out.
        sendOtp(sendOtp)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_validate_this ->
                if (formValidator?.validate() == true) {
                    // Verifies with the view model's current OTP value; if that value is null,
                    // nothing is sent.
                    viewModel.getOtp().value?.let { verifyOtp(it) }
                }
            R.id.resend_otp ->
                resendOtp(sendOtp)
            R.id.textview_contact_us ->
                try {
                    val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:contact@shop.example"))
                    AnalyticsTracker.trackContactUs(activity as Context)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
        }
    }

    private fun resendOtp(sendOtp: SendOtp?) {
        // Same guard as sendOtp: there must be no countdown running and an argument to send.
        if (binding?.countDownText?.visibility == View.GONE && sendOtp != null) {
            object : SugarHttpHandler(requireActivity()) {
                init {
                    // The countdown starts as soon as the request is set up.
                    startCountdown()
                }

                override fun execute() {
                    AnalyticsTracker.trackResendOtp(this@OtpRecFragment.requireActivity())
                    val resendOtpProvider = viewModel.resendOtp(sendOtp)
                    resendOtpProvider?.observe(this@OtpRecFragment, object : SugarNonBlockingUiNetworkObserver<SendOtpResponseBody, RefreshTokenMainRespone>(null, this@OtpRecFragment.activity as AppCompatActivity, this) {
                        override fun responseIsOkWithSuccessFromSugarServer(serverHttpResponse: SendOtpResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(serverHttpResponse)
                            // A new id replaces the earlier one, so verification always uses the
                            // most recent send or resend.
                            transactionId = serverHttpResponse?.resbody?.transactionId
                        }
                    })
                }
            }.start()
        }
    }

    private fun sendOtp(sendOtp: SendOtp?) {
        // Called once from onActivityCreated; it has the same guard and countdown behaviour as
        // resendOtp.
        if (binding?.countDownText?.visibility == View.GONE && sendOtp != null) {
            object : SugarHttpHandler(requireActivity()) {
                init {
                    // The countdown starts as soon as the request is set up.
                    startCountdown()
                }

                override fun execute() {
                    AnalyticsTracker.trackOtpRequested(this@OtpRecFragment.requireActivity())
                    val sendOtpProvider = viewModel.sendOtp(sendOtp)
                    sendOtpProvider?.observe(this@OtpRecFragment.viewLifecycleOwner, object : SugarNonBlockingUiNetworkObserver<SendOtpResponseBody, RefreshTokenMainRespone>(null, this@OtpRecFragment.activity as AppCompatActivity, this) {

                        override fun responseIsOkWithSuccessFromSugarServer(serverHttpResponse: SendOtpResponseBody?) {
                            super.responseIsOkWithSuccessFromSugarServer(serverHttpResponse)
                            // Stores the id that verifyOtp must send along with the code.
                            transactionId = serverHttpResponse?.resbody?.transactionId
                        }

                    })
                }
            }.start()
        }
    }

    /**
     * Sends the given code with the stored phone number and transactionId, then routes by response
     * type. It can be reached from the validate button or from a code filled in from the SMS.
     */
    fun verifyOtp(otp: String) {
        AnalyticsTracker.trackSubmitOtp(activity as Context)
        phoneNumber = sendOtp?.phone_no
        this.otp = viewModel.getOtp().value
        val handler = object : SugarHttpHandler(requireActivity()) {
            override fun execute() {
                // The request is built when execute runs, so it picks up whatever transactionId is
                // stored at that moment.
                val verifyOtpProvider = viewModel.verifyOtp(VerifyOtpRequest(otp, phoneNumber, transactionId))
                verifyOtpProvider?.observe(this@OtpRecFragment, object : SugarBlockingUiNetworkObserver<VerifyOTPResponse, RefreshTokenMainRespone>(this@OtpRecFragment.activity as AppCompatActivity, this) {

                    override fun responseIsOkWithSuccessFromSugarServer(response: VerifyOTPResponse?) {
                        // Copies the phone number onto the response body, so completeLogin's
                        // UserObject gets it from there.
                        response?.resbody?.let { it.phone = phoneNumber }
                        // Each known type calls the no-argument super before navigating. Any other
                        // type, including a null response, is passed whole to the base handler.
                        when (response?.type) {
                            Constants.UserLogin.preverified -> {
                                val baseActivity = appCompatActivity as OTPActivity
                                AnalyticsTracker.trackLoginState(baseActivity, baseActivity.skipButton)
                                super.responseIsOkWithSuccessFromSugarServer()
                                completeLogin(response)
                                AnalyticsTracker2.trackOtpVerified(appCompatActivity, response.type.toString())
                                AnalyticsTracker.trackVerifyOtpResponse(appCompatActivity, response.type.toString())
                            }
                            Constants.UserLogin.multipleUser -> {
                                val baseActivity = appCompatActivity as OTPActivity
                                AnalyticsTracker.trackNotificationOptIn(baseActivity, baseActivity.skipButton)
                                super.responseIsOkWithSuccessFromSugarServer()
                                openCustomerChooser(response.resbody?.customerData)
                                AnalyticsTracker2.trackOtpVerified(appCompatActivity, response.type.toString())
                                AnalyticsTracker.trackVerifyOtpResponse(appCompatActivity, response.type.toString())
                            }
                            Constants.UserLogin.newUser -> {
                                val baseActivity = appCompatActivity as OTPActivity
                                AnalyticsTracker.trackAccountCreation(baseActivity, baseActivity.skipButton)
                                super.responseIsOkWithSuccessFromSugarServer()
                                openPasswordScreen(response)
                                AnalyticsTracker2.trackOtpVerified(appCompatActivity, response.type.toString())
                                AnalyticsTracker.trackVerifyOtpResponse(appCompatActivity, response.type.toString())
                            }
                            else -> super.responseIsOkWithSuccessFromSugarServer(response)
                        }
                    }

                })
            }
        }
        handler.start()
    }

    private fun openPasswordScreen(response: VerifyOTPResponse) {
        // The password screen gets the phone number, transaction id and stored OTP through this
        // bundle.
        val bundle = Bundle().apply { putString(Constants.Bundle.phone_Number, phoneNumber);putString(Constants.Bundle.transactionId, transactionId);putString(Constants.Bundle.otp, otp) }
        (activity as OTPActivity).onRestoreState(bundle)
    }

    private fun openCustomerChooser(customerEmails: ArrayList<CustomerData>?) {
        // The same three values as the password screen, plus the customer list from the response,
        // which may be null.
        val bundle = Bundle().apply { putString(Constants.Bundle.phone_Number, phoneNumber);putString(Constants.Bundle.transactionId, transactionId);putString(Constants.Bundle.otp, otp);putParcelableArrayList(Constants.Bundle.customerEmails, customerEmails) }
        (activity as OTPActivity).onCreate2(bundle)
    }

    private fun completeLogin(response: VerifyOTPResponse) {
        AnalyticsTracker.trackLoginState(requireActivity() as AppCompatActivity, false)
        // If resbody or id is null, id.toString() produces the string "null".
        val user = UserObject(response.resbody?.email, null, null, response.resbody?.first_name, response.resbody?.last_name, Constants.LoginType.NORMAL, null, response.resbody?.id.toString(), response.resbody?.phone)
        val securityToken = SecurityToken(response.resbody?.token, response.resbody?.refresh_token)
        (activity as OTPActivity).onPaymentResult(user, securityToken)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is bound here, so the layout and onClick read the same OTP value.
        binding = FragmentOtpReceiveBinding.inflate(inflater, container, false).apply {
            viewModel = this@OtpRecFragment.viewModel
        }
        return binding?.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The skip item stays hidden on this screen whenever the menu is prepared.
        menu.findItem(R.id.navigation_skip)?.isVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops further onTick and onFinish calls from reaching the view after it is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    companion object
}
