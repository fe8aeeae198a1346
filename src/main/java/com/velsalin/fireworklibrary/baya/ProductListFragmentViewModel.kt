/*
 * Holds the state of a product picker that moves between a product list, one product's options,
 * and the list of values for one option. setProducts loads a keyed product map and chooses the
 * first screen. selectProduct, selectVariant and onCheckInventory update the selected product,
 * unit and availability, and post the next Screen through nextScreen. Touch and click listeners
 * toggle the expanded flag. A unit is found by joining a product's option values in options order
 * into one string and looking it up in unitsMap, whose values are used as indices into
 * productUnits.
 */
package com.velsalin.fireworklibrary.baya

import android.annotation.SuppressLint
import android.app.Application
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.data.ProductUnit

class ProductListFragmentViewModel(application: Application) : AndroidViewModel(application) {

    private val _expanded = MutableLiveData(false)
    val expanded: LiveData<Boolean> = _expanded

    private val _nextScreen = MutableLiveData<Screen>()
    val nextScreen: LiveData<Screen> = _nextScreen

    private val _popScreen = MutableLiveData<Boolean>()
    val popScreen: LiveData<Boolean> = _popScreen

    private val _selectedProductUnit = MutableLiveData<ProductUnit>()
    val selectedProductUnitLiveData: LiveData<ProductUnit> = _selectedProductUnit

    private val _selectedProduct = MutableLiveData<Product>()
    val selectedProductLiveData: LiveData<Product> = _selectedProduct

    /**
     * Index into the product list. The unit index below points into the selected product's
     * productUnits.
     */
    var selectedProductIndex: Int = 0
        private set
    var selectedProductUnitIndex: Int = 0
        private set
    /**
     * Index into the selected product's options, as last passed to onCheckInventory.
     */
    var checkingInventoryIndex: Int = 0
        private set

    /**
     * Y of the first move since the last lift; 0f means nothing is recorded yet.
     */
    private var oldY = 0f

    private var _selectedProductAttributes: List<String>? = null
    private var _products: LinkedHashMap<String, Product>? = null
    private var variantAvailability: HashMap<String, Boolean>? = null

    /**
     * Holds the values of _products in map insertion order, so a position here matches the
     * position of the same product's key in the map.
     */
    private var _productList: List<Product>? = ArrayList()

    private var purchasedProductUnit: PurchasedProduct? = null

    val panelOnClickListener = View.OnClickListener {
        // A null value counts as collapsed, so the first click expands.
        _expanded.value = (_expanded.value != true)
    }

    @SuppressLint("ClickableViewAccessibility")
    val expandTextOnTouchListener = View.OnTouchListener { _, _ ->
        if (_expanded.value == false) {
            // This listener only ever expands the panel, and it consumes every event.
            _expanded.value = true
        }
        true
    }

    // Collapses the panel when the finger is lifted below where the move started, expands it otherwise
    @SuppressLint("ClickableViewAccessibility")
    val expandOnTouchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Only the first move is recorded, so the comparison on lift is against the start
                // of the drag.
                if (oldY == 0f) {
                    oldY = event.y
                }
            }
            MotionEvent.ACTION_UP -> {
                // For example, a drag starting at y=100 collapses if lifted at 140 and expands if
                // lifted at 60. With no move before the lift, oldY is 0, so any lift below y=0
                // collapses.
                if (event.y > oldY) {
                    _expanded.value = false
                    oldY = 0f
                } else {
                    _expanded.value = true
                    oldY = 0f
                }
            }
        }
        true
    }

    fun getProductAt(index: Int): Product? {
        val products = _productList
        // Returns null when there is no list or the index is at or past its end.
        return if (products == null || products.size <= index) {
            null
        } else {
            products[index]
        }
    }

    /**
     * Builds a unit key from productUnit's option values, using value in place of the option named
     * attribute. With options [color, size], unit red/M, attribute size and value L, the key is
     * "redL". An option missing from optionMap is appended by StringBuffer as "null". Returns null
     * when the product has no options or the key is not in unitsMap.
     */
    fun findProductUnit(product: Product?, productUnit: ProductUnit?, attribute: String?, value: String?): ProductUnit? {
        if (productUnit == null || product == null) {
            return null
        }

        product.options?.let {
            val unitStringBuffer = StringBuffer()
            for (o in it) {
                val optValue = if (o == attribute ) {
                    value
                } else {
                    productUnit.optionMap?.get(o)
                }
                unitStringBuffer.append(optValue)
            }

            val unitMap = product.unitsMap
            val unitString = unitStringBuffer.toString()
            val contains = unitMap.containsKey(unitString)
            if (contains) {
                val productUnitIndex = unitMap[unitString] ?: 0
                return product.productUnits[productUnitIndex]
            }
        }

        return null
    }

    /**
     * Maps each value of attribute to whether substituting it into the current unit gives a key in
     * unitsMap. For sizes [S, M, L] on a red unit, with unitsMap holding redS and redM, the result
     * is {S=true, M=true, L=false}. Returns an empty map when any input or the attribute's value
     * list is missing.
     */
    fun computeVariantAvailability(product: Product?, productUnit: ProductUnit?, attribute: String?): HashMap<String, Boolean> {
        val result = HashMap<String, Boolean>()
        if (attribute == null) return result

        val values = product?.optionsMap?.get(attribute)
        if (values == null || productUnit == null || product == null) return result

        product.options?.let { attributes ->
            values.forEach { attributeValue ->
                val unitStringBuffer = StringBuffer()
                attributes.forEach { optionName ->
                    val optValue = if (optionName == attribute) {
                        attributeValue
                    } else {
                        productUnit.optionMap?.get(optionName)
                    }
                    unitStringBuffer.append(optValue)
                }
                val unitMap = product.unitsMap
                val unitString = unitStringBuffer.toString()
                result[attributeValue] = unitMap.containsKey(unitString)
            }
        }

        return result
    }

    fun getProductList() = _productList
    fun getSelectedProduct() = _selectedProduct.value
    fun getSelectedProductUnit() = _selectedProductUnit.value
    fun getSelectedProductAttributes(): List<String>? = getSelectedProduct()?.options

    /**
     * Unknown values, or any value before onCheckInventory has run, count as unavailable.
     */
    fun isVariantAvailable(variant: String): Boolean = variantAvailability?.get(variant) ?: false

    fun selectProduct(index: Int) {
        // The index is stored even when no product exists there; in that case nothing else changes
        // and no screen is posted.
        selectedProductIndex = index
        val product = getProductAt(index)
        product?.let {
            _selectedProduct.value = it
            _selectedProductAttributes = it.options
            selectedProductUnitIndex = 0
            _selectedProductUnit.value = it.productUnits[selectedProductUnitIndex]
            _nextScreen.value = Screen.PRODUCT_OPTIONS
        }
    }

    fun selectVariant(variant: String, value: String) {
        val product = getSelectedProduct()
        val productUnit = getSelectedProductUnit()
        if (product == null || productUnit == null) {
            return
        }

        val matchedUnit = findProductUnit(product, productUnit, variant, value)
        matchedUnit?.let {
            // indexOf relies on equals, so the stored index is the first unit equal to the match.
            selectedProductUnitIndex = product.productUnits.indexOf(it)
            _selectedProductUnit.value = it
        }
    }

    /**
     * Re-reads the product and unit at the stored indices, for example after new data arrives. It
     * posts no screen.
     */
    fun refreshSelectedProduct() {
        _productList?.let {
            val product = it[selectedProductIndex]
            _selectedProduct.value = product
            _selectedProductAttributes = product.options
            _selectedProductUnit.value = product.productUnits[selectedProductUnitIndex]
        }
    }

    fun setProducts(products: LinkedHashMap<String, Product>?, initialProduct: Product?) {
        _products = products
        _productList = products?.values?.toList()

        if (initialProduct != null) {
            // indexOf gives -1 when the id is not a key; the 0 applies only when the map is null.
            selectedProductIndex = products?.keys?.indexOf(initialProduct.id) ?: 0
            selectedProductUnitIndex = 0
            _selectedProduct.value = initialProduct
            _selectedProductAttributes = initialProduct.options
            _selectedProductUnit.value = initialProduct.productUnits[selectedProductUnitIndex]
            _nextScreen.value = Screen.PRODUCT_OPTIONS
        } else {
            val productMap = _products
            if (productMap != null) {
                // More than one product opens the list. Exactly one is selected directly. An empty
                // or null map posts no screen.
                if (productMap.size > 1) {
                    _nextScreen.value = Screen.PRODUCT_LIST
                } else if (productMap.size == 1) {
                    selectedProductIndex = 0
                    selectedProductUnitIndex = 0
                    val product = getProductAt(selectedProductIndex)
                    product?.let {
                        _selectedProduct.value = it
                        _selectedProductAttributes = it.options
                        _selectedProductUnit.value = it.productUnits[selectedProductUnitIndex]
                    }

                    _nextScreen.value = Screen.PRODUCT_OPTIONS
                }
            }
        }
    }

    fun onPopScreenClick(view: View?) {
        _popScreen.value = true
    }

    /**
     * itemIndex indexes the selected product's options. Availability for that option is computed
     * before PRODUCT_OPTION_LIST is posted, so the next screen can query isVariantAvailable.
     */
    fun onCheckInventory(itemIndex: Int) {
        val product = getSelectedProduct()
        val productUnit = getSelectedProductUnit()
        val productAttributes = getSelectedProductAttributes()

        if (product == null || productUnit == null || productAttributes == null) return

        val productAttributeName = productAttributes[itemIndex]
        variantAvailability = computeVariantAvailability(product, productUnit, productAttributeName)
        checkingInventoryIndex = itemIndex
        _nextScreen.value = Screen.PRODUCT_OPTION_LIST
    }

    fun getProductAttributes(selectedProductIndex: Int): List<String>? {
        return getProductAt(selectedProductIndex)?.options
    }
}
