package app.cart2;

import app.cart.CartDetailRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds a new CartDetailRequest per invoke. It is used for quantity changes in
 * CartBestsellerViewModel.
 */
public final class CartQuantityRequestFactory extends t_2<CartDetailRequest> implements a_2<CartDetailRequest> {
   public static final CartQuantityRequestFactory INSTANCE;

   static {
      INSTANCE = new CartQuantityRequestFactory();
   }

   public CartQuantityRequestFactory() {
      super(0);
   }

   @Override
   public final CartDetailRequest invoke() {
      return new CartDetailRequest();
   }
}
