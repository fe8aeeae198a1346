/*
 * Confirm-dialog button handler that closes ConfirmDialog, then asks CartFragment to move the
 * product tagged on the clicked cart view to the wish list.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.Product

import app.dialog.ConfirmDialog

class CartProductClickListener(
    private val clickedView: View,
    private val fragment: CartFragment,
) : ConfirmDialog.ClickListener {

    override fun onButtonClick(view: View) {
        ConfirmDialog.dismiss()
        // A missing or non-Product tag becomes null through the safe cast and is still passed on.
        val product = clickedView.getTag(R.string.tag_clicked_product) as? Product
        fragment.moveToWishList(product)
    }
}
