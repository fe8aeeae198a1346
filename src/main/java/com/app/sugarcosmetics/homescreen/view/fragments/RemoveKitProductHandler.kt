package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveKitProductHandler(private val fragment: CartFragment, private val kit : ProductWithKit, private val product: Product) : SugarHttpHandler() {
    override fun execute() {
        // If addKitProduct returns null, nothing is observed, so no toast, tracking or reload
        // happens.
        fragment.getCartProductViewModel().addKitProduct(kit)?.observe(fragment, RemoveKitProductResponseObserver(this, fragment, product,fragment.activity))
    }
}
