package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveGiftCardHandler(private val fragment: CartFragment, private val card : ProductWithGiftCard, private val product: Product) : SugarHttpHandler() {
    override fun execute() {
        // If addGiftCardProduct returns null, nothing is observed, so no toast, tracking or reload
        // happens.
        fragment.getCartProductViewModel().addGiftCardProduct(card)?.observe(fragment, RemoveGiftCardResponseObserver(this, fragment, product,fragment.activity))
    }
}
