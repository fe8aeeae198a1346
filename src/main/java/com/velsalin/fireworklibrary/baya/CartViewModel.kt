/*
 * Runs the add-to-cart button. A click takes the PurchasedProduct from the view's tag, shows a
 * loading state, disables the button and calls the merchant's addToCart. A 4-second coroutine
 * waits for the merchant to answer through Baya.updateCartStatus. handleCartStatus forwards a
 * matching Success or Error as a one-shot Event and cancels the wait. If the wait runs out first,
 * the timeout posts an error instead. Either way the label is restored and the button is enabled
 * again.
 */
package com.velsalin.fireworklibrary.baya

import android.app.Application
import android.content.ContextWrapper
import android.app.Activity
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.velsalin.fireworklibrary.models.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class CartViewModel(application: Application): AndroidViewModel(application) {
    private val _actionButtonEnabled = MutableLiveData(true)
    val actionButtonEnabled: MutableLiveData<Boolean> = _actionButtonEnabled

    private var addingToCartLabel = "Adding to cart"
    var addToCartLabel = "Add to cart"
        private set

    private var timedOut = false
    private var job: Job? = null

    private val timeOutDuration = 4000L

    /**
     * A button with no value set yet counts as enabled.
     */
    fun isButtonEnabled() = _actionButtonEnabled.value ?: true

    /**
     * The merchant's statuses are relayed only while something is observing addingToCartStatus.
     */
    private val _addingToCartStatus = MediatorLiveData<Event<UpdateCartStatus>>().also { liveData ->
        liveData.addSource(Baya.updateCartStatus) { status ->
            handleCartStatus(liveData, status)
        }
    }
    val addingToCartStatus: MediatorLiveData<Event<UpdateCartStatus>> = _addingToCartStatus

    private val _cartActionLabel = MutableLiveData<String>()
    val cartActionLabel: MutableLiveData<String> = _cartActionLabel

    var attemptAddToCart: Boolean = false
    var purchasedItem: PurchasedProduct? = null

    fun updateAddToCartLabel(label: String) {
        addToCartLabel = label
        _cartActionLabel.value = label
    }

    fun setAddingToCartLabel(label: String) {
        addingToCartLabel = label
    }

    private fun disableAddToCart() {
        _actionButtonEnabled.value = false
        _cartActionLabel.value = ""
    }

    private fun resetCartAction() {
        _cartActionLabel.value = addToCartLabel
        _actionButtonEnabled.value = true
    }

    private fun postLoadingStatus() {
        _addingToCartStatus.value = Event(UpdateCartStatus.Loading)
    }

    private fun postAddToCartError(unitId: String) {
        _addingToCartStatus.value = Event(UpdateCartStatus.Error("Failed to add to the cart", unitId))
    }

    /**
     * Statuses are dropped once the attempt has timed out, and timedOut stays set until the next
     * click. Loading statuses from Baya are also ignored. A status only counts when its unitId
     * equals the pending item's unitId. For example, with "u1" pending, a Success for "u2" is
     * dropped. With no pending item, nothing matches.
     */
    private fun handleCartStatus(result: MediatorLiveData<Event<UpdateCartStatus>>, status: UpdateCartStatus) {
        if (!timedOut) {
            if (status is UpdateCartStatus.Error) {
                if (status.unitId == purchasedItem?.unitId) {
                    // Cancelling the timeout stops it from posting a second, error result after
                    // this one.
                    job?.cancel()
                    result.value = Event(status)
                    resetCartAction()
                }
            } else if (status is UpdateCartStatus.Success) {
                if (status.unitId == purchasedItem?.unitId) {
                    job?.cancel()
                    result.value = Event(status)
                    resetCartAction()
                }
            }
        }
    }

    val addToCartActionListener = View.OnClickListener { view ->
        attemptAddToCart = true
        // If the tag is not a PurchasedProduct, no merchant call is made. The button then stays
        // disabled until the timeout ends the attempt.
        purchasedItem = view.tag as? PurchasedProduct
        // Report a failure if no cart status arrives within the timeout
        job = viewModelScope.launch {
            delay(timeOutDuration)
            // The coroutine checks that it is still active before acting on the timeout.
            if (isActive) {
                timedOut = true
                // When there is no pending item, the error carries an empty unitId.
                postAddToCartError(purchasedItem?.unitId ?: "")

                // Label update
                val label = addToCartLabel
                _cartActionLabel.value = label

                // Button enabled
                resetCartAction()
            }
        }
        // This is cleared after the launch, which is safe because the coroutine is still suspended
        // in delay.
        timedOut = false
        postLoadingStatus()
        disableAddToCart()
        // Called last, so a status the merchant posts from within addToCart comes after the
        // loading state and cancels this timeout.
        purchasedItem?.let { purchasedItem ->
            val cartInterface = Baya.cartInterface ?: return@let
            // This requires the view's context to be a ContextWrapper whose base context is the
            // Activity. Any other context makes the cast throw ClassCastException.
            val activity = (view.context as ContextWrapper).baseContext as Activity
            cartInterface.addToCart(
                activity = activity,
                productId = purchasedItem.productId,
                unitId = purchasedItem.unitId,
                quantity = purchasedItem.quantity
            )
        }
    }

    /**
     * This gives read-only access to the shared count, and it updates only while observed.
     */
    val itemsLiveData: LiveData<Int> = Baya.itemCount.map { it }

    val useCustomCartLiveData: LiveData<Boolean> = Baya.useCustomCart.map { useCustomCart ->
        useCustomCart
    }

}
