package app.cart2;

import app.cart.UpdateCartSingleProductRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds UpdateCartSingleProductRequest for CartProductTypeViewModel. It differs from
 * SingleProductRequestFactory, which builds RemoveSingleProductRequest.
 */
public final class SingleProductTypeRequestFactory extends t_2<UpdateCartSingleProductRequest> implements a_2<UpdateCartSingleProductRequest> {
   public static final SingleProductTypeRequestFactory INSTANCE;

   static {
      INSTANCE = new SingleProductTypeRequestFactory();
   }

   public SingleProductTypeRequestFactory() {
      super(0);
   }

   @Override
   public final UpdateCartSingleProductRequest invoke() {
      return new UpdateCartSingleProductRequest();
   }
}
