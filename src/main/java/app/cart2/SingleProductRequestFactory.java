package app.cart2;

import app.cart.RemoveSingleProductRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds RemoveSingleProductRequest. It differs from SingleProductTypeRequestFactory, which builds
 * UpdateCartSingleProductRequest.
 */
public final class SingleProductRequestFactory extends t_2<RemoveSingleProductRequest> implements a_2<RemoveSingleProductRequest> {
   public static final SingleProductRequestFactory INSTANCE;

   static {
      INSTANCE = new SingleProductRequestFactory();
   }

   public SingleProductRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveSingleProductRequest invoke() {
      return new RemoveSingleProductRequest();
   }
}
