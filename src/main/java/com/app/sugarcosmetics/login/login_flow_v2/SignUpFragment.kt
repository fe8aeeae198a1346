/*
 * Shows the sign-up step after phone verification and registers the user by Google, by Facebook,
 * or by a name and email form. The transaction id, phone number, prefilled names, email, signature
 * and otp are read from the arguments. Each path builds a RegistrationRequest. A non-blank
 * signature sends it to the V2 call; otherwise it goes to the V1 call. Each call runs inside a
 * SugarHttpHandler that observes the ViewModel's LiveData with the matching response observer.
 * onCreate sets up the sign-in clients, and onCreateView creates the binding that
 * onActivityCreated needs for the validator and click listeners.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.analytics.AnalyticsTracker
import app.databinding.FragmentSignUpBinding
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.auth.viewmodel.OtpViewModel
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.login.OtpUserRegister
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import java.util.Arrays
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves as the single click listener for the sign-up button, both social icons, the contact link
 * and the footer.
 */
class SignUpFragment : Fragment(), View.OnClickListener {
    /**
     * Stays null until onCreateView runs. The validator and the listeners are built only after
     * that.
     */
    private var fragmentSignUpBinding: FragmentSignUpBinding? = null
    private var googleSignInClient: GoogleSignInClient? = null
    private var callbackManager: CallbackManager? = null
    /**
     * The request code that onActivityResult matches against to spot the Google sign-in result.
     */
    private var RC_SIGN_IN = 0

    var transactionId: String? = null
    /**
     * Read by both response observers when they build the UserObject.
     */
    var phoneNumber: String? = null
    /**
     * Its presence decides between the V1 and the V2 registration call.
     */
    var signature: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var otp: String? = null
    var validator: Validator? = null

    /**
     * Scoped to this fragment and given to the binding in onCreateView. The form values read in
     * onClick come from this instance.
     */
    private val otpViewModel: OtpViewModel by lazy {
        ViewModelProviders.of(this).get(OtpViewModel::class.java)
    }

    /**
     * Hides the skip action while this screen is shown.
     */
    override fun onPrepareOptionsMenu(menu: android.view.Menu) {
        val item = menu.findItem(R.id.navigation_skip)
        item?.isVisible = false
    }

    override fun onDestroyView() {

        super.onDestroyView()

    }

    /**
     * Runs after onCreateView, so the binding passed to Validator and setClickListeners already
     * exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        validator = Validator(fragmentSignUpBinding)
        transactionId = arguments?.getString(Constants.Bundle.transactionId)
        phoneNumber = arguments?.getString(Constants.Bundle.phone_Number)



        // Names are copied only when both are non-blank. For example, firstName "Ana" with
        // lastName "  " trims to "", so neither is set.
        if ((arguments) != null && !arguments?.getString(Constants.Bundle.firstName)
                ?.trim().isNullOrEmpty() && !arguments?.getString(Constants.Bundle.lastName)
                ?.trim().isNullOrEmpty()
        ) {


            firstName = arguments?.getString(Constants.Bundle.firstName)
            lastName = arguments?.getString(Constants.Bundle.lastName)
            otpViewModel.firstName.setValue(firstName)
            otpViewModel.lastName.setValue(lastName)

        }

        // The email is handled on its own. A blank value leaves the ViewModel's email untouched.
        if (!arguments?.getString(Constants.Bundle.email)?.trim().isNullOrEmpty()) {
            email = (arguments?.getString(Constants.Bundle.email))
            otpViewModel.email.setValue(email)
        }

        val signatureString = arguments?.getString(Constants.Bundle.signature)
        // A blank signature leaves the field null, which keeps every path on the V1 call.
        if (!signatureString?.trim().isNullOrEmpty()) {
            signature = (arguments?.getString(Constants.Bundle.signature))
        }

        val otpString = arguments?.getString(Constants.Bundle.otp)
        if (!otpString?.trim().isNullOrEmpty()) {
            // The otp is only ever sent in the V2 request.
            otp = (arguments?.getString(Constants.Bundle.otp))
        }
        setClickListeners()

    }

    private fun setClickListeners() {
        // FragmentSignUpBinding holds button_sign_me_up as signUpButton, iv_google as
        // confirmPasswordToggle, iv_facebook as passwordToggle and textview_contact_us as titleText.
        fragmentSignUpBinding?.signUpButton?.setOnClickListener(this)
        fragmentSignUpBinding?.confirmPasswordToggle?.setOnClickListener(this)
        fragmentSignUpBinding?.passwordToggle?.setOnClickListener(this)
        fragmentSignUpBinding?.titleText?.setOnClickListener(this)
        fragmentSignUpBinding?.footerText?.setOnClickListener(this)
    }


    private fun initGoogleSignIn() {
        // Adds the email scope, so the account's email is available for the RegistrationRequest.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this.requireActivity(), gso)

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the Facebook CallbackManager first. That is how Facebook
        // login results reach the callback registered in registerFacebookCallback.
        callbackManager?.onActivityResult(requestCode, resultCode, data)

        // The Google path runs only for RESULT_OK with the sign-in request code. A cancelled
        // picker does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult rethrows a failed sign-in as ApiException.
            val account = task?.getResult(ApiException::class.java)
            if (account != null) {
                // The Google account id goes in the fourth position here. The Facebook path puts
                // its id in the second.
                val requestObject = RegistrationRequest(
                        account.email,
                        null,
                        account.givenName,
                        account.id,
                        account.familyName,
                        Constants.LoginType.GOOGLE,
                        null
                )
                // Same choice as the other paths. A non-blank signature selects V2 with its own
                // source label; otherwise the source is "google".
                if (!signature?.trim().isNullOrEmpty()) {
                    initSocialMediaRegistrationV2(requestObject, "truecaller")
                } else {
                    initSocialMediaRegistration(requestObject, "google")
                }
            }

        }
    }

    private fun startGoogleSignIn() {

        // Signing out first clears the cached account, so the picker is shown again instead of
        // silently reusing the previous account.
        googleSignInClient?.signOut()

        val signInIntent = googleSignInClient?.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    private fun loginWithFacebook() {
        // This local is the LoginManager, not the callbackManager field. Its result returns
        // through onActivityResult.
        val callbackManager = LoginManager.getInstance()

        callbackManager.logInWithReadPermissions(this, Arrays.asList("email"))
    }

    private fun registerFacebookCallback() {

        // Created in onCreate, so it exists before any login result is forwarded to it.
        callbackManager = CallbackManager.Factory.create()

        val callBack = object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The profile request runs asynchronously. Its callback builds the
                // RegistrationRequest from the returned JSON.
                val request = GraphRequest.newMeRequest(loginResult.accessToken) { jsonObject : JSONObject?, response: GraphResponse? ->

                    try {
                        // JSONObject.getString throws JSONException for a missing key, for example
                        // when the user withheld the email. That leads to the toast asking for it.
                        val email = jsonObject?.getString("email")
                        val id = jsonObject?.getString("id")
                        val firstName = jsonObject?.getString("first_name")
                        val lastName = jsonObject?.getString("last_name")
                        val loginType = Constants.LoginType.FACEBOOK
                        val registrationRequest = RegistrationRequest(email, id ,firstName, null, lastName, loginType, null)
                        if(! signature?.trim().isNullOrEmpty()) {
                            initSocialMediaRegistrationV2(registrationRequest, "truecaller")
                        } else {
                            initSocialMediaRegistration(registrationRequest, "facebook")
                        }
                    } catch (e: JSONException) {
                        SugarToast(activity as AppCompatActivity).showMessage(resources.getString((R.string.title_please_provide_facebook_email)))
                        e.printStackTrace()
                    }

                }
                val parameters = Bundle()
                // Limits the profile response to the four fields read above.
                parameters.putString("fields", "id,email,first_name,last_name")
                request.parameters = parameters
                request.executeAsync()
            }

            override fun onCancel() {
                // A cancelled Facebook login only shows a toast.
                SugarToast(activity as AppCompatActivity).showMessage(resources.getString((R.string.title_login_cancelled)))
            }

            override fun onError(error: FacebookException) {
                SugarToast(activity as AppCompatActivity).showMessage(error.message.toString())
            }


        }

        // Links the callback to the manager, so forwarded activity results are delivered to it.
        LoginManager.getInstance().registerCallback(callbackManager, callBack)

    }

    /**
     * V1 registration. It joins the account details with the phone number and transactionId from
     * the arguments and the session guid. The response is observed on the fragment view's
     * lifecycle.
     */
    private fun initSocialMediaRegistration(registrationRequest: RegistrationRequest, source: String) {

        // This guid is sent with the request. The response observer removes it from the session on
        // success.
        val guid = SessionPreferences.getGuid(requireActivity())
        val requestData = OtpUserRegister(registrationRequest.email, registrationRequest.first_name, registrationRequest.last_name, phoneNumber, transactionId, guid)
        // Inside execute, this refers to the handler itself, which is passed to the observer as
        // its network handler.
        val httpHandler: SugarHttpHandler? = object : SugarHttpHandler() {
            override fun execute() {
                val livedata = otpViewModel.otpUserRegister(requestData)
                // Observing with viewLifecycleOwner stops delivery once the fragment's view is
                // destroyed.
                livedata?.observe(viewLifecycleOwner, RegistrationResponseObserver(this, this@SignUpFragment, source, registrationRequest, activity))
            }
        }
        httpHandler?.start()


    }
    private fun initSocialMediaRegistrationV2(registrationRequest: RegistrationRequest, source: String) {

        val guid = SessionPreferences.getGuid(requireActivity())
        // Unlike V1, the request also carries the signature and otp taken from the arguments.
        val requestData = OtpUserRegisterV2(registrationRequest.email, registrationRequest.first_name, registrationRequest.last_name, phoneNumber, transactionId, guid, signature, otp)
        val httpHandler: SugarHttpHandler? = object : SugarHttpHandler() {
            override fun execute() {
                val livedata = otpViewModel.otpUserRegisterV2(requestData)
                livedata?.observe(viewLifecycleOwner, RegistrationV2ResponseObserver(this, this@SignUpFragment, source, registrationRequest, activity))
            }
        }
        httpHandler?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Configures the host activity's action bar for up navigation without a title. The bar may
        // be absent, hence the safe calls.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        AnalyticsTracker.trackSignupViewed(activity as Context)
        // Both sign-in clients are prepared here, before any click or activity result can need
        // them.
        initGoogleSignIn()
        registerFacebookCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding receives the fragment's ViewModel, so the form fields and onClick share it.
        fragmentSignUpBinding = FragmentSignUpBinding.inflate(inflater, container, false).also { binding->
            binding.setViewModel(otpViewModel)
        }
        return fragmentSignUpBinding?.root
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.textview_contact_us -> {
                // Opens a mail app for the contact address. If no app handles it, the
                // ActivityNotFoundException is caught and nothing happens.
                val openEmailIntent = Intent(Intent.ACTION_SENDTO)
                openEmailIntent.data = Uri.parse("mailto:hello@store.example")
                AnalyticsTracker.trackContactUsTapped(activity as Context)
                try {
                    startActivity(openEmailIntent)
                } catch (e: ActivityNotFoundException) {
                }
            }
            R.id.iv_google -> {
                // The skipButton of the host, read as OTPActivity, is used only as an analytics
                // argument. A different host type makes this cast throw.
                val otpActivity = activity as OTPActivity?
                AnalyticsTracker.trackSignInState(activity as AppCompatActivity,
                        Constants.LoginType.getLoginInString(Constants.LoginType.GOOGLE), otpActivity?.skipButton)
                startGoogleSignIn()
            }
            R.id.iv_facebook -> {
                val otpActivity = activity as OTPActivity?
                AnalyticsTracker.trackSignInState(activity as AppCompatActivity,
                        Constants.LoginType.getLoginInString(Constants.LoginType.FACEBOOK), otpActivity?.skipButton)
                loginWithFacebook()
            }
            R.id.button_sign_me_up -> {
                val otpActivity = activity as OTPActivity?
                AnalyticsTracker.trackSignInState(activity as AppCompatActivity,
                        Constants.LoginType.getLoginInString(Constants.LoginType.NORMAL), otpActivity?.skipButton)
                // Registration is sent only when every validated field passes. Otherwise nothing
                // is sent.
                if (validator?.validate() == true) {
                    val registrationRequest = RegistrationRequest(
                            otpViewModel.email.value as String?,
                            null,
                            otpViewModel.firstName.value as String?,
                            null,
                            otpViewModel.lastName.value as String?,
                            Constants.LoginType.NORMAL,
                            null
                    )
                    // A non-blank signature selects V2; otherwise the V1 call is tagged with
                    // source "email".
                    if(! signature?.trim().isNullOrEmpty()) {
                        initSocialMediaRegistrationV2(registrationRequest, "truecaller")
                    } else {
                        initSocialMediaRegistration(registrationRequest, "email")
                    }



                }
            }
            R.id.footer_text -> {

                val bundle = Bundle()
                // The terms page is wrapped in a Menu parcelable and opened in the in-app web
                // view.
                val menu = Menu(
                        null,
                        "Terms & Conditions",
                        "https://in.store.example/pages/terms-conditions"
                )
                bundle.putParcelable(Constants.Intent.Menu, menu)
                IntentNavigator.openSugarWebView(requireActivity() as AppCompatActivity, bundle)
            }
        }
    }

}
