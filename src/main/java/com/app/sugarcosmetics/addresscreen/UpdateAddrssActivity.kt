/*
 * Drives a form for adding or editing a delivery address and returns the saved address to the
 * caller. onCreate binds the layout to AddressEditViewModel, prefills it from an Address passed in
 * the intent, and fills the name and phone from the stored session user. A six digit pincode can
 * be typed, picked through Places Autocomplete or found by reverse geocoding the device location;
 * it is looked up through CheckoutAddressViewModel, and its city, state and country are copied
 * into the edit view model. Submitting runs two validations and then a pincode lookup whose
 * success sends the create request. A successful save stores the address in the session and
 * finishes with it, while back and up finish with the current success flag.
 */
package com.app.sugarcosmetics.addresscreen

import android.Manifest
import android.app.Activity
import android.content.Context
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
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.PincodeResponse
import com.app.sugarcosmetics.entity.address.PincodeResponseBody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.analytics.AnalyticsEvents
import app.databinding.FormBinding
import app.session.SessionPreferences
import address.viewmodel.AddressEditViewModel
import address.viewmodel.CheckoutAddressViewModel
import app.connectivity.LocationUtil
import br.com.ilhasoft.support.validation.Validator
import java.io.IOException
import java.util.Locale

/**
 * Handles clicks itself as the View.OnClickListener; only the submit button is registered, in
 * setupListeners.
 */
class UpdateAddrssActivity : SugarActivity(), View.OnClickListener {


    /**
     * Set in onCreate before setupListeners runs, because the Validator built there takes it;
     * every other use reads it null-safely.
     */
    private var binding: FormBinding? = null
    /**
     * Stays null until a create request answers, then becomes false on a server failure or true on
     * success; finishWithResult sends it back as is, so a caller sees null when the user leaves
     * without trying to save.
     */
    var addressAddedSuccessfully: Boolean? = null
    /**
     * Filled only by a successful save response and sent back in the result intent; the Address
     * that arrives in the launching intent is not stored here.
     */
    private var address: Address? = null

    /**
     * Built from the binding in setupListeners; validate() is checked on submit and again after
     * the pre-save pincode lookup.
     */
    private var validator: Validator? = null
    /**
     * Created on first use and scoped to this activity, so the binding, populateForm and the
     * pincode callbacks all share one instance.
     */
    private val addressViewModel: AddressEditViewModel by lazy {
        ViewModelProvider(this).get(AddressEditViewModel::class.java)
    }

    private val pincodeViewModel: CheckoutAddressViewModel  by lazy{
        ViewModelProvider(this).get(CheckoutAddressViewModel::class.java)
    }
    /**
     * Last pincode text that checkPincode acted on; it starts empty, so the first non-empty value
     * always counts as new. The pincode TextWatcher does not update it.
     */
    private var lastPincode:String? ="";

    /**
     * Client and callback of the one pending location request, kept so a newer request or
     * onDestroy can cancel it.
     */
    private var locationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_address)
        // The layout binds to addressViewModel, so setting its LiveData fields in populateForm or
        // the pincode callbacks updates the form, and lifecycleOwner lets those changes reach the
        // views.
        binding?.viewModel = this.addressViewModel
        binding?.lifecycleOwner = this
        val bar = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        setSupportActionBar(bar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = "Add New Address"
        // setupListeners builds the Validator from binding, so it must run after setContentView.
        setupListeners()

        // An Address passed by the caller under Constants.Intent.address prefills the form through
        // populateForm; without one the form starts empty.
        val intent = if (getIntent() != null) getIntent().getParcelableExtra<Address>(Constants.Intent.address) else null
        val userObject = if (getIntent() != null) SessionPreferences.getUserObject(this) else null

        if (intent != null) {
            populateForm(intent)
        }

        // Non-blank first and last names and a non-empty phone from the session user are written
        // straight into the text fields after the intent's address has gone to the view model;
        // blank values leave those fields as they were.
        if (userObject != null) {
            val firstName = userObject.firstName
            val lastName = userObject.lastName

            if (firstName?.trim().isNullOrBlank().not()) {
                findViewById<TextInputEditText>(R.id.update_first_name).setText(firstName)
            }
            if (lastName?.trim().isNullOrBlank().not()) {
                findViewById<TextInputEditText>(R.id.update_last_name).setText(lastName)
            }

            if (userObject.phoneNumber?.trim().isNullOrEmpty().not())
                findViewById<TextInputEditText>(R.id.update_phone_number).setText(userObject.phoneNumber.toString())
        }
    }

    /**
     * Checks first name, last name, phone, both address lines and pincode in that order and stops
     * at the first one that is empty after trimming, so only that field's layout gets an error.
     * For example a last name of three spaces returns false with the last name error. Errors set
     * by earlier calls are not cleared here.
     */
    fun validateForm(): Boolean {
        val firstName = findViewById<TextInputEditText>(R.id.update_first_name).getText()?.trim()
        if (firstName.isNullOrEmpty()) {
            findViewById<TextInputLayout>(R.id.textinput_update_first_name).setError(resources.getString(R.string.title_first_name_is_empty_error))
            return false
        }

        val lastName = findViewById<TextInputEditText>(R.id.update_last_name).getText()?.trim()
        if (lastName.isNullOrEmpty()) {
            findViewById<TextInputLayout>(R.id.textinput_update_last_name).setError(resources.getString(R.string.title_last_name_is_empty_error))
            return false
        }
        val phoneNumber = findViewById<TextInputEditText>(R.id.update_phone_number).getText()?.trim()
        if (phoneNumber.isNullOrEmpty()) {
            findViewById<TextInputLayout>(R.id.textinput_update_phone_number).setError(resources.getString(R.string.title_phone_number_is_empty_error))
            return false
        }
        val address1 = findViewById<TextInputEditText>(R.id.edittext_address1).getText()?.trim()
        if (address1.isNullOrEmpty()) {
            findViewById<TextInputLayout>(R.id.textinput_update_address_line_one).setError(resources.getString(R.string.title_address_is_empty_error))
            return false
        }
        val address2 = findViewById<TextInputEditText>(R.id.edittext_address2).getText()?.trim()
        if (address2.isNullOrEmpty()) {
            findViewById<TextInputLayout>(R.id.textinput_update_address_line_two).setError(resources.getString(R.string.title_address_is_empty_error))
            return false
        }
        val pincode = findViewById<TextInputEditText>(R.id.edittext_pincode).getText()?.trim()
        if (pincode.isNullOrEmpty()) {
            findViewById<TextInputLayout>(R.id.textinput_update_pincode).setError(resources.getString(R.string.title_pincode_is_empty_error))
            return false
        }
        return true
    }


    /**
     * Always reports RESULT_OK whatever the flag is; the caller tells outcomes apart by the
     * Is_Address_Added_Successfully extra, which may be null, and by the address extra, which is
     * null unless a save succeeded.
     */
    private fun finishWithResult(isAddressAddedSuccessfully: Boolean?) {
        val intent = Intent()
        intent.putExtra(Constants.Intent.Is_Address_Added_Successfully, isAddressAddedSuccessfully)
        intent.putExtra(Constants.Intent.address, address)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    // Looks up the pincode details once a new six digit pincode has been entered
    private fun checkPincode() {
        // The change is recorded in lastPincode before the length check, so shorter values are
        // remembered too: "56003" is stored without a lookup, then "560034" differs and has six
        // characters, so getPinCodeDetail runs. Because that lookup saves when the Validator
        // passes, filling the pincode from location or Autocomplete can submit the form.
        if ((findViewById<TextInputEditText>(R.id.edittext_pincode).text?.length ?: 0) > 0) {
            val enteredPincode = findViewById<TextInputEditText>(R.id.edittext_pincode).text?.toString()
            if (!enteredPincode.equals(lastPincode)) {
                lastPincode = enteredPincode
                if (findViewById<TextInputEditText>(R.id.edittext_pincode).text?.toString()?.length == 6) {
                    getPinCodeDetail(findViewById<TextInputEditText>(R.id.edittext_pincode).text?.toString())
                }
            }
        }
    }

    /**
     * Lookup started by the text watcher; it only fills fields and never saves. On success city
     * goes to mobile, state to province and country to locality, and a null field in the response
     * leaves its target unchanged. This observer overrides only the success case.
     */
    private fun getPincode(pincode: String) {
        val httpHandler: SugarHttpHandler = object : SugarHttpHandler() {
            public override fun execute() {
                val responseLiveData: LiveData<PincodeResponse>? = pincodeViewModel.fetchPincodeDetails(pincode)
                if (responseLiveData != null) {
                    responseLiveData.observe(this@UpdateAddrssActivity, object : SugarBlockingUiNetworkObserver<PincodeResponse, RefreshTokenMainRespone>(this@UpdateAddrssActivity, this) {
                        public override fun responseIsOkWithSuccessFromSugarServer(value: PincodeResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(value)
                            val responseBody = value?.resbody as PincodeResponseBody
                            responseBody.city?.let { addressViewModel.mobile.value = it };
                            responseBody.state?.let { addressViewModel.province.value = it };
                            responseBody.country?.let { addressViewModel.locality.value = it };

                        }
                    })
                }
            }
        }
        httpHandler.start()
    }


    /**
     * Hands the whole Address to the view model and then sets each bound field one by one; the
     * phone has its spaces removed, so "12 34" is shown as "1234".
     */
    private fun populateForm(address: Address) {
        binding?.viewModel?.setAddress(address)
        addressViewModel.state.setValue(address.first_name);
        addressViewModel.city.setValue(address.last_name);
        addressViewModel.name.setValue(address.address1);
        addressViewModel.addressLine.setValue(address.address2);
        addressViewModel.pincode.setValue(address.zip);
        addressViewModel.landmark.setValue(address.phone?.replace(" ",""));
        addressViewModel.isDefault.setValue(address.default);
    }

    /**
     * Lookup used before saving, started from the submit button and from checkPincode.
     */
    private fun getPinCodeDetail(pincode: String?) {
        val httpHandler: SugarHttpHandler = object : SugarHttpHandler() {
            public override fun execute() {
                val responseLiveData: LiveData<PincodeResponse>? = pincodeViewModel.fetchPincodeDetails(pincode)
                if (responseLiveData != null) {
                    responseLiveData.observe(this@UpdateAddrssActivity, object : SugarBlockingUiNetworkObserver<PincodeResponse, RefreshTokenMainRespone>(this@UpdateAddrssActivity, this) {
                        // A server-side rejection shows the server's message and marks the pincode
                        // field, leaving the user on the form.
                        public override fun responseIsOkWithFailFromSugarServer(value: PincodeResponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            val rootView = findViewById<View>(android.R.id.content) as ViewGroup
                            Snackbar.make(rootView, value?.message.toString(), Snackbar.LENGTH_SHORT).show();
                            findViewById<TextInputEditText>(R.id.edittext_pincode).error="Invalid Pincode"
                        }

                        public override fun responseIsOkWithSuccessFromSugarServer(value: PincodeResponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(value)
                            // Hides the keyboard and copies city, state and country as getPincode
                            // does, then runs the Validator again so the filled values are
                            // checked; the create request is sent only if it passes. validateForm
                            // is not repeated on this path.
                            val imm: InputMethodManager =getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(binding?.root?.getWindowToken(), 0)
                            val responseBody = value?.resbody as PincodeResponseBody

                            responseBody.city?.let { addressViewModel.mobile.value = it };
                            responseBody.state?.let { addressViewModel.province.value = it };
                            responseBody.country?.let { addressViewModel.locality.value = it };
                            val validate = validator?.validate()

                            if(validate == true){
                            updateAddressFrom("")
                            }

                        }
                    })
                }
            }
        }
        httpHandler.start()
    }

    private fun onAddressSaved(address: Address?) {

    }


    private fun setupListeners() {
        validator = Validator(binding)
        binding?.submitButton?.setOnClickListener(this)
        // Returning true for Next and Done consumes those editor actions, so the keyboard's
        // default move or close does not happen from the pincode field.
        findViewById<TextInputEditText>(R.id.edittext_pincode).setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
        })
        findViewById<TextInputEditText>(R.id.edittext_pincode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            // Calls getPincode whenever the text becomes exactly six characters, including text
            // set by location or Autocomplete, where checkPincode then starts a second lookup.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.length==6) {
                        getPincode(s.toString())
                    }
                }
            }
        })
    }


    /**
     * Sends the create request and finishes the activity only on success; a failure keeps the user
     * on the form with addressAddedSuccessfully set to false. Its only caller passes an empty
     * string.
     */
    private fun updateAddressFrom(pincode:String){

        val httpHandler: SugarHttpHandler = object : SugarHttpHandler() {
            public override fun execute() {
                val responseLiveData: LiveData<CreateAddressReponse>? = addressViewModel.createAddress(pincode)
                if (responseLiveData != null) {
                    responseLiveData.observe(this@UpdateAddrssActivity, object : SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(this@UpdateAddrssActivity, this) {
                        public override fun responseIsOkWithFailFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithFailFromSugarServer()
                            // The snackbar is anchored to the save button view rather than to the
                            // content root.
                            val rootView =findViewById<Button>(R.id.button_save)
                            Snackbar.make(rootView, reponse?.message.toString(), Snackbar.LENGTH_LONG).show();
                            addressAddedSuccessfully = false


                        }

                        public override fun responseIsOkWithSuccessFromSugarServer(reponse: CreateAddressReponse?) {
                            super.responseIsOkWithSuccessFromSugarServer(reponse)
                            onAddressSaved(reponse?.resbody)
                            AnalyticsEvents.logEditAddressSuccess(this@UpdateAddrssActivity)
                            val rootView =findViewById<Button>(R.id.button_save)
                            Snackbar.make(rootView, reponse?.message.toString(), Snackbar.LENGTH_LONG).show();
                            addressAddedSuccessfully = true
                            // The saved address replaces any earlier one and is what
                            // finishWithResult hands back.
                            address = reponse?.resbody
                            // A default address is stored with saveAddress; any other, including
                            // one whose default flag is null, is stored with saveCheckOutAddress.
                            val isDefault = reponse?.resbody?.default
                            if (isDefault == true) {
                                SessionPreferences.saveAddress(this@UpdateAddrssActivity, address!!)
                            } else {
                                SessionPreferences.saveCheckOutAddress(this@UpdateAddrssActivity, address!!)
                            }
                            finishWithResult(addressAddedSuccessfully)

                        }
                    })
                }
            }
        }
        httpHandler.start()
    }

    /**
     * Asks for high-accuracy updates and uses only the first fix; its caller runs it once
     * permission is granted and location is enabled.
     */
    private fun requestCurrentLocation() {
        val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)


        val mLocationReq = LocationRequest()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        // Returns without requesting only when both fine and coarse permission are missing; either
        // one alone is enough to continue.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val callback = object : LocationCallback() {
            // This runs for the first update delivered to the callback, which then stops the
            // updates and rewrites address line two and the pincode.
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // locationCallback is cleared only while it still points at this callback, so a
                // newer request started in the meantime is not forgotten.
                mFusedLocationClient.removeLocationUpdates(this)
                if (locationCallback === this) locationCallback = null
                val mLastLocation = locationResult.lastLocation

                try {
                    val geocoder = Geocoder(this@UpdateAddrssActivity, Locale.getDefault())
                    // Asks the platform geocoder for at most one address; an IOException from it
                    // is swallowed and the form stays as it was.
                    val addresses = geocoder.getFromLocation(
                        mLastLocation.latitude, mLastLocation.longitude, 1
                    )
                    if (addresses != null && addresses.size > 0) {
                        val address = addresses[0]
                        for (i in 0 until address.getMaxAddressLineIndex()) {
                            address.getAddressLine(i)
                        }
                        findViewById<TextInputEditText>(R.id.edittext_address2).setText(address.getAddressLine(0))

                        if(address!!.postalCode !=null ){
                            // Setting the text also fires the pincode TextWatcher, and
                            // checkPincode may then look the pincode up and save.
                            findViewById<TextInputEditText>(R.id.edittext_pincode).setText(address.postalCode)
                            checkPincode()
                        }
                    }
                } catch (e: IOException) {
                }
            }
        }
        // Cancels a still-pending earlier request so that only one callback is registered with a
        // client at a time.
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        locationClient = mFusedLocationClient
        locationCallback = callback
        // Updates are delivered on the calling thread's looper, which must exist; when called from
        // onRequestPermissionsResult that is the main thread.
        mFusedLocationClient.requestLocationUpdates(mLocationReq, callback, Looper.myLooper())
    }

    /**
     * Removes a pending request before teardown so its callback cannot write into this destroyed
     * activity's views.
     */
    override fun onDestroy() {
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        locationCallback = null
        locationClient = null
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 22 is handled as a Places Autocomplete result; other codes only reach the
        // superclass.
        if (requestCode == 22) {
            // Any exception here, such as a null result intent or a place without coordinates, is
            // caught and ignored, so the form may be left partly filled.
            try {
                if (resultCode == Activity.RESULT_OK) {
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    val address = place.address
                    val name = place.name
                    if (name != null) {
                        // The place name, when present, is joined with a comma: name "Park View"
                        // and address "MG Road" give "Park View,MG Road".
                        findViewById<TextInputEditText>(R.id.edittext_address2).setText(name + "," + address)
                    } else {
                        findViewById<TextInputEditText>(R.id.edittext_address2).setText(address)
                    }
                    // The pincode comes from reverse geocoding the place's coordinates rather than
                    // from the place itself, and only a non-null postal code is written and
                    // checked.
                    val geocoder = Geocoder(this, Locale.getDefault())
                    val latLng: LatLng? = place.latLng
                    val addr = geocoder.getFromLocation(latLng!!.latitude,
                        latLng.longitude, 1
                    )
                    if (addr != null) {
                        if (addr.size > 0) {
                            val address_sb = addr[0]
                            if (address_sb.postalCode != null) {
                                findViewById<TextInputEditText>(R.id.edittext_pincode).setText(address_sb.postalCode)
                                checkPincode();
                            }
                        }
                    }
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    val status = Autocomplete.getStatusFromIntent(data!!)
                    Toast.makeText(this, "Error: " + status.statusMessage, Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 999 is the location permission request, and only the first grant result is
        // checked. With location enabled the current location is requested; with it off the
        // enable-GPS dialog is shown and nothing is requested here.
        if (requestCode == 999) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (LocationUtil.isLocationEnabled(this))
                    requestCurrentLocation()
                else LocationUtil.showEnableGpsDialog(this)
            }else {
                Toast.makeText(this, getString(R.string.location_permission_not_granted),Toast.LENGTH_LONG).show()
            }

        }

    }

    /**
     * The up button finishes the same way back does, with RESULT_OK and the current flag; false is
     * returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            finishWithResult(addressAddedSuccessfully)
        }
        return false
    }

    /**
     * super is not called, so leaving always goes through finishWithResult and the caller always
     * receives a result intent.
     */
    override fun onBackPressed() {
        finishWithResult(addressAddedSuccessfully)

    }

    /**
     * Submit runs the Validator and then validateForm; only when both pass is the pincode looked
     * up, and that lookup's success runs the Validator once more before saving. A failed check
     * leaves its error on the form and sends nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.submitButton -> {
                var validate = validator?.validate()
                if (true == validate) {
                    if (validateForm()) {
                        getPinCodeDetail(findViewById<TextInputEditText>(R.id.edittext_pincode).text?.toString())

                    }
                }

            }
            else -> {

            }
        }
    }

    companion object
}
