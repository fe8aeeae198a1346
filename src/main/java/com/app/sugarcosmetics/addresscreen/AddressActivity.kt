/*
 * Drives an address entry form: it prefills fields from the session user and the launching intent,
 * checks them on save, verifies the pincode with the server, and then creates the address. Every
 * server call runs inside a SugarHttpHandler whose execute() observes view model LiveData through
 * a SugarBlockingUiNetworkObserver tied to this activity. After a successful create, the
 * Proceed_To_Payment extra decides the next step: a serviceability check that can open the payment
 * screen, or returning the address to the caller. A six-character pincode can come from typing,
 * from picking a place or from a location fix, and the text watcher then fetches its details. The
 * outcome of the last save is kept in addressAdded, which back and up navigation hand back to the
 * caller.
 */
package com.app.sugarcosmetics.addresscreen

import app.address.AddressViewModel
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import br.com.ilhasoft.support.validation.Validator
import address.viewmodel.CheckoutAddressViewModel
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.PincodeResponse
import com.app.sugarcosmetics.entity.address.PincodeResponseBody
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.databinding.AbstractAddressFormBinding
import app.connectivity.LocationUtil
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import java.io.IOException
import java.util.Locale

class AddressActivity : SugarActivity(), View.OnClickListener {

    companion object

    /**
     * Set in onCreate by setContentView and used by the validator; it is null until then.
     */
    private var binding: AbstractAddressFormBinding? = null
    /**
     * Scoped to this activity through ViewModelProviders, so the form values it holds survive
     * configuration changes. The layout binds to it, and every pincode and create call goes
     * through it.
     */
    private val checkoutAddressViewModel by lazy {
        ViewModelProviders.of(this).get(CheckoutAddressViewModel::class.java)
    }
    /**
     * Used only by checkServiceable for the serviceability check.
     */
    val addressViewModel by lazy {
        ViewModelProviders.of(this).get(AddressViewModel::class.java)
    }

    private var flag: Boolean? = false
    private var addressText: String = ""

    /**
     * Built in initViews. Until then validator?.validate() yields null, and every caller treats
     * null as a failed check.
     */
    private var validator: Validator? = null

    /**
     * Holds the body of the last create reply, whether it succeeded or failed. finishWithResult
     * and the payment bundle both pass on this value.
     */
    private var selectedAddress: Address? = null
    /**
     * Stays null until a create call returns, so leaving the screen before any save reports null
     * rather than false.
     */
    var addressAdded: Boolean? = null // whether the address was saved successfully or not.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address)
        // The layout reads and writes checkoutAddressViewModel. Because lifecycleOwner is set,
        // changes to its LiveData redraw the bound views.
        binding?.viewModel = checkoutAddressViewModel
        binding?.lifecycleOwner = this

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        
        // Writes view model values and the toolbar title, so it must run after the content view
        // has been set above.
        populateFromIntent()
        initViews()
    }

    /**
     * Fetches details for a pincode typed into the field and copies each non-null city, state and
     * country from the reply body into a view model value. Unlike verifyPincode, it saves nothing
     * and adds no failure handling of its own.
     */
    private fun lookupPincode(pincode: String) {
        object : SugarHttpHandler() {
            override fun execute() {

                checkoutAddressViewModel.fetchPincodeDetails(pincode)?.observe(this@AddressActivity, object : SugarBlockingUiNetworkObserver<PincodeResponse, RefreshTokenMainRespone>(this@AddressActivity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: PincodeResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        (response?.resbody as PincodeResponseBody).apply {
                            city?.let { checkoutAddressViewModel.mobile.value = it }
                            state?.let { checkoutAddressViewModel.locality.value = it }
                            country?.let { checkoutAddressViewModel.pincode.value = it }
                        }
                    }
                })
            }
        }.start()
    }


    private fun initViews() {
        // The Validator checks the rules declared on the bound layout's views. Both onClick and
        // verifyPincode call it.
        validator = Validator(binding)

        binding?.buttonSave?.apply {
            setOnClickListener(this@AddressActivity)
        }

        // Add pincode text change listener

        findViewById<TextInputEditText>(R.id.edittext_pincode).let { pincodeEditText ->

            pincodeEditText.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {

                    s?.let {

                        // Only an exact length of six starts a lookup, and each edit that reaches
                        // six characters sends another request. For example, deleting the last
                        // digit of "5600011" sends one; lengths of five or seven do nothing.
                        if (it.length == 6) {

                            lookupPincode(it.toString())
                        }

                    }

                }

            })

        }

    }

    /**
     * Sends the value held in alternateMobile to checkPincode; populateFromIntent fills that value
     * from the intent address's zip. A reply can open the payment screen for a result, passing the
     * launch extras plus the reply and selectedAddress. When alternateMobile is null nothing is
     * sent and the activity stays open, and when the launching intent has no extras no screen
     * opens.
     */
    private fun checkServiceable(){
        val phone = checkoutAddressViewModel.alternateMobile.value?.toLong()
        if (phone != null) {
            object:SugarHttpHandler(){
                override fun execute() {
                    addressViewModel.checkPincode(phone)?.observe(this@AddressActivity,
                        object : SugarBlockingUiNetworkObserver<PincodeVerifyResponse, RefreshTokenMainRespone>
                            (this@AddressActivity, this){
                            override fun responseIsOkWithSuccessFromSugarServer(response: PincodeVerifyResponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(response)

                                // Keys are added to the extras read from the launching intent, so
                                // the payment screen also receives everything the caller passed
                                // in.
                                val bundle = this@AddressActivity.intent?.extras
                                if (bundle != null) {
                                    bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE,response)
                                    bundle.putParcelable(Constants.Bundle.selectAddress,selectedAddress)
                                    val cart = this@AddressActivity.intent.extras?.getParcelable<Cart>(Constants.Bundle.cart)
                                    bundle.putParcelable(Constants.Bundle.cart,cart)
                                    // Both trackers log the same update with the fixed values
                                    // "new" and 1. Only the success branch logs it.
                                    AnalyticsTracker2.trackCartItemUpdate(
                                        appCompatActivity,
                                        "new",
                                        1
                                    )
                                    AnalyticsTracker.trackQuantityUpdate(
                                        appCompatActivity,
                                        "new",
                                        1
                                    )
                                    IntentNavigator.openRazorPayForResult(appCompatActivity,bundle,Constants.RequestCode.razorPayRequestCode)
                                }
                            }

                            // Because && binds tighter than ||, the stop test below means "no
                            // body, or both flags are 0". For example, COD 0 with prepaid 1 still
                            // goes on to payment.
                            override fun responseIsOkWithFailFromSugarServer(response: PincodeVerifyResponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                val bundle = this@AddressActivity.intent?.extras

                                // A failure without a resbody stops here too; only a partly
                                // serviceable pincode goes on to the payment screen.
                                if(response?.resbody == null || response?.resbody?.pincode_cod == 0 &&
                                    response?.resbody?.pincode_prepaid == 0){
                                    // Neither COD nor prepaid is known to be available for this pincode
                                    super.responseIsOkWithFailFromSugarServer(response)
                                    // Returning keeps the user on the form without opening
                                    // payment, while addressAdded stays true from the earlier
                                    // create.
                                    return
                                }
                                super.responseIsOkWithFailFromSugarServer()
                                if (bundle != null) {
                                    bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE,response)
                                    bundle.putParcelable(Constants.Bundle.selectAddress,selectedAddress)
                                    // Unlike the success branch, this path logs no analytics
                                    // events and does not add the cart to the bundle again.
                                    IntentNavigator.openRazorPayForResult(appCompatActivity,bundle,Constants.RequestCode.razorPayRequestCode)
                                }

                            }
                        })
                }
            }.start()
        } }

    /**
     * Checks the pincode with the server before anything is saved. On success it runs the
     * validator and the address-line check again and, if both pass, creates the address with an
     * empty string. On failure it shows the server message and marks the pincode field, and
     * nothing is saved.
     */
    private fun verifyPincode(pincode: String) {
        object : SugarHttpHandler() {
            override fun execute() {

                this@AddressActivity.checkoutAddressViewModel.fetchPincodeDetails(pincode)?.observe(this@AddressActivity,
                    object : SugarBlockingUiNetworkObserver<PincodeResponse, RefreshTokenMainRespone>(this@AddressActivity,
                        this) {

                        override fun responseIsOkWithSuccessFromSugarServer(response: PincodeResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(response)
                            val pinCodeInfo = response?.resbody as PincodeResponseBody
                            // The form is checked again when the reply arrives, so edits made
                            // during the request are also validated. validateRequiredFields is not
                            // part of this second check.
                            if (validator?.validate() == true && hasAddressLineTwo()) {
                                createAddressCall("")
                            }
                        }

                        override fun responseIsOkWithFailFromSugarServer(response: PincodeResponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            // The snackbar is anchored to the window's content root.
                            val rootView: ViewGroup = findViewById<View>(android.R.id.content) as ViewGroup

                            // Showing simple snack bar
                            Snackbar.make(rootView, response?.message.toString(), Snackbar.LENGTH_SHORT).show()

                            val pincodeEditText = findViewById<TextInputEditText>(R.id.edittext_pincode)
                            // The error is set on the edit text itself rather than on its
                            // TextInputLayout.
                            pincodeEditText.error = "Invalid Pincode"
                        }
                    })
            }
        }.start()
    }

    /**
     * Asks the view model to create the address from the form state plus the given string, which
     * verifyPincode passes as empty. On success it records the returned address, logs it to both
     * trackers, sets addressAdded to true and calls handleSaveComplete. On failure it shows the
     * message, sets addressAdded to false, and still stores whatever body came back.
     */
    private fun createAddressCall(currentAddress: String) {
        object : SugarHttpHandler() {
            override fun execute() {
                checkoutAddressViewModel.createAddress(currentAddress)?.observe(
                    this@AddressActivity,
                    object :
                        SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(
                            this@AddressActivity, this
                        ) {
                        override fun responseIsOkWithSuccessFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(reponse)
                            // Must be set before the trackers and handleSaveComplete run, because
                            // both read it, as does the later payment bundle.
                            this@AddressActivity.selectedAddress = reponse?.resbody
                            handleAddressCreated(this@AddressActivity.selectedAddress)

                            // toString is called on nullable values, so a missing field is logged
                            // as the text "null".
                            AnalyticsTracker2.trackAddressAdded(
                                this@AddressActivity,
                                addressId = this@AddressActivity.selectedAddress?.address1.toString(),
                                addressLine = this@AddressActivity.selectedAddress?.address2.toString(),
                                city = this@AddressActivity.selectedAddress?.city.toString(),
                                state = this@AddressActivity.selectedAddress?.province.toString(),
                                country = this@AddressActivity.selectedAddress?.country.toString()
                            )

                            AnalyticsTracker.trackAddressSaved(
                                this@AddressActivity,
                                this@AddressActivity.selectedAddress?.address1.toString(),
                                this@AddressActivity.selectedAddress?.address2.toString(),
                                this@AddressActivity.selectedAddress?.city.toString(),
                                this@AddressActivity.selectedAddress?.province.toString(),
                                this@AddressActivity.selectedAddress?.country.toString()
                            )

                            // Set before handleSaveComplete so that finishWithResult reports true.
                            addressAdded = true
                            handleSaveComplete()
                        }

                        override fun responseIsOkWithFailFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            // Snackbar finds its parent starting from the save button.
                            val rootView: View = findViewById(R.id.button_save)

                            // Showing simple snack bar
                            Snackbar.make(rootView, reponse?.message.toString(), Snackbar.LENGTH_LONG).show()
                            addressAdded = false
                            // A failure reply without a body sets selectedAddress to null, so a
                            // later back press returns no address to the session.
                            this@AddressActivity.selectedAddress = reponse?.resbody
                        }
                    })
            }
        }.start()
    }

    private fun handleAddressCreated(createdAddress: Address?) {
        // Intentionally left empty.
    }

    /**
     * Reads Proceed_To_Payment from the launch extras, and only true leads to checkServiceable. A
     * missing key reads as false and missing extras read as null; both close the form with
     * addressAdded.
     */
    private fun handleSaveComplete() {
        val proceedToPayment = intent.extras?.getBoolean(Constants.Bundle.Proceed_To_Payment)
        if (proceedToPayment == true) {
            checkServiceable()
        } else {
            finishWithResult(addressAdded)
        }
    }

    /**
     * Stores the address in session preferences: as the saved address when its default flag is
     * true, and as the checkout address otherwise. It then sets an OK result carrying only the
     * address and finishes. For a null address it does nothing.
     */
    private fun returnAddressAndFinish(address: Address?) {
        // update address to session shared prefs
        address?.let {
            if (address.default == true) {
                SessionPreferences.saveAddress(this, address)
            } else {
                SessionPreferences.saveCheckOutAddress(this, address)
            }
                val i = Intent()
                i.putExtra(Constants.Intent.address, address)
                setResult(Activity.RESULT_OK,i)

                finish()
        }
    }

        /**
         * Prefills the form from the logged-in user and from an Address passed under the
         * addressList key. Blank user values are skipped so that they do not overwrite the view
         * model.
         */
        private fun populateFromIntent() {

        val loggedInUser = SessionPreferences.getUserObject(this)
        val address: Address? = intent?.extras?.getParcelable(Constants.Bundle.addressList)

        loggedInUser?.let {
            it.state?.let { if (it.isNotBlank()) checkoutAddressViewModel.state.value = it }
            it.city?.let { if (it.isNotBlank()) checkoutAddressViewModel.city.value = it }
            it.phoneNumber?.let { if (it.isNotBlank()) {
                // Values longer than 10 characters are split on "+91". A 13-character "+91"
                // followed by ten digits splits into an empty string and the ten digits, and the
                // last part takes the digits; a value without "+91" is kept whole.
                if(it.length>10){
                    val mobile = it.split("+91")
                    checkoutAddressViewModel.landmark.value = mobile.last()
                }else{
                    checkoutAddressViewModel.landmark.value = it
                }
            } }
        }
        // The title depends only on address2. Null or empty gives "Add Address"; any other value
        // gives "Add New Address" and copies that line into the form.
        if (address?.address2.isNullOrEmpty()) {
            findViewById<TextView>(R.id.toolbar_title).text = "Add Address"
        }else{
            findViewById<TextView>(R.id.toolbar_title).text = "Add New Address"

            checkoutAddressViewModel.addressLine.value = address?.address2

        }
        // The zip goes into alternateMobile, which checkServiceable later parses as a Long and
        // sends for the serviceability check.
        if (!address?.zip.isNullOrEmpty()) {
            checkoutAddressViewModel.alternateMobile.value = address?.zip
        }
    }

    /**
     * Builds a result with the success flag and selectedAddress, but returnAddressAndFinish runs
     * first. With a non-null address, that call saves it to the session, sets its own address-only
     * result and calls finish, and then the setResult and finish below also run. The flag can be
     * null here when no save was attempted.
     */
    fun finishWithResult(isAddressAddedSuccessfully: Boolean?) {
        val intent = Intent()
        intent.putExtra(Constants.Intent.Is_Address_Added_Successfully, isAddressAddedSuccessfully)
        intent.putExtra(Constants.Intent.address, selectedAddress)
        returnAddressAndFinish(selectedAddress)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Requests high-accuracy location updates only when fine or coarse location permission is
     * granted; with neither granted it does nothing.
     */
    private fun requestCurrentLocation() {
        val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        val request = LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            
            // The first location result fills the address and pincode fields, then updates stop.
            // Results arrive on the calling thread's looper, which lets the callback touch views.
            fusedLocationClient.requestLocationUpdates(request, object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    fusedLocationClient.removeLocationUpdates(this)
                    val location = locationResult.lastLocation
                    val geocoder = Geocoder(this@AddressActivity, Locale.getDefault())
                    try {
                        // Asks for at most one match. A null or empty list leaves the fields
                        // untouched, and an IOException is swallowed.
                        val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                        if (addresses != null && addresses.size > 0) {
                            val address = addresses[0]
                            for (i in 0 until address.maxAddressLineIndex) {
                                address.getAddressLine(i)
                            }
                            val city = address.locality
                            val postalCode = address.postalCode
                            val country = address.countryName

                            findViewById<TextInputEditText>(R.id.edittext_address2).setText(address.getAddressLine(0))
                            address.getAddressLine(0)
                            // Setting the pincode text fires the TextWatcher, so a six-character
                            // code starts lookupPincode.
                            if (address.postalCode != null) {
                                findViewById<TextInputEditText>(R.id.edittext_pincode).setText(address.postalCode)
                            }
                        }
                    } catch (e: IOException) {
                    }
                }
            }, Looper.myLooper())
        }
    }

    /**
     * Handles only request code 999 and reads only the first grant result. If permission is
     * granted and location services are on, it fetches the location; if they are off, it shows the
     * enable-GPS dialog. Otherwise a toast reports the denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 999) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (LocationUtil.isLocationEnabled(this)) {
                    requestCurrentLocation()
                } else {
                    LocationUtil.showEnableGpsDialog(this)
                }
            } else {
                Toast.makeText(this, getString(R.string.location_permission_not_granted), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Returns false only for zero-length text. A line of spaces passes here and is caught later by
     * the blank check in validateRequiredFields. Null text also returns true, because null == 0 is
     * false.
     */
    private fun hasAddressLineTwo(): Boolean {
        val edittext_address2 = findViewById<TextInputEditText>(R.id.edittext_address2).text

        if (edittext_address2?.length == 0) {
            return false
        }
        else{
            return true
        }
    }

    /**
     * Checks first name, last name, phone, both address lines and pincode, in that order, and
     * stops at the first blank one, so only that field gets an error. Errors go on the
     * TextInputLayout, except the pincode error, which is set on the edit text.
     */
    private fun validateRequiredFields():Boolean{
        val firstName = findViewById<TextInputEditText>(R.id.editext_first_name).text
        if (firstName.isNullOrBlank()) {
            findViewById<TextInputLayout>(R.id.textinput_first_name).error = resources.getString(R.string.title_first_name_is_empty_error)
            return false
        }
        val lastName = findViewById<TextInputEditText>(R.id.editext_last_name).text
        if (lastName.isNullOrBlank()) {
            findViewById<TextInputLayout>(R.id.textinput_last_name).error = resources.getString(R.string.title_last_name_is_empty_error)
            return false
        }
        val phoneNumber = findViewById<TextInputEditText>(R.id.edittext_phone_number).text
        if (phoneNumber.isNullOrBlank()) {
            findViewById<TextInputLayout>(R.id.textinput_phone_number).error = resources.getString(R.string.title_phone_number_is_empty_error)
            return false
        }
        val addressLine1 = findViewById<TextInputEditText>(R.id.edittext_address1).text
        if (addressLine1.isNullOrBlank()) {
            findViewById<TextInputLayout>(R.id.textinput_address_line_one).error = resources.getString(R.string.title_address_is_empty_error)
            return false
        }
        val addressLine2 = findViewById<TextInputEditText>(R.id.edittext_address2).text
        if (addressLine2.isNullOrBlank()) {
            findViewById<TextInputLayout>(R.id.textinput_address_line_two).error = resources.getString(R.string.title_address_is_empty_error)
            return false
        }
        val pincode = findViewById<TextInputEditText>(R.id.edittext_pincode).text
        if (pincode.isNullOrBlank()) {
            findViewById<TextInputEditText>(R.id.edittext_pincode).error = resources.getString(R.string.title_pincode_is_empty_error)
            return false
        }
        return true
    }

    override fun onBackPressed() {
        finishWithResult(addressAdded)
    }

    /**
     * Up navigation reports the save outcome the same way back does. The method returns false for
     * every item, including home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishWithResult(addressAdded)
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_save -> {
                // && short-circuits from left to right, so validateRequiredFields marks a field
                // only after the validator and the address-line check both pass. For example, an
                // empty address line two stops at hasAddressLineTwo, before validateRequiredFields
                // can mark it.
                if (validator?.validate() == true  && hasAddressLineTwo() && validateRequiredFields()) {
                    verifyPincode(findViewById<TextInputEditText>(R.id.edittext_pincode).text.toString())
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the result for request code 22 as an Autocomplete place result.
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    val address = place.address
                    val name = place.name

                    // A named place is written as name, a comma and the address with no space:
                    // "Mall" and "MG Road" give "Mall,MG Road". Without a name, only the address
                    // is written.
                    if (name != null) {
                        findViewById<TextInputEditText>(R.id.edittext_address2).setText("$name,$address")
                    } else {
                        findViewById<TextInputEditText>(R.id.edittext_address2).setText(address)
                    }

                    // Look up the pincode of the selected place
                    try {
                        val geocoder = Geocoder(this@AddressActivity, Locale.getDefault())
                        // latLng!! throws when the place has no coordinates. The outer catch of
                        // Exception swallows this, leaving the address line that was already
                        // written.
                        val addresses = geocoder.getFromLocation(place.latLng!!.latitude, place.latLng!!.longitude, 1)
                        if (addresses != null && addresses.size > 0) {
                            val address = addresses[0]

                            if (address.postalCode != null) {
                                // As with a location fix, setting the pincode fires the text
                                // watcher.
                                findViewById<TextInputEditText>(R.id.edittext_pincode).setText(address.postalCode)
                            }
                        }
                    } catch (e: IOException) {
                    }
                }catch (e: Exception){}
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                try {
                    // A null intent makes data!! throw, and the catch drops the exception, so no
                    // toast appears.
                    val status = Autocomplete.getStatusFromIntent(data!!)

                    Toast.makeText(this, "Error: ${status.statusMessage}", Toast.LENGTH_LONG).show()
                }catch (e: Exception){}
            }
        }
    }
}
