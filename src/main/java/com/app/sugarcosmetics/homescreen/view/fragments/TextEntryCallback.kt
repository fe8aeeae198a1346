/*
 * Dismisses the quantity sheet on done and adds the product to the cart with the entered text;
 * null text only dismisses.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.product.Product
import app.dialogs.CartQuantityBottomSheet

class TextEntryCallback(
    private val bottomSheet: CartQuantityBottomSheet,
    private val fragment: CartFragment,
    private val product: Product
):CartQuantityBottomSheet.CartQuantityListener() {
    override fun onDone(text: String?) {
        bottomSheet.dismiss()
        text?.let {
            fragment.addProductToCart(product,it)
        }
    }
}
