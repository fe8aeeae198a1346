/*
 * Applies a product chosen in the GwpProductDialog. It first closes the dialog, then hands the
 * cart fragment a GiftWithProducts built from the product id, the id at index 0 of its variants
 * (null when variants is null), and the literal values null and 1.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import app.dialogs.GwpProductDialog
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.entity.product.Product

class GiftProductCallback(private val dialog: GwpProductDialog,
                          private val cartFragment: CartFragment
): GwpProductDialog.GwpClickListener(){

  override fun onApply(product: Product) {
    if (product != null) {
      dialog.dismiss()

      cartFragment.applyForGwp(GiftWithProducts(product.id,
        product.variants?.get(0)?.id, null, 1))

    }
  }

}
