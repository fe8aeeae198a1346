/*
 * Collects a guest shopper's contact and delivery details, registers them with the server, checks
 * the pin code and then opens the payment screen for a result, passing the cart along. onCreate
 * binds the layout to CheckoutAddressViewModel, whose LiveData fields hold the form, then starts
 * the Truecaller SDK and asks for a profile, wires the listeners and prefills the form. A
 * six-character pin code fetches city, state and country into the form. Saving either creates a
 * guest account or, after a Truecaller profile was verified for a new user, registers that user
 * and creates an address. Both paths end in checkPincode.
 */
package com.app.sugarcosmetics.guest_checkout

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.address.AddressViewModel
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.auth.viewmodel.OtpViewModel
import app.databinding.AddressFormBaseBinding
import app.dialog.SugarToast
import app.navigation.IntentNavigator
import app.session.SecurityToken
import app.session.SessionPreferences
import app.session.UserObject
import address.viewmodel.CheckoutAddressViewModel
import br.com.ilhasoft.support.validation.Validator
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.PincodeResponse
import com.app.sugarcosmetics.entity.address.PincodeResponseBody
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.entity.guest_checkout.GuestUserDetails
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponsebody
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.truecaller.android.sdk.ITrueCallback
import com.truecaller.android.sdk.TrueError
import com.truecaller.android.sdk.TrueProfile
import com.truecaller.android.sdk.TruecallerSDK
import com.truecaller.android.sdk.TruecallerSdkScope
import kotlinx.android.synthetic.main.activity_guest_checkout.*

class GuestCheckoutActivity : AppCompatActivity(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    // Holds the last pin code check result. Both checkPincode callbacks store it just before they
    // open the payment screen.
    private var pincodeResponse: PincodeVerifyResponse? = null
    private var validator: Validator? = null
    // Set in onCreate. It must exist before setupViews, which builds the Validator around it.
    private var binding: AddressFormBaseBinding? = null
    private var isGuestFlow = true
    // firstName, lastName, email and phoneNumber are filled by the setters after Truecaller
    // verification. fillGuestDetails later overwrites firstName and lastName with the server's
    // guest data.
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var phoneNumber: String? = null
    // Only onOtpVerified sets this to true. The save button reads it to choose between
    // createGuestAccount and registerSocialUser.
    private var isOtpVerified: Boolean = false
    // Written by both createAddress callbacks, and passed as the selected address to checkPincode
    // on the success path.
    private var address: Address? = null

    // Truecaller
    private var sdkCallback: ITrueCallback = object : ITrueCallback {
        override fun onFailureProfileShared(trueError: TrueError) {
            // Types 1 and 3 each show their own toast. Type 14, and any type not listed, shows
            // nothing.
            if (trueError.errorType == 14) {
                // no message for this error type
            } else if (trueError.errorType == 1) {
                SugarToast(this@GuestCheckoutActivity).showMessage(resources.getString(R.string.error_message_network_failure))
            } else if (trueError.errorType == 3) {
                SugarToast(this@GuestCheckoutActivity).showMessage(resources.getString(R.string.error_message_profile_not_found))
            }
        }

        override fun onSuccessProfileShared(trueProfile: TrueProfile) {
            // The language is sent only when the locale has a country. For example, language "en"
            // with country "IN" sends "en", while an empty country sends "".
            val locale = if (!trueProfile.userLocale.country.isNullOrEmpty())
                trueProfile.userLocale.language else ""
            // The arguments are positional, so their order must match the
            // VerifyTruecallerUserRequest constructor.
            val request = VerifyTruecallerUserRequest(
                    trueProfile.avatarUrl,
                    trueProfile.countryCode, trueProfile.email,
                    trueProfile.firstName, trueProfile.gender,
                    trueProfile.isAmbassador,
                    trueProfile.isSimChanged,
                    trueProfile.isTrueName,
                    trueProfile.lastName,
                    trueProfile.payload,
                    trueProfile.phoneNumber,
                    trueProfile.requestNonce,
                    trueProfile.signature,
                    trueProfile.signatureAlgorithm,
                    locale,
                    trueProfile.verificationTimestamp)
            verifyTruecallerUser(request)
        }

        // This only prints the error. Nothing else in this activity continues the flow from here.
        override fun onVerificationRequired(trueError: TrueError?) {
            println("TrueError : ${trueError}")
        }

    }
    // Assigned in initTruecaller during onCreate. Reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var trueScope: TruecallerSdkScope
    // signature and transactionId come from a verified Truecaller profile and are sent in
    // registerSocialUser's OtpUserRegisterV2 request.
    private var signature: String? = null
    // Set by onOtpVerified. The save button only calls registerSocialUser while this is non-null.
    private var otpResponseBody: VerifyOTPResponsebody? = null
    private var transactionId: String? = null

    // Each view model is created on first access and scoped to this activity through
    // ViewModelProvider. The binding and the network calls therefore share one instance, which
    // survives configuration changes.
    private val guestViewModel: CheckoutAddressViewModel by lazy {
        ViewModelProvider(this).get(CheckoutAddressViewModel::class.java)
    }
    private val addressViewModel: AddressViewModel by lazy {
        ViewModelProvider(this).get(AddressViewModel::class.java)
    }
    private val loginViewModel: OtpViewModel by lazy {
        ViewModelProvider(this).get(OtpViewModel::class.java)
    }
    // Read from the intent extras in setupViews. When it is null, buildCartDetails does nothing
    // and checkPincode adds no cart to the payment bundle.
    private var cart: Cart? = null
    // These fields, down to bagQuantity, are filled from the guest response and the cart only to
    // feed the trackGuestCheckout analytics call.
    private var emailId: String? = null
    private var phone: String? = null
    private var address1: String? = null
    private var address2: String? = null
    private var city: String? = null
    private var province: String? = null
    private var country: String? = null
    private var zip: String? = null
    private var productTitles: String? = null
    private var variantTitles: String? = null
    private var total: String? = null
    private var bagQuantity: String? = null

    fun getAddress(): Address? {
        return address
    }

    fun setAddress(value: Address?) {
        address = value
    }

    private fun getViewModel() = guestViewModel

    fun getCart(): Cart? = cart

    // Turns the cart into the text fields that trackGuestCheckout sends. The name and variant
    // lists become List.toString output; products titled Lip and Kohl give productTitles "[Lip,
    // Kohl]". Nothing changes when cart is null.
    private fun buildCartDetails() {
        var lineItemsProductCode = arrayListOf<String>()
        var lineItemsProductName = arrayListOf<String>()
        var lineItemsProductVariant = arrayListOf<String>()

        if (cart != null) {
            val list = cart?.products
            val product = list?.size

            // A null bag_quantity becomes the text "null".
            bagQuantity = cart?.bag_quantity.toString()

            // Products in the cart
            if (product != null && product > 0) {
                // Each product adds its type, its title and the title of its first variant. A null
                // variants list yields the text "null".
                for (i in 0..product - 1) {
                    lineItemsProductCode.add(list!![i].product_type.toString())
                    lineItemsProductName.add(list[i].title.toString())
                    lineItemsProductVariant.add(list[i].variants?.get(0)?.title.toString())
                }
            }
            // Gift-with-purchase products
            val gwpProducts = cart?.gwp_products

            val gwpCount = gwpProducts?.size

            // Only the first gift-with-purchase product is appended. Its title goes into both the
            // name list and the variant list.
            if (gwpCount != null && gwpCount > 0) {
                lineItemsProductCode.add(gwpProducts!![0].product_type.toString())
                lineItemsProductName.add(gwpProducts[0].title.toString())
                lineItemsProductVariant.add(gwpProducts[0].title.toString())
            }

            productTitles = lineItemsProductName.toString()
            variantTitles = lineItemsProductVariant.toString()

            // This stays null when the cart has no invoice.
            total = cart?.invoice?.total
        }
    }

    fun setPincodeResponse(value: PincodeVerifyResponse?) {
        pincodeResponse = value
    }


    // Gives the JVM method its own name, so it does not clash with the getter generated for the
    // lazily delegated loginViewModel property.
    @JvmName("getLoginViewModelFun")
    fun getLoginViewModel() = loginViewModel

    fun setFirstName(value: String?) {
        firstName = value
    }

    fun setLastName(value: String?) {
        lastName = value
    }

    fun setEmail(value: String?) {
        email = value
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

    // The profile result arrives later through sdkCallback, after onActivityResult forwards it.
    // Any exception from the SDK is caught and dropped, so no prompt and no error appear.
    fun requestTruecallerProfile() {
        try {
            TruecallerSDK.getInstance().getUserProfile(this)
        } catch (e: Exception) {
        }
    }

    // Sends the verification through the login view model inside a SugarHttpHandler and watches it
    // with a blocking observer. The server's response type then picks the next step.
    fun verifyTruecallerUser(verifyTruecallerUserRequest: VerifyTruecallerUserRequest) {
        AnalyticsTracker.trackSubmitOtp(this)
        val sugarHttpHandler = object : SugarHttpHandler(this@GuestCheckoutActivity) {
            override fun execute() {
                getLoginViewModel().verifyTruecallerUser(verifyTruecallerUserRequest)?.observe(this@GuestCheckoutActivity, object : SugarBlockingUiNetworkObserver<VerifyOTPResponse, RefreshTokenMainRespone>(this@GuestCheckoutActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: VerifyOTPResponse?) {
                        // The identity fields are stored before the branch. onOtpVerified and
                        // registerSocialUser read them later.
                        setPhoneNumber(verifyTruecallerUserRequest.phoneNumber)
                        setTransactionId(response?.resbody?.transactionId)
                        setFirstName(verifyTruecallerUserRequest.firstName)
                        setLastName(verifyTruecallerUserRequest.lastName)
                        setEmail(verifyTruecallerUserRequest.email)
                        setSignature(verifyTruecallerUserRequest.signature)
                        // A preverified user is logged in right away by onOtpNewUser and sent to
                        // the cart tab.
                        if (response?.type == Constants.UserLogin.preverified) {
                            AnalyticsTracker.trackLoginState(appCompatActivity, false)
                            super.responseIsOkWithSuccessFromSugarServer()
                            onOtpNewUser(response!!)
                            AnalyticsTracker2.trackLoginType(appCompatActivity, response.type.toString())
                        } else if (response?.type == Constants.UserLogin.multipleUser) {
                            super.responseIsOkWithSuccessFromSugarServer()
                            getViewModel().landmark.setValue(response!!.resbody?.phone)
                            getViewModel().email.setValue(response.resbody?.email)
                            getViewModel().state.setValue(response.resbody?.first_name)
                        } else if (response?.type == Constants.UserLogin.newUser) {
                            AnalyticsTracker.trackAccountCreation(appCompatActivity, false)
                            super.responseIsOkWithSuccessFromSugarServer()
                            onOtpVerified(response!!)
                            AnalyticsTracker2.trackLoginType(appCompatActivity, response.type.toString())
                        } else {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                        }
                    }
                })
            }
        }
        sugarHttpHandler.start()
    }

    private fun onOtpVerified(response: VerifyOTPResponse) {
        // A number starting with "+91": "+919876543210" splits into ["", "9876543210"], and index
        // 1 is the ten digits that go into landmark. A number without "+91" goes in whole.
        var phonenum = phoneNumber?.split("+91")
        getViewModel().landmark.setValue(phonenum?.getOrNull(1) ?: phoneNumber)
        // The first name goes into state and the last name into city. registerSocialUser later
        // reads email and city back from the view model.
        getViewModel().state.setValue(firstName)
        getViewModel().email.setValue(email)
        getViewModel().city.setValue(lastName)

        isOtpVerified = true
        otpResponseBody = response.resbody
    }

    // Builds the session user and token from the verified response and opens the cart tab as a
    // logged-in user. A null id becomes the customerId text "null".
    private fun onOtpNewUser(response: VerifyOTPResponse) {
        val userObject = UserObject(
                email = response.resbody?.email,
                password = null,
                customerId = response.resbody?.id.toString(),
                firstName = response.resbody?.first_name,
                lastName = response.resbody?.last_name,
                loginType = Constants.LoginType.NORMAL,
                sugarUserToken = null,
                referal_code = null,
                phoneNumber = response.resbody?.phone
        )
        val securityToken = SecurityToken(
                response.resbody?.token,
                response.resbody?.refresh_token
        )
        IntentNavigator.loginAndOpenCartTab(this@GuestCheckoutActivity, userObject, securityToken)
    }


    // Must run after onCreate sets binding, because the Validator wraps it. It also loads the cart
    // from the extras before any save can use it.
    fun setupViews() {
        val extras = intent.extras
        cart = extras?.getParcelable<Cart>(Constants.Bundle.cart)
        validator = Validator(binding)
        button_login.setOnClickListener(this)
        save_guess_address_btn.setOnClickListener(this)
        btn_getDetails.setOnClickListener(this)

        edittext_pincode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // Only a length of exactly six starts a fetch. "56003" does nothing, "560034"
                    // fetches, and deleting a seventh character back to six fetches again.
                    if (s.length == 6) {
                        fetchPincode(s.toString())
                    }
                }
            }
        })

    }

    // Prefill data from the address passed in the extras, otherwise load the guest's details
    private fun prefillFromAddress() {
        // Uses the address passed in the extras when there is one, and otherwise asks the server
        // for the guest's saved details.
        val extras = intent.extras
        val passedAddress = extras?.getParcelable<Address>(Constants.Bundle.addressList)

        if (!passedAddress?.address2.isNullOrEmpty()) {
            getViewModel().addressLine.setValue(passedAddress?.address2)
        }
        // A null zip becomes "null", whose length is 4, so it skips this branch. A six-character
        // zip is stored in alternateMobile, which later supplies the pin code to checkPincode.
        if (passedAddress?.zip.toString().length == 6) {
            getViewModel().alternateMobile.setValue(passedAddress?.zip)
            fetchPincode(passedAddress?.zip!!)
        }
        // The server's guest details are fetched only when no address was passed in, so a passed
        // address is never overwritten by them.
        if (passedAddress == null) {
            getGuestDetails()
        }
    }

    // Checks the fields in form order and stops at the first failure, so only one error shows at a
    // time. The email must also match Patterns.EMAIL_ADDRESS, not just be non-blank.
    fun validateFields(): Boolean {
        if (edittext_first_name.text.isNullOrBlank()) {
            textinput_first_name.setError(getString(R.string.title_first_name_is_empty_error))
            return false
        }
        if (edittext_phone_number.text.isNullOrBlank()) {
            textinput_phone_number.setError(getString(R.string.title_phone_number_is_empty_error))
            return false
        }
        if (edittext_email_id.text.isNullOrBlank()) {
            textinput_email_id.setError(getString(R.string.title_email_is_empty_error))
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(edittext_email_id.text.toString()).matches()) {
            textinput_email_id.setError(getString(R.string.title_email_is_empty_error))
            return false
        }
        if (edittext_address1.text.isNullOrBlank()) {
            textinput_address_line_one.setError(getString(R.string.title_flat_number_is_empty_error))
            return false
        }
        if (edittext_address2.text.isNullOrBlank()) {
            textinput_address_line_two.setError(getString(R.string.title_address_is_empty_error))
            return false
        }
        if (edittext_pincode.text.isNullOrBlank()) {
            textinput_pincode.setError(getString(R.string.title_pincode_is_empty_error))
            return false
        }
        if (edittext_city.text.isNullOrBlank()) {
            textinput_city.setError(getString(R.string.title_city_is_empty_error))
            return false
        }
        if (edittext_state.text.isNullOrBlank()) {
            textinput_state.setError(getString(R.string.title_state_is_empty_error))
            return false
        }
        return true
    }

    // Joins the two parts with no separator. For example, "12 Main St" and "Andheri" give "12 Main
    // StAndheri".
    private fun concatAddress(s1: String, s2: String): String {

        val concat = StringBuilder()

        concat.append(s1).append(s2)

        return concat.toString()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Opens the OTP screen and flags that a guest checkout is available.
            R.id.button_login -> {
                val bundle = Bundle()
                bundle.putString(Constants.Source_Screen_Name, "guest screen")
                bundle.putBoolean("GUEST_AVAILABLE", true)
                IntentNavigator.openOtpScreen(this, bundle)
            }
            R.id.btn_getDetails -> {
                // Applies the same six-character rule as the text watcher. Any other length only
                // marks the field with an error.
                if (!(edittext_pincode.text.isNullOrBlank()) &&
                        (edittext_pincode.text?.length == 6)) {
                    fetchPincode(edittext_pincode.text.toString())
                } else {
                    edittext_pincode.setError(getString(R.string.title_pincode_is_empty_error))
                }


            }
            R.id.save_guess_address_btn -> {
                // A null validator counts as invalid. Because of &&, validateFields runs only
                // after the binding validator passes.
                val isValid = validator?.validate() == true

                if (isValid && (validateFields())) {
                    if (!isOtpVerified) {
                        createGuestAccount()
                    } else {
                        // A verified user without a stored response body gets no action from this
                        // button.
                        if (otpResponseBody != null)
                            registerSocialUser(otpResponseBody, "truecaller")
                    }
                }
            }
        }
    }

    // Submits the guest form from the view model. On success it records the analytics event, then
    // runs checkPincode with the guest details as the draft token and guestAvailable true.
    private fun createGuestAccount() {
        val getViewModel = getViewModel()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val data = getViewModel.submitGuestAddress()
                data?.observe(this@GuestCheckoutActivity, object :
                        SugarBlockingUiNetworkObserver<GuestDetailsResponse, RefreshTokenMainRespone>(
                                this@GuestCheckoutActivity,
                                this
                        ) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: GuestDetailsResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        if (response != null) {
                            val user = response.resbody
                            if (user != null) {
                                fillGuestDetails(response)
                                // The pin code is read from alternateMobile, where prefilling puts
                                // the zip. A null value makes checkPincode show a toast instead of
                                // calling the server.
                                val pincode = getViewModel.alternateMobile.value?.toLong()
                                checkPincode(pincode, getViewModel.toAddress(), user, true)
                            }
                        }
                    }
                })
            }
        }
        httpHandler.start()
    }

    // Copies the server's guest record into the activity fields, replacing any names from
    // Truecaller, then sends the guest checkout analytics event.
    fun fillGuestDetails(response: GuestDetailsResponse?) {
        var reponseData = response?.resbody!!
        firstName = reponseData.first_name
        lastName = reponseData.last_name
        emailId = reponseData.emailId
        phone = reponseData.phone
        address1 = reponseData.address1
        address2 = reponseData.address2
        city = reponseData.city
        province = reponseData.province
        country = reponseData.country
        zip = reponseData.zip

        // buildCartDetails must run before the tracking call so that the product, variant, total
        // and quantity fields are current.
        val fullAddress = concatAddress(address1!!, address2!!)
        buildCartDetails()
        AnalyticsTracker2.trackGuestCheckout(this, firstName, lastName, emailId, phone, fullAddress, city, province, country, zip, productTitles, variantTitles, total, bagQuantity)
    }

    // Runs after a registered user is logged in. Both callbacks store the returned address, but
    // only success records analytics and goes on to checkPincode, with no guest details and
    // guestAvailable false.
    private fun createAddress(name: String) {
        val getViewModel = getViewModel()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                getViewModel.createAddress(name)?.observe(this@GuestCheckoutActivity,
                        object : SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(this@GuestCheckoutActivity, this) {
                            override fun responseIsOkWithSuccessFromSugarServer(reponse: CreateAddressReponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(reponse)
                                setAddress(reponse?.resbody)
                                AnalyticsTracker2.trackAddressCreated(this@GuestCheckoutActivity, getAddress()?.address1.toString(), getAddress()?.address2.toString(), getAddress()?.city.toString(), getAddress()?.province.toString(), getAddress()?.country.toString())
                                val pincode = getViewModel.alternateMobile.value?.toLong()
                                checkPincode(pincode, getAddress(), null, false)
                            }

                            override fun responseIsOkWithFailFromSugarServer(reponse: CreateAddressReponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                setAddress(reponse?.resbody)
                            }
                        })
            }
        }
        httpHandler.start()
    }

    // A null pin code shows a toast and sends no request. Otherwise the success callback, and the
    // failure callback when COD or prepaid is available, open the payment screen for a result
    // under razorPayRequestCode.
    private fun checkPincode(pincode: Long?, selectedAddress: Address?, guestUserDetails: GuestUserDetails?, guestAvailable: Boolean) {
        if (pincode != null) {
            val getViewModel = getAddressViewModel()
            val httpHandler = object : SugarHttpHandler() {
                override fun execute() {
                    getViewModel.checkPincode(pincode)?.observe(this@GuestCheckoutActivity,
                            object : SugarBlockingUiNetworkObserver<PincodeVerifyResponse, RefreshTokenMainRespone>(this@GuestCheckoutActivity, this) {
                                override fun responseIsOkWithFailFromSugarServer(response: PincodeVerifyResponse?) {
                                    // Only when there is no resbody, or neither COD nor prepaid is available, is the failure shown
                                    if (response?.resbody != null && (response.resbody?.pincode_cod != 0 || response.resbody?.pincode_prepaid != 0)) {
                                        super.responseIsOkWithFailFromSugarServer()

                                        // This bundle has no VALUE entry, unlike the one built on
                                        // success.
                                        var bundle = Bundle()
                                        setPincodeResponse(response)
                                        bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, response)
                                        if (getCart() != null) {
                                            bundle.putParcelable(Constants.Bundle.cart, getCart())
                                        }
                                        bundle.putParcelable(Constants.Bundle.selectAddress, selectedAddress)
                                        bundle.putParcelable(Constants.Bundle.DRAFT_TOKEN, guestUserDetails)
                                        bundle.putBoolean("GUEST_AVAILABLE", guestAvailable)
                                        IntentNavigator.openRazorPayForResult(appCompatActivity, bundle, Constants.RequestCode.razorPayRequestCode)
                                    } else {
                                        // There is no resbody or both flags are zero here, so the
                                        // base observer is given the response and no payment screen opens.
                                        super.responseIsOkWithFailFromSugarServer(response)
                                    }
                                }

                                override fun responseIsOkWithSuccessFromSugarServer(response: PincodeVerifyResponse?) {
                                    super.responseIsOkWithSuccessFromSugarServer(response)
                                    setPincodeResponse(response)


                                    // The payment screen receives the check response, the selected
                                    // address, the guest details under DRAFT_TOKEN, the cart when
                                    // there is one and the guest flag.
                                    var bundle = Bundle()
                                    bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, response)
                                    bundle.putParcelable(Constants.Bundle.selectAddress, selectedAddress)
                                    bundle.putParcelable(Constants.Bundle.DRAFT_TOKEN, guestUserDetails)
                                    if (getCart() != null) {
                                        bundle.putParcelable(Constants.Bundle.cart, getCart())
                                    }

                                    bundle.putBoolean("GUEST_AVAILABLE", guestAvailable)
                                    // Only the success path also passes the response body under
                                    // VALUE.
                                    bundle.putParcelable(Constants.Bundle.VALUE, response?.resbody)
                                    IntentNavigator.openRazorPayForResult(appCompatActivity, bundle, Constants.RequestCode.razorPayRequestCode)
                                }
                            })
                }
            }
            httpHandler.start()
        } else {
            SugarToast(this).showMessage(resources.getString(R.string.title_select_address))
            return
        }
    }

    @JvmName("getAddressViewModelFun")
    fun getAddressViewModel(): AddressViewModel {
        return addressViewModel
    }

    // Uses a non-blocking observer that drives progressBar, so the form stays usable while it
    // loads.
    private fun fetchPincode(pinCode: String) {
        // Fetches the address details for the pin code
        // to autofill the relevant fields
        val getViewModel = getViewModel()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val data = getViewModel.fetchPincodeDetails(pinCode)
                data?.observe(this@GuestCheckoutActivity, object :
                        SugarNonBlockingUiNetworkObserver<PincodeResponse, RefreshTokenMainRespone>(
                                progressBar,
                                this@GuestCheckoutActivity,
                                this
                        ) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: PincodeResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        val data = response?.resbody as PincodeResponseBody
                        // City goes into mobile, state into locality and country into pincode. A
                        // missing part leaves its field unchanged.
                        data.city?.let {
                            getViewModel.mobile.setValue(it)
                        }
                        data.state?.let {
                            getViewModel.locality.setValue(it)
                        }
                        data.country?.let {
                            getViewModel.pincode.setValue(it)
                        }
                    }
                })
            }
        }
        httpHandler.start()
    }


    // Get Guest User's Default Details
    private fun getGuestDetails() {
        // Fills the form from the guest's saved details using a non-blocking observer. Each
        // non-null field is copied: emailId to email, address1 to name, address2 to addressLine,
        // first_name to state, last_name to city, phone to landmark and zip to alternateMobile.
        // Null fields keep their current values.
        val getViewModel = getViewModel()
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                val data = getViewModel.fetchGuestDetails()
                data.observe(this@GuestCheckoutActivity, object :
                        SugarNonBlockingUiNetworkObserver<GuestDetailsResponse, RefreshTokenMainRespone>(
                                progressBar,
                                this@GuestCheckoutActivity,
                                this
                        ) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: GuestDetailsResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        var detailset = response?.resbody

                        if (detailset != null) {
                            detailset?.emailId?.let {
                                getViewModel.email.setValue(it)
                            }

                            detailset?.address1?.let {
                                getViewModel.name.setValue(it)
                            }

                            detailset?.address2?.let {
                                getViewModel.addressLine.setValue(it)
                            }

                            detailset?.first_name?.let {
                                getViewModel.state.setValue(it)
                            }

                            detailset?.last_name?.let {
                                getViewModel.city.setValue(it)
                            }

                            detailset?.phone?.let {
                                getViewModel.landmark.setValue(it)
                            }
                            detailset?.zip?.let {
                                getViewModel.alternateMobile.setValue(it)
                            }

                        }
                    }
                })
            }
        }
        httpHandler.start()
    }

    // Every result, including the payment screen's, is passed to the SDK when it is usable.
    // Nothing else handles results here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (TruecallerSDK.getInstance().isUsable) {
            TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data)
        }
    }

    private fun initTruecaller() {
        // Must run before onCreate checks isUsable and requests a profile, because
        // TruecallerSDK.init with this scope is what registers sdkCallback.
        trueScope = TruecallerSdkScope.Builder(this, sdkCallback)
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
        TruecallerSDK.init(trueScope)
    }

    // Builds the registration request from the view model's email and city, which hold the email
    // and last name after onOtpVerified. It adds firstName, phoneNumber, transactionId, the stored
    // guid and signature.
    private fun registerSocialUser(
        responsebody: VerifyOTPResponsebody?,
        loginType: String
    ) {
        val guid = SessionPreferences.getGuid(this)
        val requestBody = OtpUserRegisterV2(
                getViewModel().email.value,
                firstName,
                getViewModel().city.value,
                phoneNumber,
                transactionId,
                guid,
                signature,
                null)
        val httpHandler = object : SugarHttpHandler() {
            override fun execute() {
                getLoginViewModel().otpUserRegisterV2(requestBody)?.observe(this@GuestCheckoutActivity, object : SugarBlockingUiNetworkObserver<MapUserWithPhoneNoResponseBody, RefreshTokenMainRespone>(this@GuestCheckoutActivity, this) {
                    override fun responseIsOkWithFailFromSugarServer(response: MapUserWithPhoneNoResponseBody?) {
                        super.responseIsOkWithFailFromSugarServer(response)
                    }

                    override fun responseIsOkWithSuccessFromSugarServer(response: MapUserWithPhoneNoResponseBody?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        val userObject =
                                UserObject(
                                        email = response?.resbody?.email,
                                        password = null,
                                        customerId = response?.resbody?.id.toString(),
                                        firstName = response?.resbody?.first_name,
                                        lastName = response?.resbody?.last_name,
                                        loginType = Constants.LoginType.NORMAL,
                                        sugarUserToken = null,
                                        referal_code = null,
                                        phoneNumber = response?.resbody?.phone
                                )

                        val securityToken =
                                SecurityToken(
                                        response?.resbody?.token,
                                        response?.resbody?.refresh_token
                                )

                        // Logs the user in first, then creates the address named after the name
                        // field, which getGuestDetails fills from address1. When name is null, no
                        // address is created and payment is never reached.
                        IntentNavigator.loginOnly(this@GuestCheckoutActivity, userObject, securityToken)

                        var name = getViewModel().name.getValue()
                        if (name != null)
                            createAddress(name)
                    }
                })
            }
        }
        httpHandler.start()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button. Every other item returns false.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return false
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

    }

    // The order matters. The binding and view model are set before setupViews builds the
    // Validator, Truecaller is initialized before it is used, and prefilling runs last, after the
    // listeners and cart are in place.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guest_checkout)
        // Ties the form to the view model's LiveData. The lifecycle owner lets the binding observe
        // updates, such as values that network calls write into the form.
        binding?.setViewModel(getViewModel())
        binding?.lifecycleOwner = this

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "Guest Checkout"

        initTruecaller()
        if (TruecallerSDK.getInstance().isUsable)
            requestTruecallerProfile()
        setupViews()

        prefillFromAddress()
    }
}
