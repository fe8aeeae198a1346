/*
 * Runs a phone login screen that can either send an OTP for a typed number or verify the user
 * through the Truecaller SDK. onCreate builds the Truecaller scope and initialises the SDK,
 * onCreateView inflates the binding and sets defaults, and onActivityCreated then either asks
 * Truecaller for a profile or wires the click listeners directly. Truecaller results come back
 * through onActivityResult into trueCallback, and a shared profile is sent to the server by
 * verifyTruecallerUser. The server's result type picks one of three hand-offs to OTPActivity,
 * which read the profile fields that were stored on this fragment just before.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.otp.CustomerData
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.auth.viewmodel.OtpViewModel
import app.databinding.FragmentOtpV2Binding
import app.dialog.MessageDialog
import app.session.SecurityToken
import app.session.UserObject
import java.util.ArrayList

class OTPFragment : Fragment(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Nullable, so every view access below goes through ?. and does nothing when no view has been
     * inflated.
     */
    private var binding: FragmentOtpV2Binding? = null
    /**
     * Built once in onCreate and handed to TruecallerSDK.init; the SDK then reports profile
     * outcomes to trueCallback.
     */
    private lateinit var trueScope: TruecallerSdkScope
    /**
     * Assigned in onActivityCreated; trueCallback's failure branch reads it, so a failure reported
     * before that point would hit an uninitialised lateinit.
     */
    private lateinit var otpAppCompatActivity: AppCompatActivity
    /**
     * Fields from here to signature are filled by the setters after a successful Truecaller
     * verification and copied into the bundles built by goToNextScreen and showCustomerSelection.
     */
    private var phoneNumber: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var signature: String? = null
    private var transactionId: String? = null
    /**
     * Mirrors the terms checkbox, starts true like the box itself, and is passed to both OTP
     * analytics calls in onClick.
     */
    private var sendWhatsappUpdates = true

    /**
     * Created on first access, which is the binding setup in onCreateView, and scoped to this
     * fragment.
     */
    val viewModel: OtpViewModel by lazy {
        ViewModelProviders.of(this).get(OtpViewModel::class.java)
    }

    private var validator: Validator? = null
    /**
     * Passed to the Truecaller scope in onCreate; the SDK calls one of these methods after
     * onActivityResult forwards its result.
     */
    private val trueCallback = object : ITrueCallback {
        // On failure the fragment falls back to manual entry: keyboard up, listeners bound, then a
        // message for the two handled error types.
        override fun onFailureProfileShared(trueError: TrueError) {
            showSoftKeyboard()
            bindClickListeners()
            when {
                // Type 1 shows the network-failure string and type 3 the profile-not-found string;
                // any other type shows no dialog.
                trueError.errorType == 1 -> {
                    MessageDialog(otpAppCompatActivity).showMessage(
                        resources.getString(R.string.error_message_network_failure)
                    )
                }
                trueError.errorType == 3 -> {
                    MessageDialog(otpAppCompatActivity).showMessage(
                        resources.getString(R.string.error_message_profile_not_found)
                    )
                }
            }
        }

        override fun onSuccessProfileShared(trueProfile: TrueProfile) {
            // Sends the locale's language only when a country is set: a locale with language en
            // and country IN yields en, while an empty or null country yields an empty string.
            val selectedLanguage =
                if (trueProfile.userLocale.country.isNullOrEmpty()) "" else trueProfile.userLocale.language
            // Copies the shared profile field by field into the server request, with the computed
            // language in place of the raw locale.
            val verifyTruecallerUserRequest = VerifyTruecallerUserRequest(
                trueProfile.avatarUrl,
                trueProfile.countryCode,
                trueProfile.email,
                trueProfile.firstName,
                trueProfile.gender,
                trueProfile.isAmbassador,
                trueProfile.isSimChanged,
                trueProfile.isTrueName,
                trueProfile.lastName,
                trueProfile.payload,
                trueProfile.phoneNumber,
                trueProfile.requestNonce,
                trueProfile.signature,
                trueProfile.signatureAlgorithm,
                selectedLanguage,
                trueProfile.verificationTimestamp
            )

            verifyTruecallerUser(verifyTruecallerUserRequest)
        }

        override fun onVerificationRequired(trueError: TrueError) {
            println("TrueError : $trueError")
        }
    }

    /**
     * Until this runs, the bound views have no click handler; it runs when Truecaller is not
     * usable or its profile request fails.
     */
    private fun bindClickListeners() {
        binding?.submitButton?.setOnClickListener(this)
        binding?.subtitleText?.setOnClickListener(this)
        binding?.logoImage?.setOnClickListener(this)
        binding?.timerText?.setOnClickListener(this)
    }

    /**
     * Reports whether the package is installed by whether getPackageInfo succeeds; a
     * NameNotFoundException means it is absent.
     */
    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Hands the stored profile fields to OTPActivity.onRestoreState for the new-user path.
     */
    private fun goToNextScreen(response: VerifyOTPResponse) {
        val bundle = Bundle()
        bundle.putString(Constants.Bundle.phone_Number, phoneNumber)
        bundle.putString(Constants.Bundle.transactionId, transactionId)
        bundle.putString(Constants.Bundle.firstName, firstName)
        bundle.putString(Constants.Bundle.lastName, lastName)
        bundle.putString(Constants.Bundle.email, email)
        bundle.putString(Constants.Bundle.signature, signature)
        (activity as OTPActivity).onRestoreState(bundle)
    }

    fun showSoftKeyboard() {
        binding?.otpEditText?.requestFocus()
        // Needs an attached activity: when activity is null, casting the null result to
        // InputMethodManager throws.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    /**
     * Converts the server response into the session objects and hands them to OTPActivity for the
     * already-verified path.
     */
    private fun onLoginCompleted(response: VerifyOTPResponse) {
        AnalyticsTracker.trackLoginState(requireActivity() as AppCompatActivity, false)
        val responseBody = response.resbody
        // If resbody or its id is null, the id argument becomes the text "null", since toString on
        // a null receiver returns that text.
        val userObject = UserObject(
            responseBody?.email,
            null,
            null,
            responseBody?.first_name,
            responseBody?.last_name,
            Constants.LoginType.NORMAL, null, responseBody?.id.toString(),responseBody?.phone
        )
        val securityToken = SecurityToken(responseBody?.token, responseBody?.refresh_token)
        (activity as OTPActivity).onPaymentResult(userObject, securityToken)
    }

    fun requestTruecallerProfile() {
        try {
            if (activity != null && isAdded) {
                TruecallerSDK.getInstance().getUserProfile(this)
            }
        } catch (exception: Exception) {
            // Failures of the Truecaller profile request are ignored
        }
    }

    /**
     * Wraps the server call in a SugarHttpHandler whose execute starts the request and observes it
     * with this fragment as lifecycle owner.
     */
    fun verifyTruecallerUser(verifyTruecallerUserRequest: VerifyTruecallerUserRequest) {
        val sugarHttpHandler = object : SugarHttpHandler(requireActivity()) {

            override fun execute() {
                viewModel.verifyTruecallerUser(verifyTruecallerUserRequest)
                    ?.observe(
                        this@OTPFragment,
                        object : SugarBlockingUiNetworkObserver<VerifyOTPResponse, RefreshTokenMainRespone>(
                            this@OTPFragment.activity as AppCompatActivity,
                            this
                        ) {
                            override fun responseIsOkWithSuccessFromSugarServer(result: VerifyOTPResponse?) {
                                // These setters must run before the branch below, because
                                // goToNextScreen and showCustomerSelection build their bundles
                                // from the fields they set; transactionId comes from the server,
                                // the rest from the request.
                                setPhoneNumber(verifyTruecallerUserRequest.phoneNumber)
                                setTransactionId(result?.resbody?.transactionId)
                                setFirstName(verifyTruecallerUserRequest.firstName)
                                setLastName(verifyTruecallerUserRequest.lastName)
                                setEmail(verifyTruecallerUserRequest.email)
                                setSignature(verifyTruecallerUserRequest.signature)
                                when (result?.type) {
                                    // A new user goes to the next screen with the stored fields.
                                    Constants.UserLogin.newUser -> {
                                        val baseActivity = appCompatActivity as OTPActivity
                                        AnalyticsTracker.trackAccountCreation(baseActivity,baseActivity.skipButton)
                                        super.responseIsOkWithSuccessFromSugarServer()
                                        goToNextScreen(result)
                                        AnalyticsTracker2.trackVerifyOtpResult(
                                            appCompatActivity,
                                            result.type.toString()
                                        )
                                        AnalyticsTracker.trackVerifyOtpResponse(
                                            appCompatActivity,
                                            result.type.toString()
                                        )
                                    }
                                    // An already-verified user is logged in directly from the
                                    // response's token and profile.
                                    Constants.UserLogin.preverified -> {
                                        val baseActivity = appCompatActivity as OTPActivity
                                        AnalyticsTracker.trackLoginState(baseActivity, baseActivity.skipButton)
                                        super.responseIsOkWithSuccessFromSugarServer()
                                        onLoginCompleted(result)
                                        AnalyticsTracker2.trackVerifyOtpResult(appCompatActivity,result.type.toString())
                                        AnalyticsTracker.trackVerifyOtpResponse(appCompatActivity,result.type.toString())
                                        AnalyticsTracker.trackSubmitOtp(appCompatActivity)
                                    }
                                    // Several matching accounts lead to a chooser fed with the
                                    // response's customer list.
                                    Constants.UserLogin.multipleUser -> {
                                        val baseActivity = appCompatActivity as OTPActivity
                                        AnalyticsTracker.trackNotificationOptIn(baseActivity,baseActivity.skipButton)
                                        super.responseIsOkWithSuccessFromSugarServer()
                                        showCustomerSelection(result.resbody?.customerData)
                                        AnalyticsTracker2.trackVerifyOtpResult(
                                            appCompatActivity,
                                            result.type.toString()
                                        )
                                        AnalyticsTracker.trackVerifyOtpResponse(
                                            appCompatActivity,
                                            result.type.toString()
                                        )
                                    }
                                    else -> super.responseIsOkWithSuccessFromSugarServer(result)
                                }
                            }
                        }
                    )
            }
        }
        sugarHttpHandler.start()
    }

    /**
     * Same fields as goToNextScreen plus the customer list, but delivered through
     * OTPActivity.onCreate2.
     */
    private fun showCustomerSelection(customerEmails: ArrayList<CustomerData>?) {
        val bundle = Bundle()
        bundle.putString(Constants.Bundle.phone_Number, phoneNumber)
        bundle.putString(Constants.Bundle.transactionId, transactionId)
        bundle.putString(Constants.Bundle.firstName, firstName)
        bundle.putString(Constants.Bundle.lastName, lastName)
        bundle.putString(Constants.Bundle.email, email)
        bundle.putString(Constants.Bundle.signature, signature)
        bundle.putParcelableArrayList(Constants.Bundle.customerEmails, customerEmails)
        (activity as OTPActivity).onCreate2(bundle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        otpAppCompatActivity = activity as AppCompatActivity

        val bundle = otpAppCompatActivity.intent.extras
        val sourceScreen = bundle?.getString(Constants.Source_Screen_Name)
        AnalyticsTracker2.trackLoginViewed(activity as AppCompatActivity,sourceScreen)
        AnalyticsTracker.trackCouponApplied(activity as AppCompatActivity, sourceScreen)

        // getBoolean yields false when the key is absent and this is null when there are no
        // arguments, so the up button shows unless SKIP_BUTTON is explicitly true.
        val skipButton = arguments?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        if (skipButton != true) {
            otpAppCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            otpAppCompatActivity.supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        otpAppCompatActivity.supportActionBar?.setDisplayShowTitleEnabled(false)

        setHasOptionsMenu(true)
        // Built on the binding, so it must follow onCreateView; onClick only proceeds when its
        // validate returns true.
        validator = Validator(binding)
        // This lambda handles the terms box. It updates sendWhatsappUpdates and passes the state
        // to onCheckedChanged, which sets Constants.whatsappUpdateEnabled.
        binding?.termsCheckBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            sendWhatsappUpdates = isChecked
            onCheckedChanged(buttonView, isChecked)
        }
        // When Truecaller is usable the profile is requested first and listeners are bound only if
        // that request fails.
        if (TruecallerSDK.getInstance().isUsable) {
            requestTruecallerProfile()
        } else {
            bindClickListeners()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The attachment checks guard requireActivity, which throws when the fragment is detached.
        if (activity != null && isAdded && TruecallerSDK.getInstance().isUsable) {
            TruecallerSDK.getInstance().onActivityResultObtained(
                requireActivity(),
                requestCode,
                resultCode,
                data
            )
        }
    }

    /**
     * Stores the choice in the shared Constants field as 1 for checked and 0 for unchecked.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            Constants.whatsappUpdateEnabled = 1
        } else {
            Constants.whatsappUpdateEnabled = 0
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_send_me_otp -> {
                // Nothing happens, not even analytics, when validation fails or no validator
                // exists yet.
                if (validator?.validate() == true) {
                    // Prefixes +91 to the view model's deviceToken value; the cast throws if that
                    // value is null or not a String.
                    val phoneNumberWithCoundCode = "+91${viewModel.deviceToken.value as String}"
                    AnalyticsTracker.trackOtpRequested(requireActivity())
                    // Reuses the fragment's own arguments when present, so the SendOtp entry is
                    // written into them rather than into a copy.
                    val bundle = arguments ?: Bundle()
                    val sendOtp = SendOtp(
                        phoneNumberWithCoundCode
                    )
                    bundle.putParcelable(
                        Constants.Bundle.sendOTP,
                        sendOtp
                    )
                    (activity as OTPActivity).onSaveState(bundle)
                    AnalyticsTracker.trackOtpRequest(requireContext() as AppCompatActivity, sendWhatsappUpdates)
                    AnalyticsTracker2.trackSendOtp(requireContext() as AppCompatActivity,sendWhatsappUpdates)
                }
            }
            // ACTION_SENDTO with a mailto URI targets email apps only; with none installed,
            // startActivity throws ActivityNotFoundException, which is caught and logged.
            R.id.textview_contact_us -> {
                try {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    val data = Uri.parse("mailto:hello@store.example")
                    intent.data = data
                    AnalyticsTracker.trackLoginSupport(activity as Context)
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
            R.id.imageview_truecaller_login -> {
                // Same usability and attachment checks as the automatic request, so a tap does
                // nothing when the SDK cannot be used.
                if (TruecallerSDK.getInstance().isUsable && activity != null && isAdded) {
                    TruecallerSDK.getInstance().getUserProfile(this)
                }
            }
            // Continuing as a guest simply closes the hosting activity.
            R.id.textview_continue_as_guest -> {
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires an attached context, so this runs in onCreate rather than at construction; the
        // builder values are passed through to the SDK as given.
        trueScope = TruecallerSdkScope.Builder(
            requireContext(), trueCallback
        )
            .consentMode(128)
            .buttonColor(resources.getColor(R.color.colorPrimary))
            .buttonTextColor(resources.getColor(R.color.colorWhite))
            .loginTextPrefix(0)
            .loginTextSuffix(0)
            .ctaTextPrefix(0)
            .buttonShapeOptions(1024)
            .privacyPolicyUrl("<<YOUR_PRIVACY_POLICY_LINK>>")
            .termsOfServiceUrl("<<YOUR_PRIVACY_POLICY_LINK>>")
            .footerType(2)
            .consentTitleOption(0)
            .sdkOptions(16)
            .build()
        // Must precede any isUsable or getUserProfile call made later in the lifecycle.
        TruecallerSDK.init(trueScope)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOtpV2Binding.inflate(inflater, container, false)
        binding?.lifecycleOwner = this
        binding?.setViewModel(viewModel)

        // Set directly because checking the box here happens before onActivityCreated attaches its
        // listener, so onCheckedChanged would not run.
        Constants.whatsappUpdateEnabled = 1
        binding?.termsCheckBox?.isChecked = true
        // The context is available during onCreateView, so the non-null assertion holds here.
        val packageManager = context!!.packageManager
        // The Truecaller logo and text are shown only when the Truecaller app is installed.
        if (isPackageInstalled("com.truecaller", packageManager)) {
            binding?.contactText?.visibility = View.VISIBLE
            binding?.logoImage?.visibility = View.VISIBLE
        } else {
            binding?.logoImage?.visibility = View.GONE
            binding?.contactText?.visibility = View.GONE
        }

        // Without Truecaller the user types the number, so focus and the keyboard go straight to
        // the OTP field.
        if (!TruecallerSDK.getInstance().isUsable) {
            showSoftKeyboard()
        }

        return binding?.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val skipButton = arguments?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        val skipItem = menu.findItem(R.id.navigation_skip)
        // The skip item is visible only when SKIP_BUTTON is explicitly true; a missing item is
        // ignored through ?.
        skipItem?.isVisible = skipButton == true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These setters are called from the verification observer to record the verified profile
     * before a hand-off.
     */
    fun setEmail(value: String?) {
        email = value
    }

    fun setFirstName(value: String?) {
        firstName = value
    }

    fun setLastName(value: String?) {
        lastName = value
    }

    fun setPhoneNumber(value: String?) {
        phoneNumber = value
    }

    fun setSignature(value: String?) {
        signature = value
    }

    fun setTransactionId(value: String?) {
        transactionId = value
    }
}
