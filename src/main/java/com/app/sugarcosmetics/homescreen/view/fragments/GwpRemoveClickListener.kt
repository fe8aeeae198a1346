/*
 * Removes a gift product from the cart once deletion is confirmed, reading the product from the
 * tagged view.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import app.dialog.DeleteItemsDialog
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.entity.product.Product

class GwpRemoveClickListener(
    private val taggedView:View,
    private val fragment: CartFragment
):DeleteItemsDialog.ClickListener
{
    override fun onClick(view: View?) {
        DeleteItemsDialog.dismiss()
        // The tag must be a Product or this cast throws.
        val tag = taggedView.getTag(R.string.tag_clicked_gwp_product) as Product
        // Sends only the first variant's id, or null if variants are missing.
        val removeGWPProduct = RemoveGWPProduct(
            tag.id,
            tag.variants?.get(0)?.id?:null,
            tag.quantity,
            tag.product_options_giftcard,
            tag.product_options_kit,
            1
        )
        fragment.removeGWPProductFromCart(product = tag, removeGWPProduct = removeGWPProduct)
    }

}
