package app.cart2;

import app.cart.UpdateCartSwatchesRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds a new UpdateCartSwatchesRequest per invoke for CartProductTypeViewModel's
 * addSwatchesProduct.
 */
public final class SwatchesTypeRequestFactory extends t_2<UpdateCartSwatchesRequest> implements a_2<UpdateCartSwatchesRequest> {
   public static final SwatchesTypeRequestFactory INSTANCE;

   static {
      INSTANCE = new SwatchesTypeRequestFactory();
   }

   public SwatchesTypeRequestFactory() {
      super(0);
   }

   @Override
   public final UpdateCartSwatchesRequest invoke() {
      return new UpdateCartSwatchesRequest();
   }
}
