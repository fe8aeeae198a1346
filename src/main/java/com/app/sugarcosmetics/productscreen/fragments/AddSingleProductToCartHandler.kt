/*
 * Sends a request to add one product to the cart and routes its result to
 * AddSingleProductToCartObserver, which gets this handler, the fragment and the fragment's
 * activity.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductToCartHandler(private val fragment: ProductFragment,
                                    private val product: SingleProduct,
                                    activity: FragmentActivity?) : SugarHttpHandler(activity as Context){

    override fun execute() {
        // When the view model returns null, nothing is observed.
        fragment.productViewModel
            .addSingleProductToCart(product)?.observe(fragment,
            AddSingleProductToCartObserver(this, fragment, fragment.getActivity()))
    }
}
