/*
 * Runs the login screen, offering email login, password reset, and Google and Facebook sign-in.
 * onCreate binds the layout and reads the skip flag from the intent, then sets up click listeners,
 * the Google client and the Facebook callback. Google sign-in and the Facebook SDK both return
 * through onActivityResult. Each social path turns the returned profile into a RegistrationRequest
 * for handleRegistration. The skip flag decides whether the toolbar shows an up arrow or a skip
 * item, and where back leads.
 */
package com.app.sugarcosmetics.login

import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.omega_r.libs.OmegaCenterIconButton
import app.databinding.ToolbarLayoutBinding
import app.dialog.SugarToast
import handler.ForgetPasswordHandler
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import java.util.Arrays
import app.navigation.IntentNavigator
import org.json.JSONException
import app.session.SessionPreferences
import app.session2.UserSession
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.GraphRequest
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import app.auth.viewmodel.AccountViewModel
import app.auth.viewmodel.RegistrationViewModel

class LoginActivity : SugarActivity(), View.OnClickListener {

    /**
     * Set in onCreate; every later use goes through a safe call, so nothing runs against it before
     * the layout is inflated.
     */
    private var binding: ToolbarLayoutBinding? = null
    /**
     * Created lazily on first access, which is the binding call in onCreate; the provider scopes
     * it to this activity so it outlives configuration changes.
     */
    private val loginViewModel by lazy { ViewModelProviders.of(this).get(AccountViewModel::class.java) }
    private var validator: Validator? = null
    /**
     * Null when the intent has no extras at all; every check compares against true, so null acts
     * like false.
     */
    private var skipButtonEnabled: Boolean? = null
    private val userViewModel by lazy { ViewModelProviders.of(this).get(RegistrationViewModel::class.java) }
    /**
     * Created in setupFacebookLogin; Facebook login results reach the registered callback only
     * through this manager in onActivityResult.
     */
    private var callbackManager: CallbackManager? = null
    private var proceedToPreviousScreen: String? = null
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * The same value starts the Google sign-in and matches its result.
     */
    private var googleSignInRequestCode = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsEvents.onActivityCreated(this)
        // Must run before the binding setters and before setupClickListeners, which builds the
        // validator from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding?.setSecondaryViewModel(loginViewModel)
        binding?.lifecycleOwner = this
        binding?.setForgetPasswordHandler(ForgetPasswordHandler())
        // The toolbar has to be installed before any supportActionBar call below, otherwise those
        // calls find no action bar.
        setSupportActionBar(findViewById(R.id.toolbar))

        // getBoolean yields false when the key is missing but extras exist, and the safe call
        // yields null when there are no extras.
        skipButtonEnabled = intent.extras?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        proceedToPreviousScreen = intent.getStringExtra(
            Constants.Activity.proceedToPreviousScreenAfterLogin
        )
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // In skip mode there is no up arrow; the skip menu item and onBackPressed send the user
        // home instead.
        if(skipButtonEnabled != true) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        setupClickListeners()
        setupGoogleLogin()
        setupFacebookLogin()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_skip, menu)
        // Shown only when the flag is exactly true; false and null both hide it.
        menu.findItem(R.id.navigation_skip).isVisible = skipButtonEnabled == true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_skip -> {
                // Records the skip in preferences before logging it and opening home, which also
                // finishes this screen.
                SessionPreferences.incrementUserSkipButtonCount(this)
                AnalyticsTracker.trackScreenView(this, "opt_login_skipped")
                IntentNavigator.openHomeAndFinish(this)
            }
            android.R.id.home -> finish()
        }
        // Reports every item as handled, including ids not matched above.
        return true
    }


    private fun setupClickListeners() {
        // Wraps the already-inflated binding, so this depends on onCreate having set it first.
        validator = Validator(binding)
        binding?.appBarLayout?.continueButton?.setOnClickListener(this)
        findViewById<OmegaCenterIconButton>(R.id.button_google).setOnClickListener(this)
        findViewById<OmegaCenterIconButton>(R.id.button_facebook).setOnClickListener(this)
        binding?.appBarLayout?.titleText?.setOnClickListener(this)
        findViewById<TextView>(R.id.textview_create_account).setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.textinput_forgot_password -> {
                forgetPassword()
            }
            R.id.button_continue -> {
                // Each login path logs its login type together with the skip flag before starting.
                AnalyticsTracker.trackSubscriptionChange(this, Constants.LoginType.NORMAL, skipButtonEnabled)
                validateAndLogin()
            }
            R.id.button_facebook -> {
                AnalyticsTracker.trackSubscriptionChange(this, Constants.LoginType.FACEBOOK, skipButtonEnabled)
                loginWithFacebook()
            }
            R.id.button_google -> {
                AnalyticsTracker.trackSubscriptionChange(this, Constants.LoginType.GOOGLE, skipButtonEnabled)
                loginWithGoogle()
            }
            R.id.textview_create_account -> {
                val bundle = Bundle()
                // The flag is forwarded only when non-null, so registration sees the same
                // absent-versus-false distinction this screen received.
                skipButtonEnabled?.let {
                    bundle.putBoolean(Constants.Bundle.SKIP_BUTTON, it)
                }
                IntentNavigator.openRegistration(this, bundle)
            }
        }
    }

    fun onValidationSucceeded() {}

    private fun forgetPassword() {
        val layoutInput = binding?.appBarLayout?.textInput
        // Validates only the text input layout rather than the whole form, and the reset request
        // is made only when that passes.
        if (validator?.validate(layoutInput) == true) {
            val sugarHttpHandler = object: SugarHttpHandler() {
                override fun execute() {
                    // The observer gets both the activity and the handler; the success and
                    // server-failure branches each show the server's message in a long Snackbar on
                    // main_layout.
                    loginViewModel.requestForgetPassword()?.observe(this@LoginActivity, object: SugarBlockingUiNetworkObserver<ForgetPasswordResponse, RefreshTokenMainRespone>(this@LoginActivity, this) {
                        override fun responseIsOkWithFailFromSugarServer(data: ForgetPasswordResponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            val root = findViewById<ConstraintLayout>(R.id.main_layout)
                            Snackbar.make(root, data?.message.toString(), Snackbar.LENGTH_LONG).show()
                        }

                        override fun responseIsOkWithSuccessFromSugarServer(data: ForgetPasswordResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(data)
                            val root = findViewById<ConstraintLayout>(R.id.main_layout)
                            Snackbar.make(root, data?.message.toString(), Snackbar.LENGTH_LONG).show()
                        }
                    })
                }
            }
            sugarHttpHandler.start()
        }
    }

    private fun setupFacebookLogin() {
        callbackManager = CallbackManager.Factory.create()
        // Ties the callback to callbackManager, so it fires only after onActivityResult forwards
        // the login result.
        LoginManager.getInstance().registerCallback(
            callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    val accessToken = loginResult.accessToken

                    // After Facebook login succeeds, fetches the user's own profile with the new
                    // token to get identity fields.
                    val request = GraphRequest.newMeRequest(accessToken) { `object`, _ ->
                        try {
                            // JSONObject.getString throws JSONException for a missing key, so a
                            // profile without email, for instance when email was not granted,
                            // lands in the catch below.
                            val facebookId = `object`?.getString("id")
                            val firstName = `object`?.getString("first_name")
                            val lastName = `object`?.getString("last_name")
                            val email = `object`?.getString("email")

                            // The Facebook id goes in the second argument, while the Google path
                            // puts its account id in the fourth.
                            handleRegistration(
                                RegistrationRequest(
                                    email,
                                    facebookId,
                                    firstName,
                                    null,
                                    lastName,
                                    Constants.LoginType.FACEBOOK,
                                    null
                                )
                            )
                        } catch (e: JSONException) {

                            SugarToast(this@LoginActivity).showMessage(resources.getString(R.string.title_please_provide_facebook_email))
                            e.printStackTrace()
                        }
                    }
                    val parameters = Bundle()
                    // Limits the profile response to the four keys read above.
                    parameters.putString("fields", "id,first_name,last_name,email")
                    request.parameters = parameters
                    // Runs in the background; the lambda above receives the response later.
                    request.executeAsync()
                }

                override fun onCancel() {
                    SugarToast(this@LoginActivity).showMessage(
                        resources.getString(R.string.title_login_cancelled)
                    )
                }

                override fun onError(exception: FacebookException) {
                    SugarToast(this@LoginActivity).showMessage(exception.message.toString())
                }
            })
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Pass the activity result back to the Facebook SDK
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        // Only successful results carrying the Google request code are parsed, so a cancelled
        // Google sign-in is silently ignored.
        if (resultCode == RESULT_OK && requestCode == googleSignInRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws ApiException when the sign-in task failed instead of returning
            // null.
            val account = task?.getResult(ApiException::class.java)
            account?.let {
                // Caches the device id before the account data is passed on for registration.
                UserSession.cacheAndroidId(this)

                with(it) {
                    handleRegistration(
                        RegistrationRequest(
                            email,
                            null,
                            givenName,
                            id,
                            familyName,
                            Constants.LoginType.GOOGLE,
                            null
                        )
                    )
                }
            }
        }
    }

    private fun setupGoogleLogin() {
        // requestEmail adds the email scope to the default sign-in, so account.email can be filled
        // in onActivityResult.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun loginWithGoogle() {
        // The chosen account comes back in onActivityResult under googleSignInRequestCode.
        startActivityForResult(googleSignInClient?.signInIntent, googleSignInRequestCode)
    }

    private fun loginWithFacebook() {
        // The email permission is what lets the Graph request return the email field.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile", "user_friends"))
    }

    fun handleRegistration(registrationRequest: RegistrationRequest) {
    }

    override fun onBackPressed() {
        // In skip mode, back opens home and finishes this screen instead of returning to the
        // previous one.
        if (skipButtonEnabled == true) {
            IntentNavigator.openHomeAndFinish(this)
        } else super.onBackPressed()
    }

    private fun validateAndLogin() {
        // Unlike forgetPassword, this validates every rule the validator knows, and logs only
        // after validation passes.
        if (validator?.validate() == true) {
            AnalyticsTracker.trackAccountSessionChange(this, skipButtonEnabled)
            onValidationSucceeded()
        }
    }
}
