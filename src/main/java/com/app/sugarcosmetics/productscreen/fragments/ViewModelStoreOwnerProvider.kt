/*
 * Resolves a ViewModelStore lazily: each invoke asks the producer for an owner and returns its
 * store.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
