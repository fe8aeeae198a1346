/*
 * Runs the sign-up screen: an email form checked by a Validator, plus Google and Facebook sign-in,
 * each of which builds a RegistrationRequest and hands it to handleRegistration. onCreate must set
 * up the data binding first, because setupViews builds the Validator from it. It must also
 * register the Google client and the Facebook callback before any button can start a login. Both
 * third-party flows return through onActivityResult: every result goes to the Facebook callback
 * manager, and only a successful result with the Google request code is read as a Google account.
 * The skip flag from the launching intent decides whether the skip menu item or the up button is
 * shown.
 */
package com.app.sugarcosmetics.login

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.auth.viewmodel.RegistrationViewModel
import app.databinding.RegistrationBinding
import app.dialog.SugarToast as MessageToast
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.facebook.FacebookException
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.omega_r.libs.OmegaCenterIconButton
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import org.json.JSONException
import org.json.JSONObject
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import java.util.Arrays

class RegistrationActivity : SugarActivity(), View.OnClickListener {

    /**
     * Built from the binding in setupViews; onClick treats a null validator the same as a failed
     * check and does not create the account.
     */
    private var validator: Validator? = null
    private var binding: RegistrationBinding? = null
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Request code for the Google sign-in activity; onActivityResult compares against it, so
     * results with any other code are never read as a Google account.
     */
    private var googleRequestCode = 0
    /**
     * Created in setupFacebookLogin and fed every activity result, which is how the Facebook login
     * outcome reaches the registered callback.
     */
    private var facebookCallbackManager: CallbackManager? = null

    // Used to hide and show the skip menu item and the back button
    private var skipButton: Boolean? = null

    /**
     * Created on first access, which is the binding call in onCreate, and scoped to this activity
     * through ViewModelProviders so it outlives configuration changes.
     */
    private val viewModel: RegistrationViewModel by lazy {
        ViewModelProviders.of(this).get(RegistrationViewModel::class.java)
    }

    private fun createAccount() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsEvents.logSignupView(this)
        // Must come before setupViews, which wraps this binding in the Validator; setting the
        // lifecycle owner lets LiveData in the view model update the layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration)
        binding?.setViewModel(viewModel)
        binding?.lifecycleOwner = this

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val intent = intent.extras
        // getBoolean gives false when the key is absent and the safe call gives null when there
        // are no extras, so only an explicit true hides the up button below and shows the skip
        // item.
        skipButton = intent?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        if (skipButton != null && skipButton == true) {

        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        setupViews()
        setupGoogleSignIn()
        setupFacebookLogin()
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.menu_skip, menu)
        val navigationSkip = menu.findItem(R.id.navigation_skip)
        // Visible only for an explicit true; false or null hides it.
        navigationSkip.isVisible = skipButton == true
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed here first so the Facebook callback registered in
        // setupFacebookLogin can fire; this runs regardless of the Google check below.
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        // A cancelled Google sign-in, or a result with any other request code, is not read here.
        if (resultCode == RESULT_OK && requestCode == googleRequestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            val account = task?.getResult(ApiException::class.java)
            account?.let {
                // Google fills the email, given name, account id and family name into the first,
                // third, fourth and fifth arguments, while the Facebook path puts its id in the
                // second argument, so the two login types never share an id slot.
                val request = RegistrationRequest(
                    it.email,
                    null,
                    it.givenName,
                    it.id,
                    it.familyName,
                    Constants.LoginType.GOOGLE,
                    null
                )
                handleRegistration(request)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.navigation_skip -> {
                // Counts the skip in session preferences and tracks it before opening home in a
                // new task; the return value then comes from the default handling.
                SessionPreferences.incrementUserSkipButtonCount(this)
                AnalyticsTracker.trackScreenView(this, "opt_signup_skipped")
                IntentNavigator.openHomeNewTask(this)
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_create_account -> {
                // Tracked before validation, so the event is sent even when the form fails to
                // validate.
                AnalyticsTracker.trackSignInState(this, Constants.LoginType.NORMAL, skipButton)
                if (validator?.validate() == true) {
                    createAccount()
                }
            }
            R.id.button_google -> {
                AnalyticsTracker.trackSignInState(this, Constants.LoginType.GOOGLE, skipButton)
                loginWithGoogle()
            }
            R.id.button_facebook -> {
                AnalyticsTracker.trackSignInState(this, Constants.LoginType.FACEBOOK, skipButton)
                loginWithFacebook()
            }
            R.id.textview_terms_and_condtions -> {
                val bundle = Bundle()
                // The terms page opens in the in-app web view, described by a Menu entry with no
                // first value, a title and a URL, passed under Constants.Intent.Menu.
                val menu = Menu(
                    null,
                    "Terms & Conditions",
                    "https://in.storefront.example/pages/terms-conditions"
                )
                bundle.putParcelable(Constants.Intent.Menu, menu)
                IntentNavigator.openSugarWebView(this, bundle)
            }
            R.id.textview_already_account -> {
                // Hands off to the OTP login screen with no extras and closes this screen.
                IntentNavigator.openOtpScreenAndFinish(this,null)
            }
        }
    }

    private fun loginWithFacebook() {
        // Asks only for the email read permission; the outcome comes back through onActivityResult
        // to the callback registered in setupFacebookLogin.
        LoginManager.getInstance().logInWithReadPermissions(this@RegistrationActivity, Arrays.asList("email"))
    }

    private fun loginWithGoogle() {
        // The result comes back to onActivityResult under googleRequestCode.
        startActivityForResult(googleSignInClient?.signInIntent, googleRequestCode)
    }

    private fun setupFacebookLogin() {
        // Must run before loginWithFacebook, since this manager and the callback below are what
        // receive the login result.
        facebookCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // A successful login only yields an access token, so a Graph me-request
                    // fetches the profile asynchronously and its callback builds the registration
                    // request.
                    val request = GraphRequest.newMeRequest(loginResult.accessToken) { jObj, response ->
                        handleProfile(this@RegistrationActivity, jObj, response)
                    }
                    val parameters = Bundle()
                    // Limits the returned profile to the four fields read in handleProfile.
                    parameters.putString("fields", "id,email,first_name,last_name")
                    request.parameters = parameters
                    request.executeAsync()
                }

                private fun handleProfile(registrationActivity: RegistrationActivity, jObj: JSONObject?, response: GraphResponse?) {
                    // getString throws JSONException when a key is missing, for example when no
                    // email came back, which shows the please-provide-email toast instead of
                    // registering; a null jObj makes every argument null without throwing.
                    try {
                        val request = RegistrationRequest(
                            jObj?.getString("email"),
                            jObj?.getString("id"),
                            jObj?.getString("first_name"),
                            null,
                            jObj?.getString("last_name"),
                            Constants.LoginType.FACEBOOK,
                            null
                        )
                        registrationActivity.handleRegistration(request)
                    } catch (e: JSONException) {
                        MessageToast(registrationActivity).showMessage(registrationActivity.resources.getString(R.string.title_please_provide_facebook_email))
                        e.printStackTrace()
                    }
                }

                override fun onCancel() {
                    MessageToast(this@RegistrationActivity).showMessage(resources.getString(R.string.title_login_cancelled))
                }

                override fun onError(exception: FacebookException) {
                    MessageToast(this@RegistrationActivity).showMessage(exception.message.toString())
                }
            }
        )
    }

    private fun setupGoogleSignIn() {
        // requestEmail makes the signed-in account carry the email read in onActivityResult;
        // without it the first request argument would be null.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun setupViews() {
        // The activity is the click listener for every button here and routes them by view id in
        // onClick.
        validator = Validator(binding)
        binding?.contentRegistration?.submitButton?.setOnClickListener(this)
        findViewById<OmegaCenterIconButton>(R.id.button_google).setOnClickListener(this)
        findViewById<OmegaCenterIconButton>(R.id.button_facebook).setOnClickListener(this)
        findViewById<TextView>(R.id.textview_terms_and_condtions).setOnClickListener(this)
        findViewById<TextView>(R.id.textview_already_account).setOnClickListener(this)
    }

    private fun handleRegistration(customerRequest: RegistrationRequest) {
    }

}
