package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CartDetailHttpHandler(private val cartFragment: CartFragment,
                            activity: FragmentActivity?) :
  SugarHttpHandler(activity,R.id.frame_cart_detail){

  /**
   * The cart is requested with a default CartQuantity(). If updateQuantity returns null, no
   * observer is attached.
   */
  override fun execute() {
    cartFragment.getCartBestsellerViewModel().updateQuantity(CartQuantity())
      ?.observe(cartFragment, CartDetailResponseObserver(this,cartFragment,cartFragment.activity))
  }

}
