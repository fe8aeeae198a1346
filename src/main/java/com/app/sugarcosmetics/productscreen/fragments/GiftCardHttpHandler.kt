/*
 * Starts a gift-card add-to-cart request through the fragment's view model and attaches a
 * GiftCardResponseObserver to the returned observable, with the fragment as lifecycle owner.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * The activity must not be null, because the cast to Context throws otherwise.
 */
class GiftCardHttpHandler(private val fragment: ProductFragment, private val productWithGiftCard: ProductWithGiftCard, activity: FragmentActivity?) : SugarHttpHandler(activity as Context) {
    override fun execute() {
        val observable = fragment.productViewModel.addGiftCardToCart(productWithGiftCard)
        observable?.observe(
            fragment,
            GiftCardResponseObserver(this, fragment, fragment.activity)
        )
    }
}
