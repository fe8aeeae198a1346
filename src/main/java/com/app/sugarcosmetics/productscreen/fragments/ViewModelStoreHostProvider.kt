/*
 * Returns the ViewModelStore of the owner the producer yields, calling the producer again on each
 * invoke.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreHostProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
