package com.app.sugarcosmetics.productscreen.fragments

import androidx.lifecycle.ViewModelStore

// Supplies the view-model store of the owner returned by ownerProducer.
internal class ViewModelStoreProducer(
        private val ownerProducer: () -> androidx.lifecycle.ViewModelStoreOwner) :
        () -> ViewModelStore {
    /**
     * The owner is resolved on every call, not captured once.
     */
    override operator fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
