/*
 * Resolves a ViewModelStore lazily: each call asks ownerProducer for the current owner and returns
 * that owner's store.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreProducerA(private val ownerProducer: () -> ViewModelStoreOwner) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
	override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
