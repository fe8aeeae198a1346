/*
 * Shows a filter screen for a product collection and hands the chosen filters back to the caller
 * as an activity result. onCreate turns the facets from the launching intent into filterMap and
 * filterKeys, in one fixed order. It then fills two lists: facet names in recycler_view_main and
 * the selected facet's values in recycler_view_child, which updateChildList refills when a name is
 * tapped. Tapping a value flips isValueSelected on its FilterConvertedObject, the same object held
 * in filterMap, so applyFilters reads the selection straight from filterMap. The value "Include
 * Out Of Stock" drives includeOutOfStock instead, and both Done and Clear all end in applyFilters.
 */
package com.app.sugarcosmetics.collections

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.FilterConvertedObject
import com.app.sugarcosmetics.entity.collection.SelectedTextFacets
import com.app.sugarcosmetics.entity.collection.TextFacets
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.connectivity.ModelMapper
import app.navigation.IntentNavigator
import app.collection.adapter.FilterAdapter
import app.collection.adapter.FiltersAdapter
import app.collection.adapter.VerticalDividerDecoration

/**
 * Serves as the listener for its own rows and reads their data from view tags: a String under
 * tag_filters_key for a facet name, and a FilterConvertedObject under tag_filter_converted_object
 * for a value. A row bound without its tag makes these non-null casts throw.
 */
class FiltersActivity : SugarActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Stays null until setupMainList gets a non-empty key list, so every use goes through a safe
     * call.
     */
    var mainAdapter: FiltersAdapter? = null
    /**
     * Stays null when no facet arrived, because onCreate only calls setupChildList when filterKeys
     * is non-empty.
     */
    var childAdapter: FilterAdapter? = null
    /**
     * Set only when the intent carries a non-empty response string, and used only as an analytics
     * argument.
     */
    var collectionResponse: String? = null
    /**
     * The new state computed for a tapped value row in onClick; it is not read back from any
     * CompoundButton.
     */
    var isChecked = false

    /**
     * Insertion-ordered map from a facet's display name to its values. applyFilters looks facets
     * up by these exact names, so a renamed key in onCreate must be renamed there too.
     */
    val filterMap = linkedMapOf<String, ArrayList<FilterConvertedObject>>()
    /**
     * The same names in the same order, handed to the main adapter; entry 0 is the facet shown
     * first.
     */
    val filterKeys = ArrayList<String>()
    /**
     * Read from the INCLUDE_OUT_OF_STOCK extra and written back to the result bundle under the
     * same key, but only when an availability facet exists; otherwise it stays false unless Clear
     * all resets it.
     */
    var includeOutOfStock: Boolean? = false

    /**
     * Handles a value's checkbox, or a checkable value row, changing state; other ids fall through
     * untouched.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        when (buttonView?.id) {
            R.id.checkbox_filter, R.id.row_filter_value -> {
                // isPressed limits handling to changes from the user's touch, so assignments to
                // isChecked in code are ignored here.
                if (buttonView.isPressed) {
                    val filterObject =
                        buttonView.getTag(R.string.tag_filter_converted_object) as FilterConvertedObject
                    // The out-of-stock entry only toggles includeOutOfStock, not the adapter's checked state
                    if (filterObject.value!!.contains("Include Out Of Stock")){
                        includeOutOfStock = checked
                        // indexOf matches by equality within the list on screen; if the object is
                        // not there, the result is -1 and the stored flag stays as it was.
                        val indexOf = childAdapter?.filters?.indexOf(filterObject)
                       // Removing and re-adding at the same index keeps the row's position while
                       // its selection flag is updated.
                       if (indexOf != null && indexOf >= 0){
                           childAdapter?.filters?.removeAt(indexOf)
                           filterObject.isValueSelected = checked
                           childAdapter?.filters?.add(indexOf, filterObject)
                       }
                    }else {
                        childAdapter?.setChecked(checked)
                        val indexOf = childAdapter?.filters?.indexOf(filterObject)
                        if (indexOf != null && indexOf >= 0){
                            childAdapter?.filters?.removeAt(indexOf)
                            filterObject.isValueSelected = checked
                            childAdapter?.filters?.add(indexOf, filterObject)
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches taps on facet names, the Done button and value rows.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.main -> {
                val key = view.getTag(R.string.tag_filters_key) as String
                // Highlights the tapped facet and swaps the value list to that facet's entries; a
                // key missing from filterMap leaves the child list empty.
                mainAdapter?.setSelectedFilter(key)
                mainAdapter?.notifyDataSetChanged()
                updateChildList(filterMap[key])
            }
            R.id.button_done -> {
                applyFilters()
            }
            R.id.row_filter_value -> {
                val checkBox = view.findViewById<CheckBox>(R.id.checkbox_filter)
                // The new state is the inverse of the stored flag. For example, a flag of false
                // gives true and ticks the row's checkbox before any state is stored.
                isChecked = !(view.getTag(R.string.tag_filter_converted_object) as FilterConvertedObject).isValueSelected!!
                checkBox.isChecked = isChecked
                val filterObject =
                    view.getTag(R.string.tag_filter_converted_object) as FilterConvertedObject
                isChecked = !filterObject.isValueSelected!!
                // For the out-of-stock value, only includeOutOfStock and the object's flag change;
                // the adapter's setChecked is skipped.
                if (filterObject.value!!.contains("Include Out Of Stock")){
                    includeOutOfStock = isChecked
                    val indexOf = childAdapter?.filters?.indexOf(filterObject)
                    if (indexOf != null && indexOf >= 0){
                        childAdapter?.filters?.removeAt(indexOf)
                        filterObject.isValueSelected = isChecked
                        childAdapter?.filters?.add(indexOf, filterObject)
                        childAdapter?.notifyDataSetChanged()
                    }
                }else {
                    childAdapter?.setChecked(isChecked)
                    childAdapter?.notifyDataSetChanged()
                    val indexOf = childAdapter?.filters?.indexOf(filterObject)
                    if (indexOf != null && indexOf >= 0){
                        childAdapter?.filters?.removeAt(indexOf)
                        filterObject.isValueSelected = isChecked
                        childAdapter?.filters?.add(indexOf, filterObject)
                        childAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Builds the toolbar and Done button, then builds the facet data from the intent extras and
     * fills both lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<TextView>(R.id.toolbar_title).text = "Filter"
        setupDoneButton()

        // With no extras, or with no TextFacets parcel, nothing is built: both lists stay empty
        // and both adapters stay null.
        intent?.extras?.let {
            it.getString(Constants.Bundle.CollectionResponse)?.let {
                    response ->
                if (response.isNotEmpty()){
                    collectionResponse = response
                }
            }

            val textFacets = it.getParcelable<TextFacets>(Constants.Bundle.TextFacets)
            val selectedFacets = it.getParcelable<SelectedTextFacets>(Constants.Bundle.SelectedTextFacets)
            if (textFacets != null){
                if (textFacets.product_type?.isNotEmpty() == true){
                    // When a SelectedTextFacets parcel came along, the earlier picks are carried
                    // into the list; otherwise every value starts unselected.
                    val list = selectedFacets?.let {selectedFacet->
                        ModelMapper.toFilterObjectsWithSelection(textFacets.product_type, selectedFacet.product_type)
                    } ?: ModelMapper.toUnselectedFilterObjects(textFacets.product_type)
                    filterKeys.add("Product Type")
                    filterMap["Product Type"] = list
                }

                if (textFacets.feature?.isNotEmpty() == true){
                    val list = selectedFacets?.let {selectedFacet->
                        ModelMapper.toFilterObjectsWithSelection(textFacets.feature, selectedFacet.feature)
                    } ?: ModelMapper.toUnselectedFilterObjects(textFacets.feature)
                    filterKeys.add("Feature")
                    filterMap["Feature"] = list
                }

                if (textFacets.finish?.isNotEmpty() == true){
                    val list = selectedFacets?.let {selectedFacet->
                        ModelMapper.toFilterObjectsWithSelection(textFacets.finish, selectedFacet.finish)
                    } ?: ModelMapper.toUnselectedFilterObjects(textFacets.finish)
                    filterKeys.add("Finish")
                    filterMap["Finish"] = list
                }

                if (textFacets.product_formulation?.isNotEmpty() == true){
                    val list = selectedFacets?.let {selectedFacet->
                        ModelMapper.toFilterObjectsWithSelection(textFacets.product_formulation, selectedFacet.product_formulation)
                    } ?: ModelMapper.toUnselectedFilterObjects(textFacets.product_formulation)
                    filterKeys.add("Formulation")
                    filterMap["Formulation"] = list
                }

                if (textFacets.product_shade?.isNotEmpty() == true){
                    val list = selectedFacets?.let {selectedFacet->
                        ModelMapper.toFilterObjectsWithSelection(textFacets.product_shade, selectedFacet.product_shade)
                    } ?: ModelMapper.toUnselectedFilterObjects(textFacets.product_shade)
                    filterKeys.add("Product Shade")
                    filterMap["Product Shade"] = list
                }

                if (textFacets.product_concern?.isNotEmpty() == true){
                    val list = selectedFacets?.let {selectedFacet->
                        ModelMapper.toFilterObjectsWithSelection(textFacets.product_concern, selectedFacet.product_concern)
                    } ?: ModelMapper.toUnselectedFilterObjects(textFacets.product_concern)
                    filterKeys.add("Product Concern")
                    filterMap["Product Concern"] = list
                }

                // Availability takes its starting state from the stored boolean instead of from
                // SelectedTextFacets.
                if (textFacets.availability?.isNotEmpty() == true){
                    includeOutOfStock = it.getBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK)
                    val list = ModelMapper.toFilterObjects(textFacets.availability, includeOutOfStock as Boolean)
                    filterKeys.add("Availability")
                    filterMap["Availability"] = list
                }
                setupMainList(filterKeys)

                // The first facet's values are copied into a fresh list, so the adapter does not
                // share the ArrayList held in filterMap. If the adapter keeps the list it is
                // given, clearing it in updateChildList leaves the facet intact.
                val childList = arrayListOf<FilterConvertedObject>()
                if (filterKeys.isNotEmpty()){
                    childList.addAll(filterMap[filterKeys[0]] as ArrayList<FilterConvertedObject>)
                    setupChildList(childList)
                }
            }
        }
    }

    /**
     * Called once from onCreate, and only when at least one facet exists.
     */
    fun setupChildList(childList: ArrayList<FilterConvertedObject>) {
        findViewById<RecyclerView>(R.id.recycler_view_child).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        childAdapter = FilterAdapter(this, childList)
        findViewById<RecyclerView>(R.id.recycler_view_child).adapter = childAdapter
        val itemDecoration = VerticalDividerDecoration(this, R.id.row_filter_value)
        findViewById<RecyclerView>(R.id.recycler_view_child).addItemDecoration(itemDecoration)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filters, menu)
        return true
    }

    /**
     * Returns true for every item, handled or not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> finish()
            R.id.navigation_filter_clear_all -> {
                // Every facet list is emptied and the out-of-stock flag reset before the result
                // is sent.
                filterMap.values.forEach { it.clear() }
                includeOutOfStock = false
                AnalyticsTracker.trackCollectionFilterCleared(this)
                applyFilters()
                return true
            }
        }
        return true
    }

    /**
     * A null or empty list leaves recycler_view_main without an adapter, and mainAdapter stays
     * null.
     */
    fun setupMainList(filterList: ArrayList<String>?) {
        if (filterList?.count() ?: 0 > 0) {
            findViewById<RecyclerView>(R.id.recycler_view_main).layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            mainAdapter = FiltersAdapter(this, filterList!!)
            // Pre-selects entry 0, which matches the child list that onCreate shows. With keys
            // ["Feature", "Availability"], Feature is highlighted and its values are listed.
            mainAdapter?.setSelectedFilter(filterList[0])
            findViewById<RecyclerView>(R.id.recycler_view_main).adapter = mainAdapter
            val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
            dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.drawable_vertical_line))
            findViewById<RecyclerView>(R.id.recycler_view_main).addItemDecoration(
                dividerItemDecoration
            )
        }
    }

    fun setupDoneButton() {
        findViewById<AppCompatButton>(R.id.button_done).setOnClickListener(this)
    }

    fun applyFilters() {
        // Text facets are only sent while at least one non-availability value is selected. With
        // none, for example when no facets arrived, the else branch sends just availability and the
        // out-of-stock flag.
        if (filterMap.any { it.key != "Availability" && it.value.any { f -> f.isValueSelected == true } }) {
            // Each facet keeps only its selected values' strings. For Product Type entries
            // Lipstick (selected) and Kajal (not), the result is ["Lipstick"]. A facet missing
            // from filterMap yields null rather than an empty list, and that null goes into the
            // bundle.
            val productTypeList:ArrayList<String>? = filterMap["Product Type"]?.filter {
                it.isValueSelected == true
            }?.mapNotNull {
                it.value
            }?.toCollection(arrayListOf())

            val featureList:ArrayList<String>? = filterMap["Feature"]?.filter {
                it.isValueSelected == true
            }?.mapNotNull {
                it.value
            }?.toCollection(arrayListOf())

            val finishList:ArrayList<String>? = filterMap["Finish"]?.filter {
                it.isValueSelected == true
            }?.mapNotNull {
                it.value
            }?.toCollection(arrayListOf())

            val formulationList:ArrayList<String>? = filterMap["Formulation"]?.filter {
                it.isValueSelected == true
            }?.mapNotNull {
                it.value
            }?.toCollection(arrayListOf())

            val productShadeList:ArrayList<String>? = filterMap["Product Shade"]?.filter {
                it.isValueSelected == true
            }?.mapNotNull {
                it.value
            }?.toCollection(arrayListOf())

            val productConcernList:ArrayList<String>? = filterMap["Product Concern"]?.filter {
                it.isValueSelected == true
            }?.mapNotNull {
                it.value
            }?.toCollection(arrayListOf())

            // Availability entries pass through ModelMapper.applySearchFilter instead of the
            // isValueSelected test used above.
            val availabilityList:ArrayList<String>? = filterMap["Availability"]?.filter {
                ModelMapper.applySearchFilter(it)
            }?.mapNotNull {
                it.value
            }?.toCollection(arrayListOf())

            val bundle = Bundle()
            bundle.putStringArrayList(Constants.Bundle.ProductTypeList, productTypeList)
            bundle.putStringArrayList(Constants.Bundle.FeatureList, featureList)
            bundle.putStringArrayList(Constants.Bundle.FinishList, finishList)
            bundle.putStringArrayList(Constants.Bundle.FormulationList, formulationList)
            bundle.putStringArrayList(Constants.Bundle.ProductShadeList, productShadeList)
            bundle.putStringArrayList(Constants.Bundle.ProductConcernList, productConcernList)
            bundle.putStringArrayList(Constants.Bundle.AvailabilityList, availabilityList)
            // Reaches the bundle under the same key that onCreate read it from, so reopening the
            // screen with this bundle restores the flag.
            bundle.putBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK, includeOutOfStock as Boolean)

            // ArrayList.toString gives the bracketed form used for analytics, for example
            // "[Lipstick]"; a null list gives null.
            val productTypeNames = productTypeList?.toString()
            val featureNames = featureList?.toString()
            val finishNames = finishList?.toString()
            val availabilityNames = availabilityList?.toString()
            val formulationNames = formulationList?.toString()
            val shadeNames = productShadeList?.toString()
            val concernNames = productConcernList?.toString()

            AnalyticsTracker2.trackCollectionFilter(this, collectionResponse,productTypeNames,featureNames,finishNames,availabilityNames,formulationNames,shadeNames,concernNames,"product_collection_screen")
            AnalyticsTracker.trackAddressDetails(this, collectionResponse,productTypeNames,featureNames,finishNames,availabilityNames,formulationNames,shadeNames,concernNames,"product_collection_screen")
            var product = ""
            var trackProduct = ""
            if (productTypeList != null && productTypeList.isNotEmpty()){
                product += "Product Type,"
                trackProduct += "$productTypeNames,"
            }
            if (featureList != null && featureList.isNotEmpty()){
                product += "Feature,"
                trackProduct += "$featureNames,"
            }
            if (finishList != null && finishList.isNotEmpty()){
                product += "Finish,"
                trackProduct += "$finishNames,"
            }
            if (availabilityList != null && availabilityList.isNotEmpty()){
                product += "Availability,"
                trackProduct += "$availabilityNames,"
            }
            if (formulationList != null && formulationList.isNotEmpty()){
                product += "Formulation,"
                trackProduct += "$formulationNames,"
            }
            if (productShadeList != null && productShadeList.isNotEmpty()){
                product += "Shade"
                trackProduct += shadeNames?.trim()
            }
            if (productConcernList != null && productConcernList.isNotEmpty()){
                concernNames?.trim()
            }

            // Sets the bundle as the result with RESULT_OK.
            IntentNavigator.setFiltersResult(this@FiltersActivity, bundle, Activity.RESULT_OK)
        } else {
            // Reached when no text-facet value is selected, including right after Clear all has
            // emptied every list. In that case, availabilityList becomes an empty list, or null if
            // no availability facet arrived.
            val availabilityList:ArrayList<String>? = filterMap["Availability"]?.filter {
                ModelMapper.applySearchFilter(it)
            }?.mapNotNull {
                it.value
            }?.toCollection(arrayListOf())

            val bundle = Bundle()
            // The text-facet keys are written as explicit null lists, while availability and the
            // out-of-stock flag are still sent.
            bundle.putStringArrayList(Constants.Bundle.ProductTypeList, null)
            bundle.putStringArrayList(Constants.Bundle.FeatureList, null)
            bundle.putStringArrayList(Constants.Bundle.FinishList, null)
            bundle.putStringArrayList(Constants.Bundle.FormulationList, null)
            bundle.putStringArrayList(Constants.Bundle.ProductShadeList, null)
            bundle.putStringArrayList(Constants.Bundle.AvailabilityList, availabilityList)

            val availabilityNames = availabilityList?.toString()

            println("Log : ${null as String?}")

            AnalyticsTracker.trackAddressDetails(this, collectionResponse,null,null,null,availabilityNames,null, null, null, "product_collection_screen")
            AnalyticsTracker2.trackCollectionFilter(this, collectionResponse,null, null,null,availabilityNames,null, null, null, "product_collection_screen")
            bundle.putBoolean(Constants.Bundle.INCLUDE_OUT_OF_STOCK, includeOutOfStock as Boolean)
            var availability = ""
            if (availabilityList != null && availabilityList.isNotEmpty()){
                availability += "Availability,"
            }
            // The result is still RESULT_OK, so the caller treats "nothing selected" as a valid
            // filter choice.
            IntentNavigator.setFiltersResult(this@FiltersActivity, bundle, Activity.RESULT_OK)
        }
    }

    /**
     * Replaces the child adapter's contents in place with the given facet's values. A null list
     * leaves the adapter empty, and with no childAdapter every call is skipped.
     */
    fun updateChildList(filterList: ArrayList<FilterConvertedObject>?) {
        if (childAdapter?.filters != null) {
            // Clearing affects only the adapter's own list, not the lists in filterMap, because
            // the adapter was given a copy in onCreate.
            childAdapter?.filters?.clear()
            if (filterList != null) {
                childAdapter?.filters?.addAll(filterList)
            }
            childAdapter?.notifyDataSetChanged()
        } else {
            // Gives the adapter a new list when it has none, then fills and refreshes it as in the
            // first branch.
            childAdapter?.filters = arrayListOf()
            if (filterList != null) {
                childAdapter?.filters?.addAll(filterList)
            }
            childAdapter?.notifyDataSetChanged()
        }
    }

}
