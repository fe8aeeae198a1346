/*
 * Shows the device's current location on a map, turns it into an address line, and lets the user
 * confirm it, pick another place with place autocomplete, or enter an address by hand. Work starts
 * when the map is ready. With fine-location permission the activity checks location settings;
 * without it, Dexter asks for the permission. If settings allow it, the last known location is
 * used, or one live update if there is none. Each location is geocoded on a background thread and
 * shown on the UI thread. Confirming copies the address passed in the intent, swaps in the shown
 * address and sends it on to guest checkout or the address screen. A denied permission, unmet
 * settings or an empty geocoder result set addressNotFound and go to the same screens without an
 * address. Results from the settings dialog, address screen, autocomplete and edit screen all come
 * back through onActivityResult.
 */
package com.app.sugarcosmetics.addresscreen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import app.analytics.AnalyticsTracker
import databinding.ActivityCurrentLocationBinding
import app.navigation.IntentNavigator
import app.session.SessionPreferences
import app.session.UserObject
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

/**
 * The activity is its own map callback, click listener and Dexter permission listener, so it
 * passes itself to getMapAsync, to setOnClickListener and to withListener.
 */
class CurrentLocationActivity : SugarActivity(), View.OnClickListener, OnMapReadyCallback,
    PermissionListener {
    /**
     * Assigned in onCreate, before any view lookup.
     */
    lateinit var binding:ActivityCurrentLocationBinding
    /**
     * Assigned only in onMapReady, so location code must run after the map callback.
     */
    lateinit var googleMap:GoogleMap
    /**
     * First assigned when a location is shown. updateMarker removes it, so a marker must already
     * have been placed before updateMarker runs.
     */
    lateinit var marker:Marker
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    /**
     * Replaced by the geocoded address line or by the autocomplete place's address. On confirm it
     * becomes address2 of the forwarded address.
     */
    private var address:String="No known address"
    /**
     * Set from the geocoder result. The confirm path takes the zip from the address text instead.
     */
    private var postalCode: String? = null
    /**
     * Set to true on each path that leaves for the next screen without an address. When the
     * address screen returns OK without an added address, onActivityResult then finishes this
     * screen.
     */
    private var addressNotFound = false
    var clickListener: ClickListener? = null
    /**
     * Lets the live location callback handle only its first useful result. It is never reset here;
     * a recreated activity starts again with false.
     */
    var locationReceived =false
    /**
     * Kept so onDestroy can remove live updates that are still registered.
     */
    private var locationUpdateCallback: LocationCallback? = null
    /**
     * Read from the intent in navigateToCart and proceedWithAddress. It stays null when the intent
     * has no extras, and in that case no flag is added to the outgoing bundle.
     */
    private var proceedToPayment: Boolean? = false
    /**
     * Null when the intent has no extras, and false when the key is missing. Only true sends the
     * user to guest checkout and turns on the analytics calls.
     */
    private var guestAvailable: Boolean? = false
    private var pendingMessage = ""
    private var pendingTitle = ""
    private var pendingSubtitle = ""
    /**
     * Cart summary values are filled by populateCartDetails and used only in analytics calls.
     */
    private var total: String? = null
    private var bagQuantity: String? = null
    private var discountCode: String? = null
    private var discountPrice: Int? = null
    private var products: ArrayList<Product>? = null
    private var outOfStockCount:Int? = 0
    /**
     * These three lists are cleared at the start of each populateCartDetails call, so repeated
     * clicks do not add duplicate entries.
     */
    private val productTypes = mutableListOf<String>()
    private val productTitles = mutableListOf<String>()
    private val variantTitles = mutableListOf<String>()
    /**
     * Passed to Places.initialize the first time Places is not yet initialized in the process.
     */
    private val mapsApiKey="YOUR_MAPS_API_KEY"
    interface ClickListener

    fun setLocationClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * The layout must be set before the map fragment lookup, because the fragment lives in that
     * layout. getMapAsync calls onMapReady later, so googleMap is not usable within onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =DataBindingUtil.setContentView(this,R.layout.activity_current_location)
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment!!.getMapAsync(this)
        // The client is shared by the last-location read, the live updates and their removal in
        // onDestroy.
        fusedLocationProviderClient=FusedLocationProviderClient(this)
        val extras = intent.extras
        guestAvailable = extras?.getBoolean("GUEST_AVAILABLE")
        // Places must be initialized before openPlaceAutocomplete builds its intent.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, mapsApiKey)
        }
    }

    /**
     * Stops live updates so the callback cannot touch the map or views after destroy. The callback
     * is null when only the last location was used.
     */
    override fun onDestroy() {
        locationUpdateCallback?.let { fusedLocationProviderClient.removeLocationUpdates(it) }
        super.onDestroy()
    }

    /**
     * Both branches end up in checkLocationSettings. The granted branch goes there directly. The
     * other branch goes through Dexter and onPermissionGranted, which also wires the back button.
     */
    override fun onMapReady(map: GoogleMap) {
     if (map == null){
         return
     }
        googleMap = map
        // Checks fine location only. fetchLastLocation and updateMarker also accept coarse
        // location.
        if (hasLocationPermission()) {
            googleMap.isMyLocationEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = true
            findViewById<TextView>(R.id.button_back).setOnClickListener(this)
            checkLocationSettings()
        }
        else{
            requestLocationPermission()
        }
    }

    /**
     * The confirm, change and add-manually listeners are attached only after a geocoded address
     * has been shown, so these branches never run before that.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_add_manually -> {
                navigateToCart()
            }
            R.id.button_back -> {
                finish()
            }
            R.id.button_confirm_address -> {
                // Cart analytics are sent only for guests, and populateCartDetails refreshes the
                // values first.
                if (guestAvailable == true) {
                    populateCartDetails()
                    val totalAmount = total
                    val productName = productTitles.toString()
                    val qty = bagQuantity
                    AnalyticsTracker.trackConfirmAddress(
                        this@CurrentLocationActivity,productName,totalAmount,qty)
                }
                val bundle = intent.extras
                val selectedAddress = bundle?.getParcelable<Address>(Constants.Bundle.selectAddress)
                // Copies every field of the address passed in under selectAddress, puts the shown
                // address in address2 and marks it edited. If no address was passed, all other
                // fields are null.
                val finalAddress = Address(address1 = selectedAddress?.address1, address2 = address, city = selectedAddress?.city, country = selectedAddress?.country, default = selectedAddress?.default, first_name = selectedAddress?.first_name, last_name = selectedAddress?.last_name, phone = selectedAddress?.phone, province = selectedAddress?.province, zip = selectedAddress?.zip, company = selectedAddress?.company, country_code = selectedAddress?.country_code, country_name = selectedAddress?.country_name, id = selectedAddress?.id, name = selectedAddress?.name, province_code = selectedAddress?.province_code, is_Edited = true)
                // Takes the first run of six digits in address2 as the zip. For example, "12 Main
                // Road, City 560001" gives zip "560001". A seven-digit run gives its first six
                // digits. With no match, the copied zip is kept.
                val pattern = Pattern.compile("(\\d{6})")
                val matcher = pattern.matcher(finalAddress.address2)
                if (matcher.find()) {
                    val pinCode = matcher.group(1)
                    print(pinCode)
                    finalAddress.zip = pinCode
                }
                proceedWithAddress(finalAddress)
            }
            R.id.button_change -> {
                openPlaceAutocomplete()
            }
        }
    }

    /**
     * BitmapDescriptorFactory takes a bitmap, so the vector drawable is drawn onto an ARGB_8888
     * bitmap of its own intrinsic size. The drawable drawn is always ic_location_pointer.
     */
    private fun createMarkerIcon(context: Context, vectorDrawableResourceId: Int): BitmapDescriptor {
        val vectorDrawable: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_location_pointer)!!
        // A drawable draws into its bounds, so the bounds are set to the bitmap's full size before
        // draw.
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * The high-accuracy request here is only used to ask the settings client whether location is
     * usable. No updates are started. If the check succeeds, fetchLastLocation runs.
     */
    private fun checkLocationSettings() {
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000 // Update location every 10 seconds
        locationRequest.fastestInterval = 2000 // Fastest update interval: 2 seconds
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        val settingsRequest = builder.build()
        val settingsClient = LocationServices.getSettingsClient(this)
        settingsClient.checkLocationSettings(settingsRequest)
            .addOnCompleteListener { task ->
                try {
                    // getResult throws ApiException when the settings are not satisfied.
                    // RESOLUTION_REQUIRED opens the resolution dialog, and any other status code,
                    // or a dialog that cannot be sent, moves on as if the dialog were cancelled.
                    val response =
                        task.getResult(ApiException::class.java)!!
                    val locationSettingsStates = response.locationSettingsStates
                    // If the check succeeds but reports location as not usable, nothing else runs
                    // and the screen stays as it is.
                    if (locationSettingsStates?.isLocationUsable == true) {
                        fetchLastLocation()
                    }
                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            val resolvable =
                                exception as ResolvableApiException
                            // Request code 43 is matched in onActivityResult. OK recreates the
                            // activity, and cancel goes to navigateToCart.
                            resolvable.startResolutionForResult(this, 43)
                        } catch (e: IntentSender.SendIntentException) {
                            addressNotFound = true
                            navigateToCart()
                        } catch (e: ClassCastException) {
                            // Ignore, should be an impossible error.
                        }
                        else -> {
                            addressNotFound = true
                            navigateToCart()
                        }
                    }
                }
            }
    }

    /**
     * Builds a bundle with the intent's cart, the session user and the proceed-to-payment flag,
     * but no address. Guests go to guest checkout. Everyone else goes to the address screen for a
     * result with Constants.RequestCode.requestCode, which onActivityResult handles.
     */
    private fun navigateToCart() {
        val bundle = Bundle()
        val extras = intent.extras
        val cart: Cart? = extras?.getParcelable(Constants.Bundle.cart)
        // getBoolean gives false for a missing key. The value is null only when the intent has no
        // extras.
        proceedToPayment = intent.extras?.getBoolean(Constants.Bundle.Proceed_To_Payment)
        val user: UserObject? = SessionPreferences.getUserObject(this@CurrentLocationActivity)
        if (proceedToPayment != null) {
            bundle.putBoolean(
                Constants.Bundle.Proceed_To_Payment,
                proceedToPayment!!
            )
        }
        bundle.putParcelable(Constants.Bundle.cart, cart)
        bundle.putParcelable(Constants.Bundle.user, user)
        if (guestAvailable == true) {
            populateCartDetails()
            AnalyticsTracker.trackCartEvent(
                this@CurrentLocationActivity, "Cart_Screen",
                "contain products",productTypes.toString(),productTitles.toString(),variantTitles.toString(),bagQuantity,total,discountCode,discountPrice,outOfStockCount,products.toString()
            )
        }
        if (guestAvailable == true) {
            IntentNavigator.openGuestCheckoutAndFinish(
                this@CurrentLocationActivity,
                bundle
            )
        }
        else{
            IntentNavigator.openAddressForResultWithBundle(
                this@CurrentLocationActivity,
                Constants.RequestCode.requestCode,
                bundle
            ) }
    }

    /**
     * Reads the cart from the intent again on each call. It rebuilds the product lists and the
     * out-of-stock count from scratch.
     */
    private fun populateCartDetails() {
        productTypes.clear()
        productTitles.clear()
        variantTitles.clear()
        val extras = intent.extras
        val cart: Cart? = extras?.getParcelable(Constants.Bundle.cart)
        val productCount = cart?.products?.size
        val giftedProductCount = cart?.gwp_products?.size
        // After this cast, cart is known to be non-null, so the following lines use it without
        // safe calls.
        products = cart?.products as ArrayList<Product>
        bagQuantity = cart.bag_quantity.toString()
        total = cart.invoice?.total
        // If the invoice or its code is null, this stores the text "null" rather than null.
        discountCode = cart.invoice?.discount_code.toString()
        // The discount is rounded to a whole number, for example 149.6 becomes 150. It stays null
        // when the invoice or the price is missing.
        discountPrice = cart.invoice?.discount_price?.toDouble()?.roundToInt()
        if (productCount != null) {
            for (i in 0 until productCount) {
                productTypes.add(cart.products!![i].product_type.toString())
                productTitles.add(cart.products!![i].title.toString())
                // Only each product's first variant is used. A product with null variants adds the
                // text "null".
                variantTitles.add(cart.products!![i].variants?.get(0)?.title.toString())
            }
            var oos = 0
            // Counts products whose first variant has no stock. For example, first-variant
            // quantities of 0 and 3 give outOfStockCount 1. The count is left unchanged when the
            // cart has no product list.
            for (i in 0 until productCount) {
                val variantsUnInvalidated = cart.products!![i].variants
                if (getStockStatus(variantsUnInvalidated?.get(0)) == "oos") {
                    oos += 1
                }
            }
            outOfStockCount = oos
        }
        if (giftedProductCount != null) {
            // Only the first gift-with-purchase product is added to the lists, however many there
            // are.
            if (giftedProductCount > 0) {
                productTypes.add(cart.gwp_products!![0].product_type.toString())
                productTitles.add(cart.gwp_products!![0].title.toString())
                variantTitles.add(cart.gwp_products!![0].variants?.get(0)?.title.toString())
            }
        }
        println(productCount)
    }

    /**
     * Returns without doing anything if neither fine nor coarse location is granted. Otherwise it
     * uses the last known location, or asks for live updates when there is none.
     */
    private fun fetchLastLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val task = fusedLocationProviderClient.lastLocation
        task.addOnCompleteListener(this) { completedTask ->
            if (completedTask.isSuccessful && completedTask.result != null) {
                val location = completedTask.result!!
                val geocoder = Geocoder(this, Locale.getDefault())
                // getFromLocation is a blocking call, so it runs on a new thread and asks for at
                // most one result. Views are then updated through runOnUiThread, because they may
                // only be touched on the UI thread.
                Thread {
                try {
                    val addresses =
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    runOnUiThread {
                    // An empty geocoder result leaves without an address. On IOException only the
                    // stack trace is printed, and the address panel stays hidden.
                    if (addresses.isNotEmpty()) {
                        address = addresses[0].getAddressLine(0)
                        postalCode = addresses[0].postalCode
                        findViewById<View>(R.id.current_address_view_details).visibility =
                            View.VISIBLE
                        binding.textviewAddress.text = address
                        binding.textviewArea.text = addresses[0].featureName
                        // These listeners are attached only here, so confirm cannot run before
                        // `address` holds a geocoded line.
                        binding.buttonChange.setOnClickListener(this@CurrentLocationActivity)
                        findViewById<AppCompatTextView>(R.id.button_add_manually).setOnClickListener(
                            this@CurrentLocationActivity
                        )
                        binding.buttonConfirmAddress.setOnClickListener(this@CurrentLocationActivity)
                    } else {
                        addressNotFound = true
                        navigateToCart()
                    }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                }.start()
                // This map setup runs on the main thread right after the geocoder thread starts,
                // without waiting for it. Scrolling and zooming are turned off, so the map stays
                // where moveCamera puts it.
                val customMarkerIcon = createMarkerIcon(this, R.drawable.ic_location_pointer)
                googleMap.uiSettings.isZoomControlsEnabled = false
                googleMap.uiSettings.isCompassEnabled = false
                googleMap.uiSettings.isScrollGesturesEnabled = false
                googleMap.uiSettings.isZoomGesturesEnabled = false
                // The returned marker is stored so updateMarker can remove it later.
                marker = googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(location.latitude, location.longitude))
                        .title("Current Location")
                        .icon(customMarkerIcon)
                )!!
                val cameraPosition = CameraPosition.Builder()
                    .target(LatLng(location.latitude, location.longitude))
                    .zoom(17f) // You can adjust the zoom level as needed
                    .build()
                val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                googleMap.moveCamera(cameraUpdate)
            } else {
                // There is no cached fix, so live updates are requested: every 10 s, or as often
                // as every 2 s. Only the first non-null location gets geocoded and marked.
                val locationRequest = LocationRequest.create()
                locationRequest.interval = 10000 // 10 seconds
                locationRequest.fastestInterval = 2000 // 2 seconds
                locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY // High accuracy
                val locationCallback: LocationCallback = object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        // Once a location has been handled, later callbacks do nothing.
                        // removeLocationUpdates(this) further down stops new deliveries.
                        if (!locationReceived) {
                            locationResult ?: return
                            for (location in locationResult.locations) {
                                if (location != null) {
                                    val geocoder = Geocoder(
                                        this@CurrentLocationActivity,
                                        Locale.getDefault()
                                    )
                                    // This follows the same geocoding path as the last-location
                                    // branch, including the empty-result fallback to
                                    // navigateToCart.
                                    Thread {
                                    try {
                                        val addresses = geocoder.getFromLocation(
                                            location.latitude,
                                            location.longitude,
                                            1
                                        )
                                        runOnUiThread {
                                        if (addresses.isNotEmpty()) {
                                            address = addresses[0].getAddressLine(0)
                                            postalCode = addresses[0].postalCode
                                            findViewById<View>(R.id.current_address_view_details).visibility =
                                                View.VISIBLE
                                            binding.textviewAddress.text = address
                                            binding.textviewArea.text = addresses[0].featureName
                                            binding.buttonChange.setOnClickListener(this@CurrentLocationActivity)
                                            findViewById<AppCompatTextView>(R.id.button_add_manually).setOnClickListener(
                                                this@CurrentLocationActivity
                                            )
                                            binding.buttonConfirmAddress.setOnClickListener(
                                                this@CurrentLocationActivity
                                            )
                                            // Only this path also wires the back button here. The
                                            // other paths wire it in onMapReady or
                                            // onPermissionGranted.
                                            findViewById<TextView>(R.id.button_back).setOnClickListener(
                                                this@CurrentLocationActivity
                                            )
                                        } else {
                                            addressNotFound = true
                                            navigateToCart()
                                        }
                                        }
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                    }.start()

                                    // Create a custom marker icon from the vector drawable
                                    val customMarkerIcon =
                                        createMarkerIcon(
                                            this@CurrentLocationActivity,
                                            R.drawable.ic_location_pointer
                                        )
                                    googleMap.uiSettings.isZoomControlsEnabled = false
                                    googleMap.uiSettings.isCompassEnabled = false
                                    googleMap.uiSettings.isScrollGesturesEnabled = false
                                    googleMap.uiSettings.isZoomGesturesEnabled = false

                                    // Add the marker with the custom icon
                                    marker = googleMap.addMarker(
                                        MarkerOptions()
                                            .position(
                                                LatLng(
                                                    location.latitude, location.longitude
                                                )
                                            )
                                            .title("Current Location")
                                            .icon(customMarkerIcon)
                                    )!!

                                    // Set camera position zoom
                                    val cameraPosition = CameraPosition.Builder()
                                        .target(LatLng(location.latitude, location.longitude))
                                        .zoom(17f) // You can adjust the zoom level as needed
                                        .build()

                                    val cameraUpdate =
                                        CameraUpdateFactory.newCameraPosition(cameraPosition)
                                    googleMap.moveCamera(cameraUpdate)
                                    // Mark that a location has been received
                                    locationReceived = true
                                    // Unregisters this callback itself, so no further batches
                                    // arrive after the first handled location.
                                    fusedLocationProviderClient.removeLocationUpdates(this)
                                }
                            }
                        }
                    }
                }
                val fusedLocationClient = fusedLocationProviderClient
                // Stored before the request so onDestroy can remove it even if no location ever
                // arrives.
                locationUpdateCallback = locationCallback
                // The main looper delivers the callbacks on the main thread, where this task
                // listener runs too.
                fusedLocationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper()
                )
            }
        }
    }

    /**
     * Called after an autocomplete pick. It replaces the current marker with an untitled one at
     * the new point and moves the camera there at zoom 17. It returns early without fine or coarse
     * permission.
     */
    private fun updateMarker(latitude: Double, longitude: Double) {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        val customMarkerIcon = latitude.let {
            longitude.let { it1 ->
                createMarkerIcon(
                    this,
                    R.drawable.ic_location_pointer
                )
            }
        }
        // Removing the old marker first keeps only one marker on the map.
        marker.remove()
        googleMap.uiSettings.isCompassEnabled = false
        marker = googleMap.addMarker(
            MarkerOptions()
                .position(LatLng(latitude, longitude))
                .icon(customMarkerIcon)
        )!!
        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(latitude, longitude))
            .zoom(17f)
            .build()
        val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
        googleMap.moveCamera(cameraUpdate)
    }


    /**
     * on request location permission
     */
    private fun requestLocationPermission() {
        // Asks only for fine location. Dexter reports the outcome to this activity's
        // onPermissionGranted, onPermissionDenied or onPermissionRationaleShouldBeShown.
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(this)
            .check()
    }

    /**
     * Resumes the same flow as the granted branch of onMapReady, starting from the settings check.
     */
    override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse?) {
        AnalyticsTracker.trackLocationPermission(this@CurrentLocationActivity, "Allow")
        findViewById<TextView>(R.id.button_back).setOnClickListener(this)
        checkLocationSettings()
    }

    override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse?) {
        Toast.makeText(this, "Permission required for showing location", Toast.LENGTH_LONG).show()
        AnalyticsTracker.trackLocationPermission(this@CurrentLocationActivity, "Deny")
        // Denial still moves on to guest checkout or the address screen. For the address screen,
        // this map screen stays open to receive its result.
        addressNotFound = true
        navigateToCart()
        if (guestAvailable == true) finish()
    }

    override fun onPermissionRationaleShouldBeShown(permissionRequest: PermissionRequest?, permissionToken: PermissionToken?) {
        // Continues the request so the system dialog is shown, without any rationale screen of its
        // own.
        permissionToken!!.continuePermissionRequest()
    }

    /**
     * Compares against 0, the value of PackageManager.PERMISSION_GRANTED.
     */
    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == 0
    }
    /**
     * A variant is in stock only when its inventory_quantity is present and above zero. For
     * example, 5 gives true, while 0 or a missing value gives false.
     */
    private fun hasSufficientStock(variantsUnInvalidated: Variants?): Boolean {
        val unInvalidatedQuantity = variantsUnInvalidated?.inventory_quantity?.toInt()
        return unInvalidatedQuantity != null && unInvalidatedQuantity > 0
    }

    /**
     * Asks for the place's id, name, address and coordinates. The result comes back to
     * onActivityResult under request code 22, which uses the address, name and coordinates.
     */
    private fun openPlaceAutocomplete() {
        if (guestAvailable == true) {
            populateCartDetails()
            AnalyticsTracker.trackChangeAddress(this@CurrentLocationActivity,
                productTypes.toString(),
                productTitles.toString(),
                variantTitles.toString(),
                bagQuantity,
                total)
        }
        val placeFields = listOf(
            Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG
        )
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placeFields)
            .build(this)
        startActivityForResult(intent, 22)
    }
    /**
     * populateCartDetails compares this result against the literal "oos".
     */
    private fun getStockStatus(variantsUnInvalidated: Variants?): String {
        return if (hasSufficientStock(variantsUnInvalidated)) {
            "in stock"
        } else {
            "oos"
        }
    }
    /**
     * Builds the same bundle as navigateToCart and adds the confirmed address under addressList.
     * It then routes guests to guest checkout and others to the address screen for a result.
     */
    private fun proceedWithAddress(finalAddress: Address) {
        val bundle = Bundle()
        val user: UserObject? = SessionPreferences.getUserObject(this@CurrentLocationActivity)
        val extras = intent.extras
        val cart: Cart? = extras?.getParcelable(Constants.Bundle.cart)
        proceedToPayment = intent.extras?.getBoolean(Constants.Bundle.Proceed_To_Payment)
        if (proceedToPayment != null) {
            bundle.putBoolean(
                Constants.Bundle.Proceed_To_Payment,
                proceedToPayment!!
            )
        }
        bundle.putParcelable(Constants.Bundle.cart, cart)
        bundle.putParcelable(Constants.Bundle.user, user)
        val addressData: Address = finalAddress
        bundle.putParcelable(Constants.Bundle.addressList, addressData)
        if (guestAvailable == true) {
            IntentNavigator.openGuestCheckoutAndFinish(
                this@CurrentLocationActivity,
                bundle
            )
        }
        else{
        IntentNavigator.openAddressForResultWithBundle(
            this@CurrentLocationActivity,
            Constants.RequestCode.requestCode,
            bundle
        )
    }}


    /**
     * Handles four request codes: 43 for the settings dialog, Constants.RequestCode.requestCode
     * for the address screen, 22 for autocomplete, and the edit request code. Results that match
     * no branch only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 43) {
            when (resultCode) {
                AppCompatActivity.RESULT_OK -> {
                    // User enabled location services, reload the screen
                    recreate()
                }
                AppCompatActivity.RESULT_CANCELED -> {
                    // User denied enabling location services
                    addressNotFound = true
                    navigateToCart()
                }
            }
        }
        else if (requestCode == Constants.RequestCode.requestCode) {
            if (resultCode ==AppCompatActivity.RESULT_OK) {
                val isAddressAddedSuccessFully = data?.getBooleanExtra(
                    Constants.Intent.Is_Address_Added_Successfully,
                    false
                )
                var getAddress: Address? = null
                if (data != null) {
                    getAddress =
                        data.getParcelableExtra<Address>(Constants.Intent.address)
                }
                // isAddressAddedSuccessFully is null only when data is null, and the extra
                // defaults to false when absent.
                if (isAddressAddedSuccessFully != null && isAddressAddedSuccessFully && getAddress != null) {
                    if (getAddress.default == true) {
                        SessionPreferences
                            .saveAddress(this, getAddress)
                    } else {
                        SessionPreferences
                            .saveCheckOutAddress(this, getAddress)
                    }
                    val intent = Intent()
                    intent.putExtra(
                        Constants.Intent.Is_Address_Added_Successfully,
                        isAddressAddedSuccessFully
                    )
                    intent.putExtra(Constants.Intent.address, getAddress)
                    setResult(AppCompatActivity.RESULT_OK, intent)
                    finish()
                } else if (addressNotFound) {
                    finish()
                }
            }
        }
        else if(requestCode == 22){
            // Shows the picked place's address and name, and moves the marker when coordinates are
            // present. postalCode is not updated; on confirm the zip comes from this address text.
            if (resultCode ==RESULT_OK) {
                var place: Place = Autocomplete.getPlaceFromIntent(data!!)
                address = place.address!!
                val title = place.name
                binding.textviewAddress.text = address
                binding.textviewArea.text = title
                if (place.latLng != null) {
                    updateMarker(place.latLng!!.latitude, place.latLng!!.longitude)
                }
            }
        }
        else if (requestCode == Constants.RequestCode.editButtonRequestCode){
            val isAddressAddedSuccessFully = data?.getBooleanExtra(
                Constants.Intent.Is_Address_Added_Successfully,
                false
            )
            var getAddress: Address? = null
            if (data != null) {
                getAddress =
                    data.getParcelableExtra<Address>(Constants.Intent.address)
            }
            if (isAddressAddedSuccessFully != null) {
                if (isAddressAddedSuccessFully && getAddress != null) {
                    if (getAddress.default == true) {
                        SessionPreferences
                            .saveAddress(this, getAddress)
                    } else {
                        SessionPreferences
                            .saveCheckOutAddress(this, getAddress)
                    }
                    val intent = Intent()
                    intent.putExtra(
                        Constants.Intent.Is_Address_Added_Successfully,
                        isAddressAddedSuccessFully
                    )
                    intent.putExtra(Constants.Intent.address, getAddress)
                    setResult(AppCompatActivity.RESULT_OK, intent)
                    finish()
                }
        }
        }
            // super runs for every request code, including those handled above.
            super.onActivityResult(requestCode, resultCode, data)
    }

    companion object
}
