/*
 * Holds the process-wide cart state that the SDK screens and the merchant app share, together with
 * the merchant's product and cart callbacks. Merchant code reports add-to-cart results through
 * postCartStatus. CartViewModel observes updateCartStatus, itemCount and useCustomCart, and calls
 * cartInterface when a user taps add to cart.
 */
package com.velsalin.fireworklibrary.baya

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.models.Event

internal object Baya {
    private val _itemCount = MutableLiveData(0)
    val itemCount: MutableLiveData<Int> = _itemCount
    private var itemsInCart: Int = 0

    private val _useCustomCart = MutableLiveData(true)
    val useCustomCart: MutableLiveData<Boolean> = _useCustomCart

    private val _updateCartStatus = MutableLiveData<UpdateCartStatus>()
    val updateCartStatus: MutableLiveData<UpdateCartStatus> = _updateCartStatus

    private val _updateVideoProducts = MediatorLiveData<Event<String>>()
    val updateVideoProducts = _updateVideoProducts

    /**
     * This uses LiveData setValue, so it must be called on the main thread. CartViewModel only
     * acts on a status whose unitId matches the item being added.
     */
    fun postCartStatus(status: UpdateCartStatus) {
        _updateCartStatus.value = status
    }

    fun setUseCustomCart(useCustomCart: Boolean) {
        _useCustomCart.value = useCustomCart
    }

    interface ProductInterface {
        fun updateProducts(videoId: String, businessIds: List<Product>)
        fun canAddProduct(productId: String, unitId: String, productWebUrl: String): Boolean
    }

    // This is callback to add to cart
    interface CartInterface {
        fun addToCart(activity: Activity, productId: String, unitId: String, quantity: Int)
        fun openCart(activity: Activity)
    }

    /**
     * Merchant-provided callback for the products of a video
     */
    var productInterface: ProductInterface? = null

    /**
     * Merchant-provided callback for cart actions
     */
    var cartInterface: CartInterface? = null
}
