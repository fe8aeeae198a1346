/*
 * Hosts a Places autocomplete fragment and prints the chosen place's name and id, or the error
 * status, to standard output. onCreate initializes the Places SDK with apiKey unless it is already
 * initialized. It then finds the fragment in the layout, limits its results to the ID and NAME
 * fields and attaches PlaceSelectionLogger. Nothing is passed back to a caller.
 */
package com.app.sugarcosmetics.addresscreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractPlainBinding
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

class AutoCompleteAddressSearchActivity : SugarActivity(), View.OnClickListener {
    private var binding: AbstractPlainBinding? = null
    private val autocompleteRequestCode = 22
    private var apiKey = "YOUR_PLACES_API_KEY"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_autocomplete_address)
        binding?.lifecycleOwner = this

        // Initialize Places.
        if (!Places.isInitialized()) {
            // The isInitialized check means a later onCreate does not initialize the SDK a second
            // time.
            Places.initialize(this, apiKey)
        }

        // Initialize the AutocompleteSupportFragment.
        val autocompleteFragment: AutocompleteSupportFragment =
            supportFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment

        // Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(listOf(Place.Field.ID, Place.Field.NAME))

        // The logger reads only name and id, which matches the two fields requested above.
        autocompleteFragment.setOnPlaceSelectedListener(PlaceSelectionLogger())
    }

    override fun onClick(view: View?) {

    }

    /**
     * Results go only to println; neither callback touches the activity or its views.
     */
    class PlaceSelectionLogger : PlaceSelectionListener {
        override fun onError(status: Status) {
            println("An error occurred: $status")
        }

        override fun onPlaceSelected(place: Place) {
            println("${place.name}, ${place.id}")
        }

    }

}
