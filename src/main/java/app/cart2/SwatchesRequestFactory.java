package app.cart2;

import app.cart.RemoveSwatchesRequest;

import qp.a_2;

import rp.t_2;

/**
 * Builds a new RemoveSwatchesRequest per invoke. CartProductViewModel's addSwatchesProduct sends
 * through it.
 */
public final class SwatchesRequestFactory extends t_2<RemoveSwatchesRequest> implements a_2<RemoveSwatchesRequest> {
   public static final SwatchesRequestFactory INSTANCE;

   static {
      INSTANCE = new SwatchesRequestFactory();
   }

   public SwatchesRequestFactory() {
      super(0);
   }

   @Override
   public final RemoveSwatchesRequest invoke() {
      return new RemoveSwatchesRequest();
   }
}
