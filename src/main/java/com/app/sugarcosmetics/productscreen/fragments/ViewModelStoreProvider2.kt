/*
 * Each invoke calls the given owner producer and returns that owner's viewModelStore. The owner is
 * therefore looked up at call time, not at construction.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider2(private val ownerProducer: () -> ViewModelStoreOwner) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.invoke().viewModelStore
    }
}
